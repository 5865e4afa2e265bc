/*
 * Routes analytics calls from anywhere in the app to one pluggable delegate held in static fields.
 * setDelegate installs the delegate and an upload flag, and every other method forwards its
 * arguments unchanged to it. Any call made while no delegate is set is silently dropped, so
 * setDelegate must run before events are expected to reach the backend. The static state has no
 * locking, so the last setDelegate call wins.
 */
package com.lanvilio.upload.analytic;

import android.content.Context;

import com.lanvilio.ylservice.chat.UserActionEventInfo;

import java.util.ArrayList;
import java.util.Map;

public class AnalyticsManager {
    /**
     * Shared by every forwarding method; stays null until setDelegate runs, and each method checks
     * it before use.
     */
    private static IAnalyticsDelegate mInstance;
    /**
     * Defaults to false; only onResume consults it, through executeAnalytics.
     */
    private static boolean mEnable;

    public static void setDelegate(IAnalyticsDelegate instance, boolean needUpload) {
        mInstance = instance;
        mEnable = needUpload;
    }

    public static void onResume(Context context) {
        // onResume is the only forwarder gated by the upload flag; onPause and every other method
        // forward whenever a delegate is present, even with the flag false.
        if (executeAnalytics() && mInstance != null) {
            mInstance.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (mInstance != null) mInstance.onPause(context);
    }


    /**
     * 页面开始事件
     *
     * @param pageName 当前页面名字
     */
    public static void onPageStart(String pageName) {
        if (mInstance != null) mInstance.onPageStart(pageName);
    }

    /**
     * 页面结束事件
     *
     * @param pageName 当前页面名字
     */
    public static void onPageEnd(String pageName) {
        if (mInstance != null) mInstance.onPageEnd(pageName);
    }

    /**
     * 控件的点击类事件
     */

    public static void onEvent(Context context, String eventId) {
        if (mInstance != null) mInstance.onEvent(context, eventId);
    }

    /**
     * 业务码埋点
     */
    public static void uploadBuriedPointEvent(String code, String businessName, Map<String, String> extra) {
        if (mInstance != null) mInstance.uploadBuriedPointEvent(code, businessName, extra);
    }

    /**
     * 上传异常业务码事件
     */

    public static void uploadAbnormalEvent(String eventCode, String message, Map<String, String> extra) {
        if (mInstance != null) mInstance.uploadAbnormalEvent(eventCode, message, extra);
    }

    /**
     * 用户操作相关上传
     */
    public static void uploadUserEventInfo(UserActionEventInfo eventInfo) {
        if (mInstance != null) mInstance.uploadUserEventInfo(eventInfo);
    }

    /**
     * 截屏事件
     */
    public static void uploadScreenshotEvent() {
        if (mInstance != null) mInstance.uploadScreenshotEvent();
    }

    /**
     * 上传行为事件信息列表
     */
    public static void uploadUserEventInfoList(ArrayList<UserActionEventInfo> eventInfoList) {
        if (mInstance != null) mInstance.uploadUserEventInfoList(eventInfoList);
    }

    /**
     * App进程被杀
     */
    public static void onKillProcess(Context context) {
        if (mInstance != null) mInstance.onKillProcess(context);
    }

    private static boolean executeAnalytics() {
        return mEnable;
    }
}
