/*
 * Contract that AnalyticsManager forwards to: one method per event kind, with parameters passed
 * through unchanged, covering lifecycle and page events, clicks, business-code and abnormal
 * events, user actions, screenshots and process death.
 */
package com.lanvilio.upload.analytic;

import android.content.Context;

import com.lanvilio.ylservice.chat.UserActionEventInfo;

import java.util.ArrayList;
import java.util.Map;

public interface IAnalyticsDelegate {
    void onResume(Context context);

    void onPause(Context context);

    void onPageStart(String pageName);

    void onPageEnd(String pageName);

    void onEvent(Context context, String eventId);

    void uploadBuriedPointEvent(String code, String businessName, Map<String, String> extra);

    void uploadAbnormalEvent(String eventCode, String message, Map<String, String> extra);

    void uploadUserEventInfo(UserActionEventInfo eventInfo);

    void uploadScreenshotEvent();

    void uploadUserEventInfoList(ArrayList<UserActionEventInfo> eventInfoList);

    void onKillProcess(Context context);
}
