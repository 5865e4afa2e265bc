/*
 * Loads an APNG resource into an ImageView, using a different APNGDrawable class from ApngHelper,
 * and skips the reload when the view already shows a running drawable for the same resource.
 */
package com.lanvilio.android.apng;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lanvilio.android.apng.apng.APNGDrawable;

import java.util.Objects;

/**
 * 文件描述：apng 工具类
 */
public class ApngUtils {

    private static final String TAG = "ApngUtils";

    /**
     * 加载apng
     *
     * @param imgView
     * @param resId
     */
    public static void loadApng(final Context context, final ImageView imgView, final int resId) {
        if (imgView == null) return;
        Drawable drawable = imgView.getDrawable();
        if (drawable instanceof APNGDrawable) {
            APNGDrawable old = (APNGDrawable) drawable;
            // Boxing both values and calling Objects.equals just compares the two ints; a stopped
            // drawable of the same resource is replaced, not restarted.
            if (Objects.equals(Integer.valueOf(old.mResId), Integer.valueOf(resId)) && old.isRunning()) {
                return;
            }
        }
        APNGDrawable apngDrawable = APNGDrawable.fromResource(context, resId);
        // Records resId on the drawable so the next call's mResId check can match it.
        apngDrawable.setResId(resId);
        imgView.setImageDrawable(apngDrawable);
    }
}
