/*
 * Provides an abstract Fragment base that forwards most lifecycle, permission, result and
 * configuration callbacks to a lazily created YlFragmentDelegate, while subclasses supply only a
 * layout id and initView. From attach, the host activity is held as mActivity and, cast to D, as
 * mDelegate until detach clears it. onVisible and onInvisible are derived from three things: the
 * resumed state, the user-visible hint and the hidden flag. One reusable loading dialog can be
 * shown at once or after a delay through a handler message, and it is cancelled and released in
 * onDestroyView.
 */
package com.lanvilio.base.framework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.DelegateFactory;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.delegate.YlFragmentDelegate;
import com.lanvilio.base.framework.state.State;
import com.lanvilio.base.framework.state.StateMachine;
import com.lanvilio.base.utils.AutoHideIMEHelper;
import com.lanvilio.base.utils.DialogUtils;
import com.lanvilio.base.utils.PermissionHelper;

public abstract class YlCompatFragment<D> extends Fragment {
    public Bundle mSavedInstanceState;
    protected YlCompatActivity mActivity;
    private YlFragmentDelegate mYlFragmentDelegate;
    private Dialog mDialogLoading;
    private static final String TAG = "YlCompatFragment";
    private boolean isActive = false;
    /**
     * Last value given to setUserVisibleHint. It stays false until that is called, whereas the
     * library's hint starts as true.
     */
    private boolean isVisibleToUser;
    /**
     * Orientation recorded in onCreate. orientationChanged compares each configuration change
     * against it and updates it.
     */
    private int mScreenOrientation;
    protected AutoHideIMEHelper mAutoHideIMEHelper;

