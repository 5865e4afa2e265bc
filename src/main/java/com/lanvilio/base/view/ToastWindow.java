/*
 * Shows a layout as a short-lived message, either in a PopupWindow over an activity's content or
 * as a system Toast, and hides it after a fixed delay. The constructors inflate and measure the
 * view, then pick the mode. The application context is swapped for the top activity only when
 * notifications are off, and only that swap makes the popup mode apply. show schedules cancel
 * after mDuration, and cancel releases every reference, so a later show finds neither a window nor
 * a toast.
 */
package com.lanvilio.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.ylservice.ActivityStackManager;

import java.lang.ref.WeakReference;

public class ToastWindow {
    private final String TAG = "ToastWindow";
    private static final boolean ENABLE_OVERRIDE_TOAST = true; //Android 11以上全屏显示应用功能自定义toast
    /**
     * Delay handed to ThreadPool.postDelayed before the automatic cancel runs.
     */
    private final long mDuration;
    private PopupWindow mWindow;
    private Toast mToast;
    private Context mContext;
    private WeakReference<View> mView;
    private final int mYOffset; //toast 或者popwindow 垂直方向间距

    private WeakReference<Activity> mActivityRef;
    /**
     * Set by show and cleared by cancel; isShowing reports it in Toast mode.
     */
    private boolean isOriginToastShowing = false;// 原生toast是否正在显示


    public ToastWindow(Context context, int resourceId, long duration, int yOffset) {
        // Starts as the application context. checkNotificationsEnabled may replace it with an
        // activity, which the Activity cast below relies on.
        mContext = context.getApplicationContext();
        mDuration = duration;
        mYOffset = yOffset;
        View view = LayoutInflater.from(context).inflate(resourceId, null);
        // Measured with unspecified specs, so the view has its natural size before any window
        // hosts it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mView = new WeakReference<>(view);
        checkNotificationsEnabled();
        // Layout-resource toasts pass empty text, so on the makeText path no toast is created for
        // them.
        if (isPopupTypeToast()) {
            mActivityRef = new WeakReference<Activity>((Activity) mContext);
            createPopupWindow();
        } else
            createToast(context, "");
    }

    public ToastWindow(Context context, String text, long duration, int yOffset) {
        mContext = context.getApplicationContext();
        mDuration = duration;
        mYOffset = yOffset;
        View view = LayoutInflater.from(context).inflate(R.layout.bs_yl_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mView = new WeakReference<>(view);
        checkNotificationsEnabled();
        if (isPopupTypeToast()) {
            mActivityRef = new WeakReference<Activity>((Activity) mContext);
            createPopupWindow();
        } else
            createToast(context, text);
    }

    /**
     * 是否使用PopupWindow形式显示
     */
    private boolean isPopupTypeToast() {
        // True only when mContext was swapped to an activity that is still alive. The check is
        // repeated in cancel, show and isShowing, so the mode can change once that activity
        // finishes.
        return mContext instanceof Activity && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed();
    }

    private void createPopupWindow() {
        if (mView == null || mView.get() == null) {
            YLog.i(TAG, "createPopupWindow: mView or mViewReference is null");
            return;
        }
        mWindow = new PopupWindow(mView.get());
        // Wrap-content window mode lets the popup size itself to the measured view.
        mWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setAnimationStyle(R.style.bs_anim_pop_window);
    }

    private void createToast(Context context, String text) {
        // A custom-view toast is built unless the app both targets and runs on Android 11 or later
        // with no visible activity. In that case only a plain text toast is made, since custom
        // toast views are not shown from the background there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R
                || !ENABLE_OVERRIDE_TOAST
                || ActivityStackManager.getInstance().hasVisibleActivity()) {
            if (mView == null || mView.get() == null) {
                YLog.i(TAG, "createToast: mView or mViewReference is null");
                return;
            }
            mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setView(mView.get());
        } else {
            if (!TextUtils.isEmpty(text)) {
                mToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            }
        }
        if (mToast != null) {
            // Centered, then shifted down by mYOffset pixels.
            mToast.setGravity(Gravity.CENTER, 0, mYOffset);
        }
    }

    /**
     * 检查通知权限是否开启
     * 未开启，toast 挂在当前页面
     */
    private void checkNotificationsEnabled() {
        // With notifications enabled, the application context is kept and the Toast path is used.
        boolean notificationsEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (!notificationsEnabled) {
            Activity topActivity = ActivityStackManager.getInstance().getMainDisplayTopActivity();
            if (topActivity != null) {
                mContext = topActivity;
            }
        }
    }

    public void cancel() {
        try {
            // The mode is re-evaluated here, so a popup whose activity has finished falls through
            // to the Toast branch.
            if (isPopupTypeToast() && mWindow != null)
                mWindow.dismiss();
            else if (mToast != null) {
                isOriginToastShowing = false;
                mToast.cancel();
            }
            // Drops all references afterwards. Later calls see null fields and do nothing except
            // schedule another cancel.
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void release() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
        if(mActivityRef != null){
            mActivityRef.clear();
            mActivityRef = null;
        }
        mContext = null;
        mToast = null;
        mWindow = null;
    }

    public void show() {
        show(null);
    }

    //show when the parentView is ready
    public void show(View parentView) {
        try {
            if (isPopupTypeToast() && mWindow != null) {
                if (mActivityRef == null || mActivityRef.get() == null) return;
                View content = parentView;
                if (content == null) {
                    // Falls back to the activity's content view as the anchor.
                    content = mActivityRef.get().getWindow().getDecorView().findViewById(android.R.id.content);
                }
                int[] location = new int[2];
                content.getLocationInWindow(location);

                // With Gravity.CENTER, the y value shifts the popup from the center. Example:
                // anchor top 80 in the window plus mYOffset 40 moves it 120 px down.
                mWindow.showAtLocation(content, Gravity.CENTER, 0, location[1] + mYOffset);
            } else if (mToast != null) {
                Context context = mContext;
                // Prefers the context the view was inflated with, which can be an activity.
                if (mView != null && mView.get() != null){
                    context = mView.get().getContext();
                }
                // On Android 7.1 and earlier, a toast whose context is a finishing or destroyed
                // activity is released instead of shown.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && !isContextValid(context)) {
                    YLog.w(TAG, "toast isContextValid false");
                    release();
                    return;
                }
                isOriginToastShowing = true;
                mToast.show();
            }
            // The cancel is scheduled in both modes, even when nothing was shown.
            ThreadPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            }, mDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-activity contexts count as valid; an activity counts only while it is neither finishing
     * nor destroyed.
     */
    private boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public boolean isShowing() {
        if (isPopupTypeToast() && mWindow != null) {
            return mWindow.isShowing();
        }
        if (mToast != null) {
            return isOriginToastShowing;
        }
        return false;
    }
}
