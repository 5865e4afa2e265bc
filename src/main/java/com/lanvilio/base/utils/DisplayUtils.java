/*
 * Reads screen geometry from the window manager and resources. It covers app-visible and physical
 * pixel sizes, the gap between them as a navigation-bar height, status bar height, orientation,
 * overlay permission and a diagonal-size test for tablets. Width, height and diagonal are kept in
 * static fields after their first non-zero read, so later calls return those first values even
 * after rotation. The Point methods read the display again on every call.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.math.BigDecimal;

/**
 * @description 定义一些关于屏幕尺寸的方法
 */
public class DisplayUtils {
    private static double mScreenInches = 0; //屏幕尺寸
    private static int mScreenWidth = 0; //屏幕宽度
    private static int mScreenHeight = 0; //屏幕高度

    /**
     * Uses getMetrics, which gives the area left to the app without system decorations such as a
     * navigation bar; returns (0, 0) when no WindowManager is available.
     */
    public static Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return point;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        point.x = displayMetrics.widthPixels;
        point.y = displayMetrics.heightPixels;
        return point;
    }


    public static int getScreenWidth(Context context) {
        // Zero doubles as "not cached", so a failed lookup leaves 0 and is tried again on the next
        // call.
        if (mScreenWidth == 0) {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                mScreenWidth = displayMetrics.widthPixels;
            }
        }
        return mScreenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (mScreenHeight == 0) {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                mScreenHeight = displayMetrics.heightPixels;
            }
        }
        return mScreenHeight;
    }

    /**
     * Takes the gap between the physical size and the app-visible size on the axis the bar sits
     * on. In portrait, 1080x2340 real against 1080x2214 visible gives 2340 - 2214 = 126. The
     * result is 0 when both sizes come back as (0, 0).
     */
    public static int getNavigationBarHeight(Context context, boolean portrait) {
        Point realPoint = getRealScreenSize(context);
        Point pointSize = getScreenSize(context);
        if (portrait) {
            return realPoint.y - pointSize.y;
        } else {
            return realPoint.x - pointSize.x;
        }
    }

    /**
     * 获取状态栏高度.
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context c) {
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system defines no such dimension, and then 0 is
        // returned.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = c.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight1;
    }

    public static boolean hasNavigationBar(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Treats a device with a hardware menu key as one without an on-screen navigation bar.
        return !configuration.hasPermanentMenuKey();
    }

    public static Point getRealScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return point;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, giving the full physical resolution.
        display.getRealMetrics(displayMetrics);
        point.x = displayMetrics.widthPixels;
        point.y = displayMetrics.heightPixels;
        return point;
    }

    public static boolean isPad() {
        double DEFINITION_PAD = 7.0; //设备小于7寸时为手机，大于7寸时为pad
        if (mScreenInches == 0) {
            WindowManager wm = (WindowManager) AppWrapper.getApp().getSystemService(Context.WINDOW_SERVICE);
            // Returns false without caching anything, so the next call tries again.
            if (wm == null) {
                return false;
            }
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            // Pixels divided by dots per inch gives each side in inches. For example, 1080x1920 at
            // 400 dpi gives 2.7 and 4.8, and 7.29 + 23.04 = 30.33. The diagonal is about 5.507,
            // truncated to 5.5, which is below 7.0, so the device is not a pad.
            double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
            double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
            // 屏幕尺寸
            mScreenInches = new BigDecimal(Math.sqrt(x + y)).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            YLog.i("ScreenInches", "" + mScreenInches);
        }
        return mScreenInches >= DEFINITION_PAD;
    }

    public static boolean isPortrait(Context context) {
        boolean isPortrait = true;
        // With no context or resources the answer defaults to portrait; any other orientation
        // value, including undefined, counts as not portrait.
        if (context != null && context.getResources() != null) {
            Configuration mConfiguration = context.getResources().getConfiguration();
            int ori = mConfiguration.orientation; //获取屏幕方向
            if (ori != Configuration.ORIENTATION_PORTRAIT) {
                isPortrait = false;
            }
        }
        return isPortrait;
    }

    public static boolean hasNoDrawOverlays(Context context) {
        // Settings.canDrawOverlays needs API level 23; true means the app may not currently draw
        // over other apps.
        return !Settings.canDrawOverlays(context.getApplicationContext());
    }
}
