package com.lanvilio.ylmodulemeetinglayout.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸、方向与密度换算工具。
 */
public class ScreenUtils {

    /**
     * 长边与短边之比小于该值时视为折叠屏展开态（接近方形的屏幕）。
     */
    private static final float FOLD_DISPLAY_MAX_RATIO = 1.5f;

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isFoldDisplay() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return shortSide > 0 && (float) longSide / shortSide < FOLD_DISPLAY_MAX_RATIO;
    }

    public static boolean isLandscape() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
