/*
 * Checks whether the app may draw overlay windows and opens the system page for granting that
 * right. canOverlay relies on Settings.canDrawOverlays; on Android O and later, when that returns
 * false, it also checks the app-op directly. jump2Setting opens the overlay settings screen for
 * this package, for a result when given an Activity, and shows a toast when the screen is missing
 * or cannot be started.
 */
package com.lanvilio.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.common.extend.R;
import com.lanvilio.yltvcommon.abs.utils.IntentUtil;

/**
 * 悬浮窗权限
 */
public class OverlayWindowPermissionUtils {

    /**
     * Default request code used by the one-argument jump2Setting; with an Activity, the result
     * returns to that Activity's onActivityResult.
     */
    public static final int REQUEST_CODE_OVERLAY = 10088;

    public static boolean canOverlay(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Settings.canDrawOverlays(context);
        } else {
            if (Settings.canDrawOverlays(context)) {
                return true;
            }
            return canDrawOverlaysO(context);
        }
    }

    private static boolean canDrawOverlaysO(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
            return false;
        } else {
            // Only MODE_ALLOWED counts as permitted; any other mode is read as no permission.
            int result = appOpsManager.checkOpNoThrow(
                    "android:system_alert_window", android.os.Process.myUid(), context.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        }
    }

    public static void jump2Setting(Context context, int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            // The intent is checked for a matching screen before starting it; if none exists, the
            // user gets a toast instead.
            if (IntentUtil.isExist(context, intent)) {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A non-Activity context needs a new task to start an activity, and no result
                    // comes back in that case.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                ToastUtil.toast(AppWrapper.getApp(), R.string.setting_unenable_overlay_window);
            }
        } catch (Exception e) {
            // Any exception while opening settings ends in a toast instead of propagating.
            ToastUtil.toast(context, R.string.overlay_permission_is_closed_plz_open_it_in_settings);
        }
    }

    public static void jump2Setting(Context context) {
        jump2Setting(context, REQUEST_CODE_OVERLAY);
    }

}
