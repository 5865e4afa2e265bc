/*
 * Adds a full-size overlay with a rotate button to the call screen, shown only while the active
 * call is receiving a share, and lets the user either rotate the screen by hand or follow the
 * sensor. update runs at init, on share start and stop, and on active-call change, and chooses
 * between showBar and hideBar. showBar starts watching the system auto-rotate setting and requests
 * sensor orientation; hideBar stops watching and forces portrait. Layout rules change with
 * orientation, and destroy removes the listeners and forces portrait.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.bar;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.mobile.phone.p2p.base.AbsBar;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsTalkingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.ui.phone.mobile.R;

/**
 * 屏幕方向View
 */
public class OrientationView extends AbsBar implements View.OnClickListener {
    private static final String TAG = "OrientationView";

    private View mOrientationView;
    private ImageView mOrientationBtn;
    /**
     * Last orientation reported to onScreenOrientationChanged, starting as portrait; the observer
     * locks to it when auto-rotate is turned off.
     */
    private int mCurrentOrientation = Configuration.ORIENTATION_PORTRAIT;

    private RotationObserver mRotationObserver;

    @Override
    public void init(AbsUIProvider uiProxy, AbsTalkingState absTalkingState, Bundle bundle) {
        super.init(uiProxy, absTalkingState, bundle);
        initOrientationView(uiProxy);
        addListener();
        update();
    }

