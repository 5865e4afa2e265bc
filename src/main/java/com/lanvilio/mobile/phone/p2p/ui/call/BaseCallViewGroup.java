/*
 * FrameLayout base for call screens that serves as the AbsUIProvider for a StateManager.
 * inflaterCallView sets the host activity and creates the Releasable and the StateManager.
 * Afterwards the lifecycle, key, touch, orientation, activity-result and permission-result methods
 * pass their events to that StateManager. onResume, onPause, onDestroy, onKeyUp and onKeyDown use
 * mStateManager or mReleasable without a null check, so inflaterCallView must come first.
 * Construction may show a dialog asking for overlay permission when a subclass enables the
 * floating window.
 */
package com.lanvilio.mobile.phone.p2p.ui.call;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.utils.ApkUtil;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.mobile.phone.p2p.ui.call.state.StateManager;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.utils.OverlayWindowPermissionUtils;

public abstract class BaseCallViewGroup extends FrameLayout implements AbsUIProvider {
    private static final String TAG = "BaseCallViewGroup";

    protected AppCompatActivity mActivity;

    protected CallBack.Releasable mReleasable;

    protected StateManager mStateManager;

    private YlAlertDialog permissionDialog = null;

    protected Bundle mSavedInstanceState = null;

    protected String PHONE_STATE = "android.intent.action.PHONE_STATE";

    /**
     * The other constructors chain here, passing -1 for any style argument they lack. init runs
     * inside this constructor, before subclass field initialisers, so an override of
     * isEnableShowFloatWindow must not rely on subclass fields.
     */
    public BaseCallViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    public BaseCallViewGroup(Context context) {
        this(context, null);
    }

    public BaseCallViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseCallViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    /**
     * Returns at once unless a subclass enables the floating window. A dialog is built only when
     * overlays cannot be drawn and no earlier dialog is still showing; that guard matters only if
     * init is called again.
     */
    protected void init(Context context) {
        if (!isEnableShowFloatWindow()) {
            return;
        }
        if (!OverlayWindowPermissionUtils.canOverlay(context)) {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                return;
            }
            permissionDialog = new YlAlertDialog.Builder(context)
                    .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                    .setTitle(AppWrapper.getString(R.string.tk_apply_float_window))
                    .setContent(String.format(AppWrapper.getString(R.string.tk_apply_float_window_desc), ApkUtil.getAppName(AppWrapper.getApp())))
                    .setLeftText(AppWrapper.getString(com.lanvilio.basic.resource.R.string.bs_cancel))
                    .setCancelEnable(true)
                    .setRightText(AppWrapper.getString(R.string.tk_apply_float_window_set))
                    .setListener(new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onRightBtnClick(String inputText) {
                            super.onRightBtnClick(inputText);
                            // Only the right button adds behaviour, sending the user to the
                            // overlay settings through the application context. Cancel and the
                            // left button keep the default listener's handling.
                            OverlayWindowPermissionUtils.jump2Setting(AppWrapper.getApp());
                        }
                    }).create();
            permissionDialog.show();
        }
    }

    /**
     * Each call makes a new Releasable and StateManager, replacing any earlier ones.
     */
    public void inflaterCallView(Bundle savedInstanceState, AppCompatActivity activity) {
        mSavedInstanceState = savedInstanceState;
        mActivity = activity;
        mReleasable = new CallBack.Releasable();
        mStateManager = new StateManager();
    }


    @Override
    public AppCompatActivity getActivity() {
        return mActivity;
    }

    @Override
    public CallBack.Releasable getReleasable() {
        return mReleasable;
    }

    public void onResume() {
        mStateManager.resume();
    }

    public void onPause() {
        mStateManager.pause();
    }

    public void onDestroy() {
        // The shared Releasable is flagged released before the StateManager is released, and the
        // permission dialog, if any, is dismissed and dropped.
        mReleasable.setRelease(true);
        mStateManager.release();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    public void onBackPressed() {
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The StateManager is offered the key with no source view. Only when it declines does the
        // FrameLayout's default handling run.
        if (mStateManager.performKeyEvent(null, keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mStateManager.performKeyEvent(null, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mStateManager != null) {
            mStateManager.onSaveInstanceState(outState);
        }
    }

    public void onScreenOrientationChanged(int screenOrientation) {
        // Portrait clears FLAG_FULLSCREEN and any other value, landscape included, sets it. The
        // window is changed before the StateManager hears of the new orientation.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mStateManager != null) {
            mStateManager.performScreenOrientationChanged(screenOrientation);
        } else {
            YLog.e(TAG, "onScreenOrientationChanged: mStateManager is null");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mStateManager != null) {
            mStateManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mStateManager != null) {
            mStateManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onTouchInView(MotionEvent event) {
        if (mStateManager != null) {
            mStateManager.onTouchInView(event);
        }
    }

    public void onNewIntent(Intent intent) {
    }

    protected boolean isEnableShowFloatWindow() {
        // The base never asks for overlay permission. Subclasses opt in by overriding this.
        return false;
    }

    @Override
    public abstract ViewGroup getContentView();

    @Override
    public abstract RelativeLayout getTopOfVideoLayer();

    @Override
    public abstract ViewGroup getOverlayerLayout();

    @Override
    public abstract View getSharingView();
}
