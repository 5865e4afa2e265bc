/*
 * Reports whether at least one activity can handle an Intent, returning false instead of throwing
 * when either argument is null.
 */
package com.lanvilio.yltvcommon.abs.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanvilio.base.debug.YLog;

public class IntentUtil {
    private final static String TAG = "IntentUtil";

    // 检查Intent是否可执行
    public static boolean isExist(Context context, Intent intent) {
        if (context == null) {
            YLog.e(TAG, "isExist: context=" + context);
            return false;
        }
        if (intent == null) {
            YLog.e(TAG, "isExist: intent=" + intent);
            return false;
        }

        int size;
        // All API levels query with MATCH_DEFAULT_ONLY. Activities without CATEGORY_DEFAULT
        // therefore never count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later need the flags wrapped in ResolveInfoFlags; older levels take the
            // plain int overload below.
            size = context.getPackageManager().queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY)).size();
        } else {
            size = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size();
        }
        // Any single matching activity is enough for true; the size is used only for this check.
        return size > 0;
    }
}
