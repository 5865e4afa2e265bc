/*
 * Shows and hides the soft keyboard through InputMethodManager, either for an Activity's focused
 * view or for a given view. Each method returns quietly when the activity, view, window token or
 * service is missing.
 */
package com.lanvilio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanvilio.base.debug.YLog;

public class InputUtil {
    private static final String TAG = "InputUtil";

    public static void hideInputMethod(Activity activity) {
        if (activity == null) {
            return;
        }
        // Hiding needs the window token of the focused view, so with no focus nothing is done.
        if (activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void showInputMethod(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is up
        // hides it.
        imm.toggleSoftInput(0, 0);
    }


    public static void hideInputMethod(Context context, View view) {
        // A view not attached to a window has no token, so both show and hide are skipped for it.
        if (context == null || view == null || view.getWindowToken() == null) {
            YLog.i(TAG, "hideInputMethod context = null || view = null || windowToken = null");
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInputMethod(Context context, View view) {
        if (context == null || view == null || view.getWindowToken() == null) {
            YLog.i(TAG, "showInputMethod context = null || view = null || windowToken = null");
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(view, 0);
    }

    public static boolean isShowInput(Context context) {
        // Reports the manager's isActive() result, or false when the service is unavailable.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.isActive();
        }
        return false;
    }
}
