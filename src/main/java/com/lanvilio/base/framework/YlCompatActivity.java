/*
 * Base activity that passes lifecycle, input, permission, fragment and configuration callbacks on
 * to a YlActivityDelegate, which is created lazily on first use. onCreate is final: onBeforeCreate
 * can veto creation, and after a veto the start, resume, pause, stop, destroy, restart and window
 * forwards are skipped. Resources come from an override configuration supplied during
 * attachBaseContext, with an optional locked font scale applied on every getResources call. One
 * loading dialog is reused and shown either at once or through a delayed handler message that
 * showLoading and hideLoading cancel.
 */
package com.lanvilio.base.framework;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.DelegateFactory;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.delegate.YlActivityDelegate;
import com.lanvilio.base.surface.YlSurfaceManager;
import com.lanvilio.base.utils.DialogUtils;
import com.lanvilio.base.utils.PermissionHelper;

/**
 * ui基础类，生命周期等回调转发给 YlActivityDelegate
 */
public abstract class YlCompatActivity extends AppCompatActivity {

    private static final String TAG = "YlCompatActivity";
    protected View mRootView;

    protected void println(String msg) {
        Log.d(TAG, msg + " " + this.toString());
    }

    /**
     * Set from onBeforeCreate in onCreate. Activity results, permissions, new intents, state
     * saving, configuration and input are still forwarded even when this is true.
     */
    private boolean mInterruptActivityCreate = false;

    /**
     * Resources built from the override configuration, created once on the first getResources call
     * that finds mOverrideConfiguration set.
     */
    private Resources mResources;

    /**
     * Supplied by YlSurfaceManager in attachBaseContext; when null, getResources falls back to the
     * default resources.
     */
    private Configuration mOverrideConfiguration;

    /**
     * Holds the bundle passed to the most recent onCreate, for subclasses to read.
     */
    public Bundle mSavedInstanceState;

    //loading 相关逻辑
    private Dialog mLoadingDialog;
    private static final int MSG_LOADING_DIALOG = 1000;

    /**
     * isVisible and the ignore-view methods read this field directly rather than through
     * getActivityDelegate, so they rely on the delegate having been created earlier, as onCreate
     * does through onBeforeCreate.
     */
    protected YlActivityDelegate mActivityDelegate;

