/*
 * Shows in-app toasts through ToastWindow, posting each ToastWindow show to the main looper so
 * callers may use any thread. Each posted runnable cancels the window held in mToastRef, then
 * creates and stores a new one, so a new toast replaces the previous one instead of stacking. A
 * Context that implements IgnorableToastHost can suppress a toast by resource id, text or layout
 * before anything is posted. setShowToast is a global switch for text toasts. toastWithNative uses
 * the system Toast and bypasses both the window tracking and the switch.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.view.ToastWindow;

import java.lang.ref.WeakReference;

public class ToastUtil {
    /**
     * A weak reference, so this class does not keep the last window alive; it is read and replaced
     * only inside runnables on the main thread.
     */
    private static WeakReference<ToastWindow> mToastRef;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "ToastWindow";
    /**
     * Checked only in toastInside, so the custom-layout overload and toastWithNative ignore it.
     */
    private static boolean isShow = true;

    public static void toast(final Context context, final int resId) {
        if (shouldIgnore(context, resId)) {
            return;
        }
        if (context == null) {
            YLog.e(TAG, "toast. context is null");
            return;
        }
        // Defaults: 3000 ms duration and a 4 dp offset converted with dp2px.
        toastInside(context, context.getString(resId), 3000, DensityUtils.dp2px(context, 4f));
    }

    public static void toastWithNative(final Context context, final int resId) {
        if (shouldIgnore(context, resId)) {
            return;
        }
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG).show();
    }

    public static void toast(final Context context, final String content) {
        if (shouldIgnore(context, content)) {
            return;
        }
        // context may be null here; dp2px is skipped, and toastInside then logs and returns.
        toastInside(context, content, 3000, context == null ? 0 : DensityUtils.dp2px(context, 4f));
    }

    /**
     * @param view parent view the toast is shown on
     */
    public static void toast(View view, final Context context, final String content) {
        if (shouldIgnore(context, content)) {
            return;
        }
        // With a non-null view, the posted runnable calls show(parent) instead of show().
        toastInside(view, context, content, 3000, context == null ? 0 : DensityUtils.dp2px(context, 4f));
    }

    /**
     * @param view    unused
     */
    public static void toast(Context context, final String content, View view) {
        if (shouldIgnore(context, content)) {
            return;
        }
        toastInside(context, content, 3000, context == null ? 0 : DensityUtils.dp2px(context, 4f));
    }

    /**
     * @param toastLayoutResId 外界自定义布局,
     * @param duration         显示时长 ms
     */
    public static void toast(final Context context, final int toastLayoutResId, final int duration) {
        if (shouldIgnoreLayout(context, toastLayoutResId)) {
            return;
        }
        if (context == null) {
            YLog.e(TAG, "toast. context is null");
            return;
        }
        // The cancel, create and store steps run on the main looper, so posted runnables touch
        // mToastRef one at a time. Custom layouts use yOffset 0.
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToastRef != null && mToastRef.get() != null) {
                    mToastRef.get().cancel();
                }
                ToastWindow toastWindow = new ToastWindow(context, toastLayoutResId, duration, 0);
                mToastRef = new WeakReference<>(toastWindow);
                toastWindow.show();
            }
        });
    }

    public static void setShowToast(boolean showToast) {
        isShow = showToast;
    }

    /**
     * Unlike the other public overloads, this one does no IgnorableToastHost check.
     */
    public static void toast(final Context context, final String content, final int duration, final int yOffset) {
        toastInside(context, content, duration, yOffset);
    }

    private static void toastInside(final Context context, final String content, final int duration, final int yOffset) {
        toastInside(null, context, content, duration, yOffset);
    }

    private static void toastInside(final View parent, final Context context, final String msg, final int duration, final int yOffset) {
        if (!isShow){
            return;
        }
        if (context == null) {
            YLog.e(TAG, "toast. context is null");
            return;
        }

        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToastRef != null && mToastRef.get() != null) {
                    mToastRef.get().cancel();
                }
                ToastWindow toastWindow = new ToastWindow(context, msg, duration, yOffset);
                mToastRef = new WeakReference<>(toastWindow);
                if (parent == null) {
                    toastWindow.show();
                } else {
                    toastWindow.show(parent);
                }
            }
        });
    }

    /**
     * Only a Context implementing IgnorableToastHost can veto; any other Context, including null,
     * never does.
     */
    private static boolean shouldIgnore(Context context, int resId) {
        if (context instanceof IgnorableToastHost) {
            return ((IgnorableToastHost) context).shouldIgnore(resId);
        }
        return false;
    }

    private static boolean shouldIgnore(Context context, String content) {
        if (context instanceof IgnorableToastHost) {
            return ((IgnorableToastHost) context).shouldIgnore(content);
        }
        return false;
    }

    private static boolean shouldIgnoreLayout(Context context, int toastLayoutResId) {
        if (context instanceof IgnorableToastHost) {
            return ((IgnorableToastHost) context).shouldIgnoreLayout(toastLayoutResId);
        }
        return false;
    }

    /**
     * Every default returns true, so a host that overrides none of them suppresses all three kinds
     * of toast. Each method must be overridden to return false for toasts that should show.
     */
    public interface IgnorableToastHost {

        default boolean shouldIgnore(int resId) {
            return true;
        }

        default boolean shouldIgnore(String content) {
            return true;
        }

        default boolean shouldIgnoreLayout(int toastLayoutResId) {
            return true;
        }
    }
}
