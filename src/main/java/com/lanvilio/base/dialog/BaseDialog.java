/*
 * Wraps a SupportTouchDialog whose content is inflated from a subclass's layout id and then bound
 * by the subclass in initView. Every constructor ends in onCreate, which inflates the root,
 * creates the dialog with the given theme and registers private relay listeners, so callers can
 * replace their dismiss and key listeners at any time without touching the dialog. show, dismiss
 * and setCancelable catch and print exceptions, and show does nothing when the context is a
 * finishing or destroyed Activity.
 */
package com.lanvilio.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;

import java.lang.ref.WeakReference;

public abstract class BaseDialog {
    public static final String TAG = "BaseDialog";

    /**
     * The constructors that take this flag assign it before calling onCreate, so getLayoutId and
     * initView already see the caller's value; the other constructors leave it false.
     */
    protected boolean isSelectFuture = false;

    /**
     * get() returns null once the context has been collected; show and getContext both tolerate
     * that.
     */
    protected WeakReference<Context> mContextReference;
    protected SupportTouchDialog mDialog;
    protected View mRootView;
    protected SupportTouchDialog.OnBackPressedListener mBackPressedListener;
    private DialogInterface.OnDismissListener extListener = null;
    /**
     * Registered on the dialog once in onCreate and forwards to extListener, so
     * setOnDismissListener can swap or clear the external listener after construction.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (extListener != null) {
                extListener.onDismiss(dialog);
            }
        }
    };
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {

        @Override
        public void onShow(DialogInterface dialog) {
            BaseDialog.this.onShow();
        }
    };

    /**
     * Logs each key event, then defers to mKeyListener; returning false when none is set lets the
     * dialog handle the key normally.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            YLog.i(TAG, "keyCode:" + keyCode + ",event action:"
                    + event.getAction());
            if (mKeyListener != null) {
                return mKeyListener.onKey(dialog, keyCode, event);
            }
            return false;
        }
    };

    private DialogInterface.OnKeyListener mKeyListener;

    public BaseDialog(Context context, int theme) {
        onCreate(context, theme);
    }

    public BaseDialog(Context context, boolean isSelectFuture) {
        this.isSelectFuture = isSelectFuture;
        onCreate(context, R.style.base_dialog);
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener l) {
        mKeyListener = l;
    }

    public BaseDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public BaseDialog(Context context, int theme, boolean isSelectFuture) {
        this.isSelectFuture = isSelectFuture;
        onCreate(context, theme);
    }

    /**
     * Called from the constructors, so the subclass overrides getLayoutId, isSupportTouchOutside
     * and initView run before the subclass's own field initializers; they must not rely on
     * subclass fields. The listeners are set after initView, which replaces any show, dismiss or
     * key listener a subclass puts on the dialog there.
     */
    private void onCreate(Context context, int theme) {
        mContextReference = new WeakReference<>(context);
        mRootView = LayoutInflater.from(context).inflate(getLayoutId(), null);

        // 支持点击对话框能获取到事件
        mDialog = new SupportTouchDialog(context, theme);
        mDialog.setContentView(mRootView);
        if (isSupportTouchOutside()) {
            mDialog.setTouchOutsideEnable(true);
        }
        initView(mRootView);
        mDialog.setOnShowListener(showListener);
        mDialog.setOnDismissListener(dismissListener);
        mDialog.setOnKeyListener(keyListener);
        // 设置返回键事件
        mDialog.setBackPressedListener(mBackPressedListener);
    }

    protected boolean isSupportTouchOutside() {
        return false;
    }

    protected void onShow() {

    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    public View getRootView() {
        return mRootView;
    }

    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * A dialog that is already visible is skipped. So is an Activity context that is finishing or
     * destroyed, because such an Activity can no longer host the window. A cleared weak reference
     * fails the instanceof test, so show is still attempted in that case.
     */
    public void show() {
        try {
            if (mDialog != null && !mDialog.isShowing()) {
                if (mContextReference.get() instanceof Activity) {
                    Activity activity = (Activity) mContextReference.get();
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (activity.isDestroyed()) {
                        return;
                    }
                }
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancelable(boolean flag) {
        try {
            if (mDialog != null) {
                mDialog.setCancelable(flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String buildClassName() {
        return getClass().getName();
    }

    /**
     * For example, param 7 yields the subclass's qualified name plus "#7"; a null param yields
     * "#null" through string concatenation.
     */
    protected final String getClassNameWithParam(Object param) {
        return getClass().getName() + "#" + param;
    }

    public void dismiss() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Window getWindow() {
        return mDialog.getWindow();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        extListener = listener;
    }

    public Context getContext() {
        if(mContextReference != null){
            return mContextReference.get();
        }else{
            YLog.i(TAG, "getContext: mContextReference is null");
        }
        return null;
    }

    /**
     * 设置返回键事件
     *
     * @param listener
     */
    public void setBackPressedListener(SupportTouchDialog.OnBackPressedListener listener) {
        // Kept in the field as well as set on the dialog; onCreate also hands this field to the
        // dialog, but no setter has run at that point, so it is still null there.
        mBackPressedListener = listener;
        if (mDialog != null) {
            mDialog.setBackPressedListener(listener);
        }
    }
}