    static {
        // Runs once when the class loads, so it takes effect before any subclass inflates vector
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Resolution order: cached delegate, then the factory when AppWrapper has an instance, then a
     * plain YlActivityDelegate if the factory gave null.
     */
    public YlActivityDelegate getActivityDelegate() {
        if (mActivityDelegate != null) {
            return mActivityDelegate;
        }
        if (AppWrapper.getInstance() != null) {
            mActivityDelegate = DelegateFactory.getInstance().getActivityDelegate(this);
        }
        if (mActivityDelegate == null) {
            mActivityDelegate = new YlActivityDelegate(this);
        }
        return mActivityDelegate;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    @Override
    public Resources getResources() {
        Resources resources = null;
        if (mOverrideConfiguration != null) {
            if (mResources == null) {
                mResources = createConfigurationContext(mOverrideConfiguration).getResources();
            }
            resources = mResources;
        }
        if (resources == null) {
            resources = super.getResources();
        }
        // The locked scale is written into the returned Resources' own configuration, so it
        // sticks. E.g. a system scale of 1.3 with a locked 1.0 updates once; later calls see 1.0
        // and skip the update.
        if (isLockFontScale()) {
            Configuration newConfig = resources.getConfiguration();
            float newScale = getLockFontScale();
            if (newConfig.fontScale != newScale) {
                YLog.i("YlCompatActivity", "getResources---lock font scale,old scale:" + newConfig.fontScale + ",new scale:" + newScale);
                newConfig.fontScale = newScale;
                resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Stored before super.attachBaseContext, so any getResources call from here on can use the
        // override.
        mOverrideConfiguration = YlSurfaceManager.getInstance().resetConfiguration(newBase, this);
        super.attachBaseContext(newBase);
    }

    //锁定字体大小
    protected boolean isLockFontScale() {
        // May run from getResources before onCreate, which then creates the delegate early through
        // getActivityDelegate.
        return getActivityDelegate().isLockFontScale();
    }

    protected float getLockFontScale() {
        return getActivityDelegate().getLockFontScale();
    }


    /**
     * {@link Fragment} attached EVENT CALL
     *
     * @param fragment fragment
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        getActivityDelegate().onAttachFragment(fragment);
    }

    @Override
    public void onAttachFragment(androidx.fragment.app.Fragment fragment) {
        super.onAttachFragment(fragment);

        getActivityDelegate().onAttachFragment(fragment);

    }

    /**
     * 预处理的方法回调
     */
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        return getActivityDelegate().beforeCreate(savedInstanceState);
    }

    /**
     * {@code YlCompatActivity} life method CALL
     *
     * @param savedInstanceState status
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // onCreate is final; subclasses customize through onBeforeCreate (return true to abort)
        // and onCreateCustom.
        mSavedInstanceState = savedInstanceState;
        // Runs before super.onCreate, so the delegate can decide before the framework restores
        // state.
        mInterruptActivityCreate = onBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        //进行中断
        if (mInterruptActivityCreate) {
            return;
        }
        // Subclasses that override onCreateCustom must call super to keep the delegate's onCreate.
        onCreateCustom(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        YLog.i(TAG, "onWindowFocusChanged: activity=" + getActivity() + " currentFocus=" + getCurrentFocus());
        super.onWindowFocusChanged(hasFocus);
    }

    protected void onCreateCustom(Bundle savedInstanceState) {
        getActivityDelegate().onCreate(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Both setContentView variants reach this point, so mRootView and the delegate's
        // onViewCreate always reflect the last content view.
        mRootView = view;
        getActivityDelegate().onViewCreate(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the root element's XML layout parameters are not
        // applied.
        View inflate = LayoutInflater.from(this).inflate(layoutResID, null, false);
        setContentView(inflate);
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        getActivityDelegate().onContentChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Same guard as in the other lifecycle forwards: a vetoed activity never reaches the
        // delegate here.
        if (mInterruptActivityCreate) {
            return;
        }
        getActivityDelegate().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mInterruptActivityCreate) {
            return;
        }
        getActivityDelegate().onResume();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mInterruptActivityCreate) {
            return;
        }
        getActivityDelegate().onAttachedToWindow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mInterruptActivityCreate) {
            return;
        }
        getActivityDelegate().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mInterruptActivityCreate) {
            return;
        }
        getActivityDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInterruptActivityCreate) {
            return;
        }
        // The dialog is dismissed and dropped before the delegate tears down.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        // Pending delayed-loading messages are removed after this, so a queued show cannot fire
        // once the activity is destroyed.
        getActivityDelegate().onDestroy();
        //释放依赖的handler
        mLoadingDialogHandler.removeMessages(MSG_LOADING_DIALOG);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mInterruptActivityCreate) {
            return;
        }
        getActivityDelegate().onDetachedFromWindow();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mInterruptActivityCreate) {
            return;
        }
        getActivityDelegate().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivityDelegate().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getActivityDelegate().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getActivityDelegate().onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getActivityDelegate().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getActivityDelegate().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // With an override in place, the current resources' uiMode wins; e.g. resources in night
        // mode keep night even if newConfig reports day. The delegate is notified before super
        // here, but after super in the other branch.
        if (mOverrideConfiguration != null) {
            Resources resources = getResources();
            if (resources.getConfiguration().uiMode != newConfig.uiMode) {
                //沿用当前资源中的uiMode
                newConfig.uiMode = resources.getConfiguration().uiMode;
            }
            getResources().updateConfiguration(newConfig, resources.getDisplayMetrics());
            getActivityDelegate().onConfigurationChanged(newConfig);
            super.onConfigurationChanged(newConfig);
        } else {
            super.onConfigurationChanged(newConfig);
            getActivityDelegate().onConfigurationChanged(newConfig);
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        getActivityDelegate().onLowMemory();
    }

    @Override
    public void onBackPressed() {
        // With no current fragment the default back handling runs and the delegate is not told;
        // otherwise super runs only if the fragment did not consume the press, and the delegate is
        // told either way.
        if (getCurrentFragment() == null) {
            super.onBackPressed();
            return;
        }
        if (!getCurrentFragment().onBackPressed()) {
            super.onBackPressed();
        }
        getActivityDelegate().onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            getActivityDelegate().dispatchTouchEvent(ev);
            // The delegate sees every event first. When multi-click is disallowed and the helper
            // flags an invalid click, the event is consumed without reaching any view. Any
            // exception is logged and the method returns false.
            if (!allowMultiClick() && getActivityDelegate().getTouchEventHelper().isInvalidClick(ev, this)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected boolean allowMultiClick() {
        return getActivityDelegate().allowMultiClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        getActivityDelegate().onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        getActivityDelegate().dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // The current fragment is notified after the framework has marked the activity finishing.
        super.finish();
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityFinish();
        }
    }

    public void registerActivityTouchListener(YLActivityTouchListener listener) {
        getActivityDelegate().registerActivityTouchListener(listener);
    }

    public void unRegisterActivityTouchListener(YLActivityTouchListener listener) {
        getActivityDelegate().unRegisterActivityTouchListener(listener);
    }
    //权限回调
    //申请所有权限成功后回调
    public void onAfterApplyAllPermission() {
        // This and the other permission callbacks only log; subclasses override them to react.
        YLog.i(TAG, getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " onAfterApplyAllPermission");
    }

    //申请所有权限失败后回调
    public void onAfterApplyAllPermissionFail() {
        YLog.i(TAG, getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " onAfterApplyAllPermissionFail");

    }

    //申请单个权限回调
    public void onAfterApplyPermission(String permission) {
        YLog.i(TAG, getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " onAfterApplyPermission:" + permission);
    }

    public PermissionHelper getPermissionHelper() {
        return getActivityDelegate().getPermissionHelper();
    }

    public CallBack.Releasable getReleasable() {
        return getActivityDelegate().getReleasable();
    }

    /**
     * 延迟显示 loading
     */
    private final Handler mLoadingDialogHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Other message codes are ignored. A non-Boolean obj leaves the dialog cancelable, and
            // returning false lets the Handler's own handleMessage also run.
            if (msg.what == MSG_LOADING_DIALOG) {

                boolean isCancelable = true;
                if (msg.obj instanceof Boolean) {
                    isCancelable = (Boolean) msg.obj;
                }
                showLoading(isCancelable);
            }
            return false;
        }
    });

