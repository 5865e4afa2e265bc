/*
 * Shows page-indicator dots over the overlayer while the active call is receiving a share and the
 * video pager holds at least two pages. init inflates the bar, registers active-call and share
 * listeners, and binds the pager of the video_view found in the root. Each event leads to refresh,
 * which re-reads the share flag, binds the pager if it was not available yet, and shows or hides
 * the dots. Page selection moves the highlighted dot directly. destroy removes the bar view, the
 * page listener and both event listeners.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.bar;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvilio.base.view.indicator.IndicatorView;
import com.lanvilio.mobile.phone.p2p.base.AbsBar;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsTalkingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.mobile.phone.p2p.view.layout.VideoPagerView;
import com.lanvilio.mobile.phone.p2p.view.layout.pager.IIndicatorController;
import com.lanvilio.service.phone.layout.YLViewPager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.ui.phone.mobile.R;

public class IndicatorBar extends AbsBar implements IIndicatorController {
    private ViewGroup mRootView;
    private IndicatorView mIndicatorDotView;
    private ViewGroup mContentView;
    /**
     * Cached by refresh and checked by show, so show only reveals the bar after a refresh has seen
     * an active share.
     */
    private boolean isReceivingShare;
    /**
     * Bound lazily: setupView or a later refresh picks it up once the video_view exists.
     */
    private YLViewPager mViewPager;
    private final PhoneUIEventLsnrAdapter mOnActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int callId) {
            refresh();
        }
    };
    /**
     * Listens for share receive start and for both stops; share send start is not handled.
     */
    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {
        @Override
        public void onShareRecvStart(int callId) {
            super.onShareRecvStart(callId);
            refresh();
        }

        @Override
        public void onShareSendStop(int callId) {
            super.onShareSendStop(callId);
            refresh();
        }

        @Override
        public void onShareRecvStop(int callId) {
            super.onShareRecvStop(callId);
            refresh();
        }
    };

    @Override
    public void init(AbsUIProvider provider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(provider, talkingState, savedInstanceState);
        mRootView = provider.getOverlayerLayout();
        setupView();
    }

    /**
     * Ignores page selection while the bar is hidden; refresh resets the dot count and position
     * the next time it shows the bar.
     */
    private final YLViewPager.OnPageChangeListener mPagerChangeLsnr = new YLViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            if (isVisible() && mIndicatorDotView != null) {
                mIndicatorDotView.setSelected(position);
            }
        }
    };

    /**
     * Example: while receiving a share with 3 pages and item 1 current, the bar shows three dots
     * with the second one selected; with 1 page or no share, it hides. refresh returns early if
     * setupView has not inflated the bar.
     */
    @Override
    public void refresh() {
        if (mContentView == null) return;

        isReceivingShare = PhoneUIController.getInstance().getActiveHandler().getIsReceivingShare();

        // Binding is retried here because the video view may appear after init; setIndicatorBar
        // links the video view back to this controller.
        if (mViewPager == null) {
            VideoPagerView videoView = mRootView.findViewById(R.id_2.video_view);
            if (videoView != null) {
                bindPagerView(videoView.getViewPager());
                videoView.setIndicatorBar(this);
            }
        }
        if (isReceivingShare && mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() >= 2) {
            show();
            int position = mViewPager.getCurrentItem();
            int count = mViewPager.getAdapter().getCount();

            mIndicatorDotView.setNum(count);
            mIndicatorDotView.setSelected(position);
        } else {
            hide();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mRootView != null) {
            mRootView.removeView(mContentView);
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPagerChangeLsnr);
        }
        PhoneUIController.getInstance().removePhoneUIEventListener(mOnActiveCallChange);
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
    }

    /**
     * Portrait anchors the bar above layout_name, and landscape pins it to the parent's bottom
     * instead. Each branch removes the other's rule so that the two never conflict. refresh then
     * re-evaluates visibility.
     */
    @Override
    public void onScreenOrientationChanged(int newOrientation) {
        if (mContentView == null) return;
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            rl.addRule(RelativeLayout.ABOVE, R.id_2.layout_name);
            rl.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            rl.removeRule(RelativeLayout.ABOVE);
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        refresh();
    }

    /**
     * Only media type 0 keeps the indicator, which it re-evaluates through refresh; any other type
     * hides the bar.
     */
    @Override
    public void switchMediaType(int mediaType) {
        if (mediaType != 0) {
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
        } else {
            refresh();
        }
    }

    /**
     * Runs only once. Any earlier indicator_layout is removed from the root so that a second init
     * does not duplicate it. alignWithParent makes the ABOVE rule use the parent as the anchor
     * when layout_name cannot be found.
     */
    private void setupView() {
        if (mContentView == null) {
            View indicatorView = mRootView.findViewById(R.id_2.indicator_layout);
            if (indicatorView != null) {
                mRootView.removeView(indicatorView);
            }

            mContentView = (ViewGroup) LayoutInflater.from(mRootView.getContext()).inflate(R.layout.tk_indicator_bar_p2p, mRootView, false);
            mIndicatorDotView = mContentView.findViewById(R.id_2.indicator_view);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id_2.layout_name);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.alignWithParent = true;
            mRootView.addView(mContentView, layoutParams);

            // Registered only when the view is first built; destroy removes both listeners.
            PhoneUIController.getInstance().addPhoneUIEventListener(mOnActiveCallChange);
            PhoneServiceManager.getPhoneService().addCallListener(mCallListener);

            VideoPagerView videoView = mRootView.findViewById(R.id_2.video_view);
            if (videoView != null) {
                bindPagerView(videoView.getViewPager());
                videoView.setIndicatorBar(this);
            }
        }
    }

    /**
     * A null pager is ignored, so a later refresh can try again.
     */
    private void bindPagerView(YLViewPager pagerView) {
        if (pagerView == null) {
            return;
        }
        mViewPager = pagerView;
        mViewPager.addOnPageChangeListener(mPagerChangeLsnr);
    }

    public void hide() {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }

    }

    /**
     * Also requires isReceivingShare, so callers cannot reveal the bar outside a share.
     */
    public void show() {
        if (mContentView != null && isReceivingShare) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isVisible() {
        return mContentView != null && mContentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isOverLayer() {
        return false;
    }
}
