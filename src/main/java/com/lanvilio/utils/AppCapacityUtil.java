/*
 * Asks the application context's PackageManager which components answer a given action or intent.
 * The has* methods log each match and return true when the query yields at least one entry. The
 * getAppPackageName* methods instead return the first match whose owning app is enabled, or an
 * empty string. isAppEnabled supports those lookups and is also public. The action constants are
 * the strings handed to these queries by AppAbilityUtil and other callers.
 */
package com.lanvilio.utils;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.util.List;

/**
 * Description：App的功能判断
 */

public class AppCapacityUtil {
    public static final String ACTION_AQUA_SERVICE_BIND = "com.lanvilio.aqua.fusion.FusionService";
    public static final String ACTION_FILE_TRANSFER = "lanvilio.intent.action.FILE_ASSISTANT";
    public static final String ACTION_WHITEBOARD = "lanvilio.action.WHITEBOARD";
    public static final String ACTION_LANVILIO_MEETING = "com.lanvilio.projection.UPGRADE_MEETING";
    private static final String TAG = "AppCapacityUtil";
    /**
     * 是否存在指定ACTION的SERVICE
     */
    public static boolean hasServiceWithAction(String action) {
        YLog.i(TAG, "hasServiceWithAction action:" + action);
        // A null or empty action returns false before any Intent is built.
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        // The intent carries only the action and flags are 0, so every service declaring that
        // action counts, whatever its package or enabled state.
        List<ResolveInfo> resolveInfos = AppWrapper.getApp().getPackageManager()
                .queryIntentServices(new Intent(action), 0);
        YLog.i(TAG, "hasServiceWithAction resolveInfos.size:" + resolveInfos.size());
        for (ResolveInfo resolveInfo : resolveInfos) {
            // The loop only logs; the result counts every entry, including any with a null
            // serviceInfo.
            if (resolveInfo.serviceInfo != null) {
                YLog.i(TAG, "resolveInfos info.packageName:" + resolveInfo.serviceInfo.packageName);
                YLog.i(TAG, "resolveInfos info.name:" + resolveInfo.serviceInfo.name);
                YLog.i(TAG, "resolveInfos info.processName:" + resolveInfo.serviceInfo.processName);
                YLog.i(TAG, "resolveInfos info.enabled:" + resolveInfo.serviceInfo.enabled);
                YLog.i(TAG, "resolveInfos info.=========================");
            }
        }
        return resolveInfos.size() > 0 ? true : false;
    }