    public void showLoading(boolean cancelable) {
        // Once the activity is finishing, nothing is shown.
        if (isFinishing()) {
            return;
        }

        // A direct show replaces any delayed show still queued, so the dialog is not shown twice.
        mLoadingDialogHandler.removeMessages(MSG_LOADING_DIALOG);

        // The dialog is created once and reused; its cancelable state follows each call.
        if (mLoadingDialog == null) {
            // The dialog is created once and passed this activity's toString as its last argument.
            mLoadingDialog = DialogUtils.createLoadingDialog(this, "", cancelable, toString());
        }
        mLoadingDialog.setCancelable(cancelable);

        // 显示之前移除该监听
        mLoadingDialog.setOnDismissListener(null);
        // The dismiss listener is cleared just before this on each show, so a listener set by
        // showLoadingWithDismiss does not carry over to later plain showLoading calls.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 显示loading,并在消失是执行操作
     *
     * @param cancelable
     * @param listener
     */
    public void showLoadingWithDismiss(boolean cancelable, DialogInterface.OnDismissListener listener) {
        if (isFinishing()) {
            return;
        }
        showLoading(cancelable);
        // Set after showLoading has cleared the previous listener, so this listener replaces it.
        if (mLoadingDialog != null && listener != null) {
            mLoadingDialog.setOnDismissListener(listener);
        }
    }

    public void showLoading() {
        showLoading(true);
    }

    public void hideLoading() {
        // Removing the queued message first means hiding within the delay stops the dialog from
        // appearing; e.g. showLoadingDelay(300) then hideLoading at 200 ms shows nothing.
        mLoadingDialogHandler.removeMessages(MSG_LOADING_DIALOG);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showLoadingDelay() {
        // Defaults: 100 ms delay, cancelable.
        showLoadingDelay(100);
    }

    public void showLoadingDelay(long delayMs) {
        showLoadingDelay(delayMs, true);
    }

    public void showLoadingDelay(long delayMs, boolean cancelable) {
        Message message = Message.obtain();
        message.what = MSG_LOADING_DIALOG;
        // Boxed to Boolean, which handleMessage reads back. Repeated calls queue several messages,
        // and the first to fire removes the rest through showLoading.
        message.obj = cancelable;
        mLoadingDialogHandler.sendMessageDelayed(message, delayMs);
    }

    /**
     * <p>
     * finish all YlCompatActivity
     * </p>
     */
    public static void finishAll() {
        YlActivityDelegate.finishAll();
    }


    /**
     * 设置状态栏文字颜色。
     *
     * @param isTextDark true 深色文字，false 亮色文字
     */
    public void setStatusBarTextMode(boolean isTextDark) {
        getActivityDelegate().setStatusBarTextMode(isTextDark);
    }


    /**
     * Reads the field without going through getActivityDelegate.
     */
    public boolean isVisible() {
        return mActivityDelegate.isVisible();
    }

    /**
     * 添加到忽略 View id
     */
    public void addIgnoreViewId(int viewId) {
        mActivityDelegate.addIgnoreViewId(viewId);
    }

    /**
     * 从忽略 View id 列表中移除
     */
    public void removeIgnoreViewId(int viewId) {
        mActivityDelegate.removeIgnoreViewId(viewId);
    }

    /**
     * 触摸是否是忽略 view
     */
    public boolean isTouchedIgnoreView(MotionEvent ev) {
        return mActivityDelegate.isTouchedIgnoreView(ev);
    }

    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void openActivity(Class<?> cls, Bundle parms) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(parms);
        startActivity(intent);
    }

    public void switchFragment(int containerId, YlCompatFragment compatFragment) {
        getActivityDelegate().switchFragment(containerId, compatFragment);
    }

    public YlCompatFragment getCurrentFragment() {
        return getActivityDelegate().getCurrentFragment();
    }

    public void setCurrentFragment(YlCompatFragment compatFragment) {
        getActivityDelegate().setCurrentFragment(compatFragment);
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 是否需要侵入Activity栈
     */
    public boolean isAttachActivityStack() {
        return true;
    }

}
