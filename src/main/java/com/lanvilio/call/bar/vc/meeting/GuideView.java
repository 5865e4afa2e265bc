/*
 * Shows a first-time guide overlay above the content view that points to either the left or the
 * right swipe hint when BarBroadcast requests it. The overlay is inflated hidden in init and
 * appears only while SettingsManager still reports the first share-and-broadcast guide. Tapping it
 * hides it and clears that flag, so it does not appear again. destroy removes the listener and the
 * overlay.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.yltalk.R;

/**
 * 引导层视图
 */
public class GuideView extends AbsBar {
    private static final String TAG = "GuideView";
    private ViewGroup flOverLayerView;
    private ImageView ivSlipLeft;
    private ImageView ivSlipRight;
    private TextView tvSlipLeft;
    private TextView tvSlipRight;
    private Context mContext;
    private ViewGroup mRootView;

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState state, Bundle bundle) {
        super.init(uiProvider, state, bundle);
        mContext = mUIProvider.getActivity();
        mRootView = mUIProvider.getContentView();
        // Inflated with the root only for layout params, then added explicitly and kept hidden
        // until requested; the cast needs the layout's root to be a RelativeLayout.
        flOverLayerView = (RelativeLayout) LayoutInflater.from(AppWrapper.getApp()).inflate(R.layout.tk_share_custom_guide_view, mRootView, false);
        flOverLayerView.setVisibility(View.GONE);
        mRootView.addView(flOverLayerView);
        initOverlayerView();

        BarBroadcast.INSTANCE.addListener(barBroadcastListener, 0);
    }

    private BarListener barBroadcastListener = new BarListenerDefaultImpl() {

        @Override
        public void onRequestShowCustomGuideView(int type) {
            showShareOrBroadcastGuide(type);
        }

        // Hides the overlay without clearing the first-time flag, so a later request can show the
        // guide again.
        @Override
        public void onRequestHideCustomGuideView() {
            flOverLayerView.setVisibility(View.GONE);
        }
    };

    private void initOverlayerView() {
        ivSlipLeft = flOverLayerView.findViewById(R.id.tk_iv_slip_left);
        ivSlipRight = flOverLayerView.findViewById(R.id.tk_iv_slip_right);
        tvSlipLeft = flOverLayerView.findViewById(R.id.tk_tv_slip_left);
        tvSlipRight = flOverLayerView.findViewById(R.id.tk_tv_slip_right);
        flOverLayerView.setVisibility(View.GONE);
        // A tap anywhere on the overlay dismisses it and records that the guide has been seen.
        flOverLayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flOverLayerView.setVisibility(View.GONE);
                SettingsManager.getInstance().setFirstShareAndBroadcastGuide(false);
            }
        });
    }

    /**
     * Type 0 shows only the left hint and type 1 shows only the right hint; any other type changes
     * nothing.
     */
    private void showShareOrBroadcastGuide(int type) {
        if (!SettingsManager.getInstance().isFirstShareAndBroadcastGuide()) {
            return;
        }
        if (type == 0) {
            flOverLayerView.setVisibility(View.VISIBLE);
            ivSlipLeft.setVisibility(View.VISIBLE);
            tvSlipLeft.setVisibility(View.VISIBLE);
            ivSlipRight.setVisibility(View.GONE);
            tvSlipRight.setVisibility(View.GONE);
        } else if (type == 1) {
            flOverLayerView.setVisibility(View.VISIBLE);
            ivSlipLeft.setVisibility(View.GONE);
            tvSlipLeft.setVisibility(View.GONE);
            ivSlipRight.setVisibility(View.VISIBLE);
            tvSlipRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void pause() {
    }

    /**
     * Removes the broadcast listener, then the overlay; the null checks skip view removal when the
     * root or overlay was never set.
     */
    @Override
    public void destroy() {
        super.destroy();
        BarBroadcast.INSTANCE.removeListener(barBroadcastListener, 0);
        if (mRootView != null && flOverLayerView != null) {
            mRootView.removeView(flOverLayerView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