    /**
     * 是否存在指定ACTION的BROADCAST
     */
    public static boolean hasReceiverWithAction(String action) {
        YLog.i(TAG, "hasReceiverWithAction action:" + action);
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        // Receivers come back in ResolveInfo.activityInfo, not serviceInfo, which is why this loop
        // reads activityInfo.
        List<ResolveInfo> resolveInfos = AppWrapper.getApp().getPackageManager().queryBroadcastReceivers(new Intent(action), 0);
        YLog.i(TAG, "hasReceiverWithAction resolveInfos.size:" + resolveInfos.size());
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo != null) {
                YLog.i(TAG, "resolveInfos info.packageName:" + resolveInfo.activityInfo.packageName);
                YLog.i(TAG, "resolveInfos info.name:" + resolveInfo.activityInfo.name);
                YLog.i(TAG, "resolveInfos info.processName:" + resolveInfo.activityInfo.processName);
                YLog.i(TAG, "resolveInfos info.enabled:" + resolveInfo.activityInfo.enabled);
                YLog.i(TAG, "resolveInfos info.=========================");
            }
        }
        return resolveInfos.size() > 0 ? true : false;
    }

    /**
     * 是否存在指定ACTION的ACTIVITY
     *
     */
    public static boolean hasActivityWithAction(String action) {
        YLog.i(TAG, "hasActivityWithAction action:" + action);
        if (TextUtils.isEmpty(action)) {
            return false;
        }

        // With MATCH_DEFAULT_ONLY, only activities that declare CATEGORY_DEFAULT match, the same
        // set an implicit startActivity would consider.
        List<ResolveInfo> resolveInfos = AppWrapper.getApp().getPackageManager().queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY);
        YLog.i(TAG, "hasActivityWithAction resolveInfos.size:" + resolveInfos.size());
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo != null) {
                YLog.i(TAG, "resolveInfos info.packageName:" + resolveInfo.activityInfo.packageName);
                YLog.i(TAG, "resolveInfos info.name:" + resolveInfo.activityInfo.name);
                YLog.i(TAG, "resolveInfos info.processName:" + resolveInfo.activityInfo.processName);
                YLog.i(TAG, "resolveInfos info.enabled:" + resolveInfo.activityInfo.enabled);
                YLog.i(TAG, "resolveInfos info.=========================");
            }
        }
        return resolveInfos.size() > 0 ? true : false;
    }

    /**
     * 是否存在能处理指定Intent的ACTIVITY
     *
     */
    public static boolean hasActivityWithAction(Intent intent) {
        YLog.i(TAG, "hasActivityWithAction intent");
        if (intent == null) {
            return false;
        }

        List<ResolveInfo> resolveInfos = AppWrapper.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        YLog.i(TAG, "hasActivityWithAction resolveInfos.size:" + resolveInfos.size());
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo != null) {
                YLog.i(TAG, "resolveInfos info.packageName:" + resolveInfo.activityInfo.packageName);
                YLog.i(TAG, "resolveInfos info.name:" + resolveInfo.activityInfo.name);
                YLog.i(TAG, "resolveInfos info.processName:" + resolveInfo.activityInfo.processName);
                YLog.i(TAG, "resolveInfos info.enabled:" + resolveInfo.activityInfo.enabled);
                YLog.i(TAG, "resolveInfos info.=========================");
            }
        }
        return resolveInfos.size() > 0 ? true : false;
    }

    /**
     * 是否存在指定ACTION的SERVICE，且对应的App有效
     *
     */
    public static String getAppPackageNameWithSerivecAction(String action) {
        YLog.i(TAG, "getAppPackageNameWithSerivecAction action:" + action);
        if (TextUtils.isEmpty(action)) {
            return "";
        }

        // Starts as "" so callers get an empty string, never null, when nothing qualifies.
        String packageName = "";
        List<ResolveInfo> resolveInfos = AppWrapper.getApp().getPackageManager()
                .queryIntentServices(new Intent(action), 0);
        YLog.i(TAG, "getAppPackageNameWithSerivecAction resolveInfos.size:" + resolveInfos.size());
        for (ResolveInfo resolveInfo : resolveInfos) {
            // The first service whose package is enabled wins and the loop stops; disabled
            // packages are skipped. When several apps qualify, the PackageManager's list order
            // decides.
            if (resolveInfo.serviceInfo != null && isAppEnabled(resolveInfo.serviceInfo.packageName)) {
                packageName = resolveInfo.serviceInfo.packageName;
                break;
            }
        }
        YLog.i(TAG, "getAppPackageNameWithSerivecAction packageName:" + packageName);
        return packageName;
    }

    /**
     * 是否存在指定ACTION的ACTIVITY，且对应的App有效
     *
     */
    public static String getAppPackageNameWithActivityAction(String action) {
        YLog.i(TAG, "getAppPackageNameWithActivityAction action:" + action);
        if (TextUtils.isEmpty(action)) {
            return "";
        }

        String packageName = "";
        List<ResolveInfo> resolveInfos = AppWrapper.getApp().getPackageManager().queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY);
        YLog.i(TAG, "getAppPackageNameWithActivityAction resolveInfos.size:" + resolveInfos.size());
        for (ResolveInfo resolveInfo : resolveInfos) {
            // Same first-enabled-match rule as the service lookup, applied to default-category
            // activities.
            if (resolveInfo.activityInfo != null && isAppEnabled(resolveInfo.activityInfo.packageName)) {
                packageName = resolveInfo.activityInfo.packageName;
                break;
            }
        }
        YLog.i(TAG, "getAppPackageNameWithActivityAction packageName:" + packageName);
        return packageName;
    }

    /**
     * 判断app包是否有效
     */
    public static boolean isAppEnabled(String packageName) {
        YLog.i(TAG, "isAppEnabled packageName:" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = AppWrapper.getApp().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            // Throws NameNotFoundException for a package that is not installed; the catch leaves
            // applicationInfo null, so the result is false.
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, "isAppEnabled error:" + e.getMessage());

        }
        // Installed but disabled in settings also yields false.
        boolean isAppEnabled = applicationInfo != null && applicationInfo.enabled;
        YLog.i(TAG, "isAppEnabled packageName:" + packageName + ",isAppEnabled:" + isAppEnabled);
        return isAppEnabled;
    }

}
