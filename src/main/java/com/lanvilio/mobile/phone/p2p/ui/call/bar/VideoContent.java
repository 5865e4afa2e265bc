/*
 * Owns the video pager for a two-party call. When a switch to media type 0 arrives and the active
 * session is TALKING, it builds a VideoPagerView once and adds it into the overlay layout, sized
 * to fill it and held between the top bar and the menu container. Later type-0 switches make that
 * same pager visible again, and other types hide it. Orientation changes add or remove the
 * position rules. init must run before switchMediaType, because setupVideoView reads mLayoutVideo,
 * which init takes from the UI provider.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.bar;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.mobile.phone.p2p.base.AbsBar;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsTalkingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.mobile.phone.p2p.view.OverlayLayout;
import com.lanvilio.mobile.phone.p2p.view.layout.VideoPagerView;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IDoubleVideoView;
import com.lanvilio.mobile.phone.p2p.view.layout.pager.PhonePagerController;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylservice.config.SettingConfig;

public class VideoContent extends AbsBar {
    private static final String TAG = "VideoContent";
    private AbsTalkingState mTalkingState;
    private VideoPagerView mVideoPagerView;

    private OverlayLayout mLayoutVideo;

    @Override
    public void init(AbsUIProvider uiProvider, AbsTalkingState talkingState, Bundle bundle) {
        super.init(uiProvider, talkingState, bundle);
        // Both this field and CallingState's overlay field come from getOverlayerLayout() of the
        // same provider, so clickable views added here reach the listener that CallingState
        // registers.
        mLayoutVideo = (OverlayLayout) mUIProvider.getOverlayerLayout();
        mTalkingState = talkingState;
    }

    private void setupVideoView() {
        if (mVideoPagerView == null) {
            // The toast shows only when the pager is first built, when the traffic reminder
            // setting is off and a mobile network is in use.
            if (!SettingConfig.isTrafficReminder() && NetworkUtils.isUsingMobileNetwork(mUIProvider.getActivity())) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_mobile_net_notice);
            }
            // A view with id video_view that is already in the overlay is removed before the new
            // pager goes in.
            View videoView = mLayoutVideo.findViewById(R.id_2.video_view);
            if (videoView != null) {
                mLayoutVideo.removeView(videoView);
            }

            // The view is inflated with a null parent, so the layout params it gets come from the
            // addView call below.
            VideoPagerView videoPagerView = (VideoPagerView) LayoutInflater.from(mUIProvider.getActivity()).inflate(R.layout.item_call_video_layout, null);
            mVideoPagerView = videoPagerView;
            videoPagerView.setPagerController(new PhonePagerController());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLayoutVideo.addView(mVideoPagerView, 0, layoutParams);
            // The portrait rules are added when the pager is built, whatever the current
            // orientation.
            addBarPositionRule();
        }
        // This runs on every type-0 switch, so a pager hidden by an earlier non-video switch shows
        // again.
        showBar();
    }

    /**
     * Pins the pager between top_bar and menu_container by changing its existing params in place.
     * It does nothing while there is no pager or no params.
     */
    private void addBarPositionRule() {
        if (mVideoPagerView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoPagerView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.addRule(RelativeLayout.ABOVE, R.id_2.menu_container);
        layoutParams.addRule(RelativeLayout.BELOW, R.id_2.top_bar);
    }

    /**
     * Drops both rules so the pager is no longer held between the bars, which is the landscape
     * layout.
     */
    private void removeBarPositionRule() {
        if (mVideoPagerView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoPagerView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.removeRule(RelativeLayout.ABOVE);
        layoutParams.removeRule(RelativeLayout.BELOW);
    }

    @Override
    public void switchMediaType(int mediaType) {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        // With no session, or a session that is not TALKING, the pager is hidden and never built,
        // so video only appears during a call that is in progress.
        if (session == null || session.getState() != CallState.TALKING) {
            hideBar();
            return;
        }

        // 0 表示视频通话
        if (mediaType == 0) {
            setupVideoView();
        } else if (mVideoPagerView != null) {
            mVideoPagerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isOverLayer() {
        // Returning false marks this bar as a non-overlay bar. AbsTalkingState's hideOverlay calls
        // show() on such bars, and showOverlay calls hide() on them.
        return false;
    }

    @Override
    public void onScreenOrientationChanged(int type) {
        if (mVideoPagerView == null) {
            return;
        }

        // Portrait restores the bar rules. Any other value removes them and registers the small
        // video container as a clickable view of the overlay.
        if (type == Configuration.ORIENTATION_PORTRAIT) {
            addBarPositionRule();
        } else {
            removeBarPositionRule();
            IDoubleVideoView videoPagerView = mVideoPagerView.getDoubleVideoView();
            if (videoPagerView != null) {
                mLayoutVideo.addClickableView(videoPagerView.getSmallVideoContainer());
            }
        }
    }

    private void showBar() {
        if (mVideoPagerView != null) {
            mVideoPagerView.setVisibility(View.VISIBLE);
        }
    }

    private void hideBar() {
        if (mVideoPagerView != null) {
            mVideoPagerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isVisible() {
        // This is false both before the pager exists and while it is GONE.
        return mVideoPagerView != null && mVideoPagerView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(mVideoPagerView != null){
            // The pager is released after super.destroy(), and only if it was built.
            mVideoPagerView.release();
        }
    }
}
