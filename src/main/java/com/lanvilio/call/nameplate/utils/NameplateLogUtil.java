/*
 * Logging helpers for nameplate views that write to YLog only while the given view is attached to
 * a window, prefixing each message with the current page index that ViewPagerPageManager reports
 * for display 0.
 */
package com.lanvilio.call.nameplate.utils;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;

public class NameplateLogUtil {
    public static void info(@NonNull String tag, @NonNull View view, @NonNull String title, @NonNull String message) {
        // A view that is not attached logs nothing; the title variants format the text as "title:
        // message" after the page prefix.
        if (view.isAttachedToWindow()) {
            YLog.i(tag, "[pageIndex:" + ViewPagerPageManager.INSTANCE.getCurrentPage(0) + "]->" + title + ": " + message);
        }
    }

    public static void debug(@NonNull String tag, @NonNull View view, @NonNull String message) {
        if (view.isAttachedToWindow()) {
            YLog.d(tag, "[pageIndex:" + ViewPagerPageManager.INSTANCE.getCurrentPage(0) + "]->" + message);
        }
    }

    public static void debug(@NonNull String tag, @NonNull View view, @NonNull String title, @NonNull String message) {
        if (view.isAttachedToWindow()) {
            YLog.d(tag, "[pageIndex:" + ViewPagerPageManager.INSTANCE.getCurrentPage(0) + "]->" + title + ": " + message);
        }
    }
}
