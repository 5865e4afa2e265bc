/*
 * Abstract FrameLayout base for call screens that passes the host activity's lifecycle, key,
 * result, permission and touch callbacks on to a StateManager, and exposes the activity, a
 * Releasable and the layout layers to it through UIProvider. The host must call inflaterCallView
 * first, which stores the activity and creates the Handler, Releasable and StateManager. The
 * lifecycle methods then drive that state manager: resume, pause and, in onDestroy, exit followed
 * by release. Subclasses supply the concrete views through the abstract getters and can turn on an
 * overlay-permission prompt by overriding isEnableShowFloatWindow.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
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
import com.lanvilio.service.phone.model.CallStyle;
import com.lanvilio.call.state.StateManager;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.view.svc.VideoPagerView;
import com.lanvilio.manager.ScreenCaptureManager;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.yltalk.R;

public abstract class BaseCallViewGroup extends FrameLayout implements UIProvider {
    private static final String TAG = "BaseCallViewGroup";
    public BaseCallViewGroup(Context context) {
        super(context);
    }

    public BaseCallViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCallViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected AppCompatActivity mActivity;
    protected Handler                     mHandler;
    protected CallBack.Releasable         mReleasable;
    protected StateManager mStateManager;

    /**
     * Only this four-argument constructor calls init, so views built with the other constructors
     * never show the overlay permission prompt.
     */
    public BaseCallViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private YlAlertDialog permissionDialog = null;

    /**
     * Does nothing unless a subclass enables it and the app lacks overlay permission; the right
     * button opens the system setting, and the left button or a cancel just closes the dialog.
     */
    protected void init(Context context) {
        if (!isEnableShowFloatWindow()) {
            return;
        }
        if (!OverlayWindowPermissionUtils.canOverlay(context)) {
            // A dialog still on screen is reused rather than stacked, so repeated calls show at
            // most one prompt.
            if (permissionDialog != null && permissionDialog.isShowing()) {
                return;
            }

            permissionDialog = new YlAlertDialog.Builder(context).setDialogType(
                    DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN).setTitle(AppWrapper.getString(
                    R.string.tk_apply_float_window)).setContent(String.format(AppWrapper.getString(
                    R.string.tk_apply_float_window_desc),
                    (ApkUtil.getAppName(AppWrapper.getApp())))).setLeftText(AppWrapper.getString(
                    com.lanvilio.basic.resource.R.string.bs_cancel)).setCancelEnable(true).setRightText(
                    AppWrapper.getString(R.string.tk_apply_float_window_set)).setListener(
                    new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onRightBtnClick(String tag) {
                            super.onRightBtnClick(tag);
                            OverlayWindowPermissionUtils.jump2Setting(AppWrapper.getApp());
                        }
                    }).create();
            permissionDialog.show();
        }

    }

    /**
     * Whether init() should ask for the overlay window permission.
     */
    protected boolean isEnableShowFloatWindow() {
        return false;
    }
    protected Bundle                      mSavedInstanceState        = null;
    /**
     * Must run before onResume, onPause, onDestroy and the key handlers, which use mStateManager
     * without a null check; each call replaces all three helpers with new instances. The
     * no-argument Handler binds to the calling thread's Looper, so call this on a thread that has
     * one, normally the main thread.
     */
    public void inflaterCallView(Bundle savedInstanceState, AppCompatActivity activity) {
        mSavedInstanceState = savedInstanceState;
        mActivity = activity;
        mReleasable = new CallBack.Releasable();
        mHandler = new Handler();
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

    /**
     * Action string of the platform phone-state broadcast; it is not used in this class.
     */
    protected String PHONE_STATE = "android.intent.action.PHONE_STATE";

    public void onResume() {
        mStateManager.resume();
    }

    public void onPause() {
        mStateManager.pause();
    }


    public void onDestroy() {
        // The Releasable is marked released before the state manager shuts down, so work checking
        // it stops taking new results while exit and release run.
        mReleasable.setRelease(true);
        mStateManager.exit();
        mStateManager.release();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            // Clearing the reference lets a later init build a fresh dialog instead of reusing a
            // dismissed one.
            permissionDialog = null;
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The state manager gets first refusal on every key; only keys it does not consume reach
        // the FrameLayout default handling.
        if (mStateManager.performKeyEvent(null, keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mStateManager.performKeyEvent(null, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onBackPressed() {

    }

    public void onNewIntent(Intent intent) {
        return;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mStateManager != null) {
            mStateManager.onSaveInstanceState(outState);
        }
    }

    /**
     * The argument is a Configuration orientation constant; portrait leaves fullscreen mode and
     * any other value, landscape included, enters it. mActivity is dereferenced without a check,
     * so this also needs inflaterCallView to have run.
     */
    public void onScreenOrientationChanged(int newConfig) {
        if (Configuration.ORIENTATION_PORTRAIT == newConfig) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (mStateManager != null) {
            mStateManager.performScreenOrientationChanged(newConfig);
        } else {
            YLog.e(TAG, "onScreenOrientationChanged: mStateManager is null");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ScreenCaptureManager sees every activity result first, even when no state manager exists
        // yet.
        ScreenCaptureManager.onActivityResult(data, requestCode, mActivity, resultCode);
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

    /**
     * Subclasses provide the layers the state manager works with through UIProvider.
     */
    @Override
    public abstract ViewGroup getContentView();
    @Override
    public abstract RelativeLayout getTopOfVideoLayer();
    @Override
    public abstract AudioVideoLayer getVideoLayer();
    @Override
    public abstract VideoPagerView getVideoPagerView();
    @Override
    public abstract FrameLayout getOverlayerLayout();
    @Override
    public abstract CallStyle getCallStyle();
    @Override
    public abstract View getSharingView();
}
