package com.lanvilio.yltvcommon.abs.utils;

import android.content.Context;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.DisplayUtils;

/**
 * Screen sizes in px for the meeting screens.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusBarHeight(context);
    }

    /** The height that neither the status bar nor the navigation bar covers. */
    public static int getSafeScreenHeight() {
        Context context = AppWrapper.getApp();
        return DisplayUtils.getRealScreenSize(context).y - getStatusBarHeight(context)
                - DisplayUtils.getNavigationBarHeight(context, true);
    }
}
