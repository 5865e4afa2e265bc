/*
 * Decides which UI features to offer by combining config switches from GeneralConfig and
 * MeetingConfig with installed-component checks from AppCapacityUtil. Each isShow method returns
 * false as soon as a config switch is off, so the package manager is queried only when the config
 * allows the feature. getAppVersion trims the installed version name to a configured number of
 * dot-separated parts.
 */
package com.lanvilio.utils;

import android.content.Intent;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ApkUtil;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.config.MeetingConfig;

import java.util.Arrays;

/**
 * Description：App能力判断
 */
public class AppAbilityUtil {
    private static final String TAG = "AppAbilityUtil";

    // 判断文件系统是否有文件管理器
    public static boolean hasFileManager() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // Pins the query to the system documents UI package, so other apps that handle GET_CONTENT
        // do not count as a file manager.
        intent.setPackage("com.android.documentsui");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        boolean hasActivityWithAction = AppCapacityUtil.hasActivityWithAction(intent);
        YLog.i(TAG, "hasFileManager = " + hasActivityWithAction);
        return hasActivityWithAction;
    }

    public static boolean hasWhiteBoardApp() {
        return AppCapacityUtil.hasActivityWithAction(AppCapacityUtil.ACTION_WHITEBOARD);
    }


    // 判断是否存在会议投屏应用
    private static boolean hasLanvilioMeetingApp() {
        return AppCapacityUtil.hasReceiverWithAction(AppCapacityUtil.ACTION_LANVILIO_MEETING);
    }


    /**
     * 判断是否需要设置默认地址
     */
    public static boolean needSetDefaultAddress() {
        boolean isEnable = GeneralConfig.isYtmsEnable();
        boolean hasApp = hasLanvilioMeetingApp();
        YLog.i(TAG, "needSetDefaultAddress isEnable = " + isEnable + "，hasApp = " + hasApp);
        // A default address is needed only when the config enables it and no receiver answers
        // ACTION_LANVILIO_MEETING.
        return isEnable && !hasApp;
    }

    /**
     * Needs both the config switch and a receiver for the meeting action; if either is missing,
     * the code is hidden.
     */
    public static boolean isShowProjectionCode() {

        if (!MeetingConfig.isShowProjectionCode()) {
            return false;
        }
        if (!hasLanvilioMeetingApp()) {
            return false;
        }
        return true;
    }

    public static boolean isShowScanToTakeAway() {

        if (!GeneralConfig.isShowScanToTakeaway()) {
            return false;
        }

        return true;
    }

    public static boolean isShowNetDisk() {
        if (!MeetingConfig.isShowNetDisk()) {
            return false;
        }

        return true;
    }

    /**
     * Same two-step rule as isShowProjectionCode: the config switch first, then the meeting
     * receiver.
     */
    public static boolean isShowCreateMeeting() {
        if (!MeetingConfig.isShowCreateMeeting()) {
            return false;
        }

        if (!hasLanvilioMeetingApp()) {
            return false;
        }

        return true;
    }

    /**
     * Depends only on the Ytms config switch and checks no installed app.
     */
    public static boolean isShowFeedBack() {
        if (!GeneralConfig.isYtmsEnable()) {
            return false;
        }
        return true;
    }


    /**
     * Needs the config switch plus an activity that resolves the file-transfer action with the
     * default category.
     */
    public static boolean isShowFileTransfer() {
        if (!MeetingConfig.isShowFileTransfer()) {
            return false;
        }
        if (!AppCapacityUtil.hasActivityWithAction(AppCapacityUtil.ACTION_FILE_TRANSFER)) {
            return false;
        }
        return true;
    }

    public static String getAppVersion() {
        int produceVersionNumber = GeneralConfig.getProductVersionNumberOfCount();
        String appVersion = ApkUtil.getAppVersionName(AppWrapper.getApp());
        String[] items = appVersion.split("\\.");
        int appVersionLength = items.length;
        if (produceVersionNumber >= 0 && produceVersionNumber < appVersionLength) {
            return String.join(".", Arrays.copyOf(items, produceVersionNumber));
        }
        return appVersion;
    }


}
