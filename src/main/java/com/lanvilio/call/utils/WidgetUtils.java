package com.lanvilio.call.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizing helpers for the in-meeting panels.
 */
public class WidgetUtils {

    /**
     * Gives a bottom panel the width of the screen held upright: the full width in portrait, the
     * screen's short side in landscape.
     */
    public static void layoutEqualScreenWidth(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = Math.min(metrics.widthPixels, metrics.heightPixels);
        view.setLayoutParams(params);
    }
}