    /**
     * The Handler(Callback) constructor binds to the looper of the thread that creates the
     * fragment. The callback turns a delayed MSG_LOADING_DIALOG into a showLoading call.
     */
    private final Handler mLoadingDialogHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_LOADING_DIALOG) {
                boolean cancelable = true;
                if (msg.obj instanceof Boolean) {
                    cancelable = (boolean) msg.obj;
                }
                showLoading(cancelable);
            }
            return false;
        }
    });

    protected void println(String msg) {
        YLog.i(TAG, msg);
    }

    /**
     * The host activity viewed as D. It is set in onAttachActivity only when the host is a
     * YlCompatActivity, and it is cleared in onDetach.
     */
    protected D mDelegate;

    /**
     * The delegate is built once and cached. DelegateFactory is asked only when AppWrapper has an
     * instance; if that yields null, a plain YlFragmentDelegate is made whose log output goes
     * through println. Every forwarding method calls this, so whichever callback runs first
     * creates it.
     */
    public YlFragmentDelegate getFragmentDelegate() {
        if (mYlFragmentDelegate != null) {
            return mYlFragmentDelegate;
        }
        if (AppWrapper.getInstance() != null) {
            mYlFragmentDelegate = DelegateFactory.getInstance().getFragmentDelegate(this);
        }
        if (mYlFragmentDelegate == null) {
            mYlFragmentDelegate = new YlFragmentDelegate(this) {
                @Override
                public void printLog(String msg) {
                    println(msg);
                }
            };
        }
        return mYlFragmentDelegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The library's onAttach(Context) calls this overload when the host is an Activity, so host
     * capture and the delegate's attach happen here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Host fields are stored before the delegate is told, so overrides of onAttachActivity,
        // such as YlStatusBarFragment's, run first.
        onAttachActivity(activity);
        getFragmentDelegate().onAttach(activity);
    }

    protected void onAttachActivity(Activity activity) {
        if (activity != null && activity instanceof YlCompatActivity) {
            try {
                mActivity = (YlCompatActivity) activity;
                mDelegate = (D) activity;
            } catch (ClassCastException e) {
                YLog.e(TAG, "activity must implements delegate of " + getClass().toString());
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        getFragmentDelegate().onAttachFragment(childFragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getFragmentDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
        getFragmentDelegate().onCreate(savedInstanceState);
        mScreenOrientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getFragmentDelegate().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getFragmentDelegate().onCreateView();
        // A layout id of 0 means no layout, so the library's default view creation is used.
        // Otherwise the view is inflated without attaching, because the fragment manager adds it.
        if (getLayoutResID() != 0) {
            return inflater.inflate(getLayoutResID(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getFragmentDelegate().onViewCreated(view);
        // The IME helper exists before initView so subclasses can use it there. onAfterViewCreated
        // runs last so the delegate sees what initView set up.
        mAutoHideIMEHelper = new AutoHideIMEHelper(getActivity());
        mAutoHideIMEHelper.setEnabled(true);
        initView(view);
        getFragmentDelegate().onAfterViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        getFragmentDelegate().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getFragmentDelegate().onResume();
        isActive = true;
        // onVisible needs the hint to be true and the fragment not to be hidden. With a false
        // hint, it waits for setUserVisibleHint(true) while resumed.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    protected void onVisible() {
    }

    @Override
    public void onPause() {
        super.onPause();
        getFragmentDelegate().onPause();
        isActive = false;
        // Uses the same test as onResume, so a fragment with a false hint, or one that is hidden,
        // gets no onInvisible here.
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
    }

    protected void onInvisible() {
    }

    @Override
    public void onStop() {
        super.onStop();
        getFragmentDelegate().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getFragmentDelegate().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getFragmentDelegate().onDestroyView();
        // 1001 is MSG_LOADING_DIALOG; a queued delayed request must not open a dialog after the
        // view is gone. The dialog is then dropped, so the next showLoading builds a new one for
        // the current activity.
        mLoadingDialogHandler.removeMessages(1001);
        if (mDialogLoading != null) {
            if (mDialogLoading.isShowing()) {
                mDialogLoading.dismiss();
            }
            mDialogLoading = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getFragmentDelegate().onDetach();
        // mDelegate is null from here on, so late callbacks that use it must check for null.
        mDelegate = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getFragmentDelegate().onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        getFragmentDelegate().setUserVisibleHint(isVisibleToUser);
        // Compares the new value with the hint before super stores it. Example: the hint is true
        // and this is called with false, so isVisibleChange is true and a resumed fragment gets
        // onInvisible; a fragment that is not resumed is left for onResume to handle.
        boolean isVisibleChange = this.isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(this.isVisibleToUser);
        if (isResumed() && isVisibleChange) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        println("onLowMemory");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getFragmentDelegate().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getFragmentDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        getFragmentDelegate().onViewStateRestored(savedInstanceState);
    }

    public PermissionHelper getPermissionHelper() {
        return getFragmentDelegate().getPermissionHelper();
    }

    /**
     * Permission outcome hooks that only log the class name and hash here. Subclasses override
     * them to react.
     */
    public void onAfterApplyAllPermission() {
        YLog.i(TAG, getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " onAfterApplyAllPermission");
    }

    public void onAfterApplyPermission(String permission) {
        YLog.i(TAG, getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " onAfterApplyPermission:" + permission);
    }

    public void onAfterApplyAllPermissionFail() {
        YLog.i(TAG, getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " onAfterApplyAllPermissionFail");
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    public boolean onBackPressed() {
        return getFragmentDelegate().onBackPressed();
    }

    protected abstract int getLayoutResID();

    protected abstract void initView(View view);

    public boolean isActive() {
        return isActive;
    }

    public void onActivityFinish() {
        getFragmentDelegate().onActivityFinish();
    }

    @Override
    public String toString() {
        // Class name plus the hex hash code. It is also passed to createLoadingDialog when the
        // dialog is built.
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    /**
     * Searches the fragment's root view. It returns null before onCreateView has produced a view
     * or after the view is destroyed, and the result is cast to whatever T the caller asks for.
     */
    public <T extends View> T findViewById(int id) {
        View view = getView();
        if (view != null) {
            return view.findViewById(id);
        }
        return null;
    }

    public int getEntranceType() {
        return getFragmentDelegate().getEntranceType();
    }

    public void transitTo(State state) {
        getFragmentDelegate().transitTo(state);
    }

    public StateMachine getStateMachine() {
        return getFragmentDelegate().getStateMachine();
    }

    //横竖切换，只作为内容处理。
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Final, so subclasses react through onScreenOrientationChanged instead. The delegate sees
        // every configuration change before the orientation is compared.
        super.onConfigurationChanged(newConfig);
        getFragmentDelegate().onConfigurationChanged(newConfig);
        orientationChanged(newConfig.orientation);
    }

    /**
     * 是否是竖屏的手机模式
     */
    protected boolean isPortraitPhone() {
        return mScreenOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void orientationChanged(int orientation) {
        // Only a real switch counts. A recorded PORTRAIT and a new LANDSCAPE update the field and
        // fire the callback, while a change that keeps the orientation does nothing.
        if (mScreenOrientation != orientation) {
            mScreenOrientation = orientation;
            onScreenOrientationChanged(orientation);
        }
    }

    /**
     * 横竖屏切换时回调
     *
     * @param orientation 屏幕方向
     */
    protected void onScreenOrientationChanged(int orientation) {
    }

    public CallBack.Releasable getReleasable() {
        return getFragmentDelegate().getReleasable();
    }

    private static final int MSG_LOADING_DIALOG = 1001;

    public void showLoadingDelay() {
        showLoadingDelay(100);
    }

    public void showLoadingDelay(long delayMillis) {
        showLoadingDelay(delayMillis, true);
    }

    public void showLoadingDelay(long delayMillis, boolean cancelable) {
        Message msg = Message.obtain();
        msg.what = MSG_LOADING_DIALOG;
        msg.obj = cancelable;
        // Several delayed calls queue several messages. The first one that gets past the checks in
        // showLoading removes the others.
        mLoadingDialogHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void showLoading(boolean cancelable) {
        // A false hint, or a missing or finishing activity, returns before the queue is touched,
        // so any pending delayed requests stay queued.
        if (!getUserVisibleHint()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        mLoadingDialogHandler.removeMessages(MSG_LOADING_DIALOG);
        // The dialog is created once and reused; its cancelable state follows each call.
        if (mDialogLoading == null) {
            mDialogLoading = DialogUtils.createLoadingDialog(getActivity(), null, cancelable, toString());
        }
        mDialogLoading.setCancelable(cancelable);
        // Clears any listener left by showLoadingWithDismiss, so a later plain showLoading does
        // not keep an earlier caller's dismiss callback.
        mDialogLoading.setOnDismissListener(null);
        if (!mDialogLoading.isShowing() && isAdded()) {
            mDialogLoading.show();
        }
    }

    public void showLoadingWithDismiss(boolean cancelable, DialogInterface.OnDismissListener onDismissListener) {
        if (!getUserVisibleHint()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        // Order matters here. showLoading clears the dismiss listener, so the caller's listener is
        // attached after it; a null listener leaves none attached.
        showLoading(cancelable);
        if (mDialogLoading == null) {
            return;
        }
        if (onDismissListener == null) {
            return;
        }
        mDialogLoading.setOnDismissListener(onDismissListener);
    }

    public void showLoading() {
        showLoading(true);
    }

    public void dismissLoading() {
        // Also cancels a pending delayed request, so dismissing before the delay ends means the
        // dialog never appears.
        mLoadingDialogHandler.removeMessages(MSG_LOADING_DIALOG);
        if (mDialogLoading != null && mDialogLoading.isShowing() && isAdded()) {
            mDialogLoading.dismiss();
        }
    }

    public void openActivity(Class<? extends YlCompatActivity> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<? extends YlCompatActivity> clazz, Bundle bundle) {
        // Extras are copied only when a bundle is given. The fragment's startActivity requires the
        // fragment to be attached to a host.
        Intent intent = new Intent(getContext(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
