/*
 * Sizes a placeholder view to the status-bar height reported by DisplayUtils.
 */
package com.lanvilio.yltvcommon.abs.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.utils.DisplayUtils;

public class StatusBarUtil {

    public static void setFakeStatusBarHeight(View fakeStatusBar, Context context) {
        ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();
        int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
        // A zero or negative height leaves the view's existing height and layout untouched.
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
            fakeStatusBar.setLayoutParams(layoutParams);
        }
    }
}
