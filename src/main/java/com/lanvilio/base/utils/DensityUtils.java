package com.lanvilio.base.utils;

import android.content.Context;

import com.lanvilio.base.AppWrapper;

/**
 * dp, sp and px conversions.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(AppWrapper.getApp(), dp);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int sp2px(float sp) {
        return (int) (sp * AppWrapper.getApp().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