    private void addListener() {
        // The observer is created here but not registered; showBar registers it, and it is called
        // back on the calling thread's looper.
        mRotationObserver = new RotationObserver(new Handler());
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener);
        PhoneUIController.getInstance().addPhoneUIEventListener(mOnActiveCallChange);
    }

    private void initOrientationView(AbsUIProvider uiProxy) {
        if (uiProxy == null) {
            return;
        }
        ViewGroup rootView = uiProxy.getOverlayerLayout();
        // Inflated without a parent and added with its own RelativeLayout params, which
        // addBarPositionRule later edits in place.
        mOrientationView = LayoutInflater.from(uiProxy.getActivity()).inflate(R.layout.tk_layout_set_oritation_p2p, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id_2.menu_container);
        params.addRule(RelativeLayout.BELOW, R.id_2.top_bar);
        rootView.addView(mOrientationView, params);
        mOrientationBtn = mOrientationView.findViewById(R.id_2.iv_set_oritation);
        mOrientationBtn.setOnClickListener(this);
    }

    private void addBarPositionRule(int orientation) {
        if (mOrientationView == null) {
            return;
        }
        // The cast holds because the view was added with RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mOrientationView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Landscape drops both anchors so the view fills the overlay; portrait keeps it between
        // the top bar and the menu. setLayoutParams is needed for the edited rules to take effect.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.removeRule(RelativeLayout.BELOW);
        } else {
            layoutParams.addRule(RelativeLayout.ABOVE, R.id_2.menu_container);
            layoutParams.addRule(RelativeLayout.BELOW, R.id_2.top_bar);
        }

        mOrientationView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean isVisible() {
        return mOrientationView != null && mOrientationView.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onScreenOrientationChanged(int newOrientation) {
        YLog.i(TAG, "onScreenOrientationChanged:" + newOrientation);
        // The orientation is recorded first so that a later auto-rotate-off event locks to the new
        // one.
        mCurrentOrientation = newOrientation;
        addBarPositionRule(newOrientation);
        setOrientationSensor();
    }

    /**
     * Does nothing while the bar is hidden, when sensor orientation is already requested, or when
     * system auto-rotate is off; otherwise it lets the sensor choose the orientation.
     */
    private void setOrientationSensor() {
        if (mUIProvider != null
                && mUIProvider.getActivity() != null) {
            if (!isVisible()) {
                YLog.w(TAG, "setOrientationSensor when bar is hide and return");
                return;
            }
            if (mUIProvider.getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                if (isScreenAutoRotate(mUIProvider.getActivity())) {
                    YLog.i(TAG, "set SCREEN_ORIENTATION_SENSOR");
                    mUIProvider.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }
    }

    private void requestedOrientation() {
        if (mUIProvider == null) {
            YLog.i(TAG, "mUIProvider is null");
            return;
        }
        int orientation = mUIProvider.getActivity().getWindowManager().getDefaultDisplay().getRotation();
        YLog.i(TAG, "Surface.ROTATION:" + orientation);
        // Rotation 0 or 180 requests landscape, and 90 or 270 requests portrait.
        if (orientation == Surface.ROTATION_0 || Surface.ROTATION_180 == orientation) {
            mUIProvider.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mUIProvider.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {
        @Override
        public void onShareRecvStart(int callId) {
            update();
        }

        @Override
        public void onShareRecvStop(int callId) {
            update();
        }

    };

    @Override
    public void destroy() {
        super.destroy();
        removeListener();
        // Ends in portrait whatever orientation was last requested.
        mUIProvider.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void removeListener() {
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
        PhoneUIController.getInstance().removePhoneUIEventListener(mOnActiveCallChange);
        mRotationObserver.stopObserver();
    }

    @Override
    public boolean isOverLayer() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id_2.iv_set_oritation) {
            requestedOrientation();
        }
    }

    /**
     * 监听是否切换到活动通话并更新视图
     */
    private final PhoneUIEventLsnrAdapter mOnActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int newCallID) {
            update();
        }
    };

    private void update() {
        // Visibility depends only on the active handler's receiving-share flag.
        if (PhoneUIController.getInstance().getActiveHandler().getIsReceivingShare()) {
            showBar();
        } else {
            hideBar();
        }
    }

    // 获取当前系统是否为自动旋转模式
    private static boolean isScreenAutoRotate(Context context) {
        // Stays 0 when the setting is missing, so a missing setting counts as auto-rotate off.
        int autoRotate = 0;
        try {
            autoRotate = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException localSettingNotFoundException) {
            localSettingNotFoundException.printStackTrace();
        }
        return autoRotate == 1;
    }

    /**
     * Hiding also stops the observer and locks portrait, so sensor rotation applies only while the
     * button is on screen.
     */
    private void hideBar() {
        if (mOrientationBtn != null) {
            mOrientationView.setVisibility(View.GONE);
        }
        if (mRotationObserver != null) {
            mRotationObserver.stopObserver();
        }
        if (mUIProvider != null) {
            mUIProvider.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void showBar() {
        if (mOrientationBtn != null) {
            // The view is made visible before setOrientationSensor, which returns early while
            // isVisible is false.
            mOrientationView.setVisibility(View.VISIBLE);
        }
        if (mRotationObserver != null) {
            mRotationObserver.startObserver();
        }
        setOrientationSensor();
    }

    /**
     * Watches the system auto-rotate setting: turning it on hands orientation to the sensor, and
     * turning it off locks the last recorded orientation.
     */
    private class RotationObserver extends ContentObserver {
        ContentResolver mResolver;

        public RotationObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            YLog.i(TAG, "onChange:" + selfChange);
            if (mUIProvider != null) {
                boolean isAutoRotateMode = isScreenAutoRotate(mUIProvider.getActivity());
                YLog.i(TAG, "isScreenAutoRotate:" + isAutoRotateMode);
                if (isAutoRotateMode) {
                    setOrientationSensor();
                } else {
                    mUIProvider.getActivity().setRequestedOrientation(mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }

        public void startObserver() {
            // mResolver also serves as the registered flag, so repeated starts register only once
            // and a stop after a stop does nothing.
            if (mResolver == null) {
                mResolver = mUIProvider.getActivity().getContentResolver();
                mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
            }
        }

        public void stopObserver() {
            if (mResolver != null) {
                mResolver.unregisterContentObserver(this);
                mResolver = null;
            }
        }
    }
}
