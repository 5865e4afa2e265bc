/*
 * Sends three kinds of analytics: buried-point events, IM user events and abnormal events, each
 * through its own upload call whose Response code and message are logged. Buried-point and
 * abnormal events are built from the caller's keyId, scenes and attribute map and uploaded on the
 * calling thread. User events are uploaded inside jobs posted to ThreadPool, so those methods
 * return before the upload runs. Each user event first passes through convertUserEventInfo, which
 * drops incomplete events. The page and lifecycle callbacks do nothing, and the class keeps no
 * state besides its log tag.
 */
package com.lanvilio.upload.analytic;

import android.content.Context;
import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.abnormal_event.AbnormalEvent;
import com.lanvilio.aqua.abnormal_event.AbnormalEventInfo;
import com.lanvilio.aqua.event_track.BuriedPointEvent;
import com.lanvilio.aqua.event_track.EventTrack;
import com.lanvilio.aqua.user_event.UserEvent;
import com.lanvilio.aqua.user_event.UserEventInfo;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.ylservice.chat.UserActionEventInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 上报埋点、用户行为和异常事件的代理对象
 */
public class AnalyticsDelegate implements IAnalyticsDelegate {

    private static final String TAG = "AnalyticsDelegate";

    /**
     * The page and lifecycle callbacks from here to onEvent, like onKillProcess, are empty, so
     * calling them has no effect.
     */
    @Override
    public void onPageStart(String pageName) {
    }

    @Override
    public void onPageEnd(String pageName) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onEvent(Context context, String eventId) {
    }

    /**
     * Runs synchronously on the caller's thread and waits for EventTrack.uploadBuriedPointEvent.
     * When attributes is null or empty, setAttributes is never called. Otherwise each entry is
     * copied into a new HashMap and logged as "key:value," with a trailing comma. For example,
     * {is_success=true} logs as "is_success:true,". The Response is only logged, so an upload
     * failure does not reach the caller.
     */
    @Override
    public void uploadBuriedPointEvent(String keyId, String scenes, Map<String, String> attributes) {
        BuriedPointEvent buriedPointEvent = new BuriedPointEvent();
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        if (attributes != null && attributes.size() > 0) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                hashMap.put(entry.getKey(), entry.getValue());
                stringBuilder.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
            }
            buriedPointEvent.setAttributes(hashMap);
        }
        buriedPointEvent.setKeyId(keyId);
        buriedPointEvent.setScenes(scenes);
        Response response = EventTrack.uploadBuriedPointEvent(buriedPointEvent);
        YLogHelper.logI(TAG, "uploadBuriedPointEvent scenes:" + scenes + " keyId:" + keyId
                +  " attributes:" + stringBuilder, " BizCode:" + response.getBizCode()
                + " Message:" + response.getMessage());
    }

    @Override
    public void uploadUserEventInfo(final UserActionEventInfo userActionEventInfo) {
        // The conversion and upload run later on a common ThreadPool job, and finish is empty. The
        // caller therefore gets no result, and an event that converts to null is silently skipped.
        ThreadPool.postCommonJob(new Job<Void>("uploadUserEventInfo") {
            @Override
            public Void run() {
                UserEventInfo userEventInfo = convertUserEventInfo(userActionEventInfo);
                if (userEventInfo == null) {
                    return null;
                }
                Response response = UserEvent.addEvent(userEventInfo);
                YLogHelper.logI(TAG, "uploadUserEventInfo", " BizCode:" + response.getBizCode()
                        + " Message:" + response.getMessage());
                return null;
            }

            @Override
            public void finish(Void aVoid) {

            }
        });

    }

    @Override
    public void uploadUserEventInfoList(final ArrayList<UserActionEventInfo> list) {
        ThreadPool.postCommonJob(new Job<Void>("uploadUserEventInfoList") {
            @Override
            public Void run() {
                // The empty-list check happens inside the job, so a job is still posted for a null
                // or empty list.
                if (list == null || list.isEmpty()) {
                    YLogHelper.logI(TAG, "uploadUserEventInfo list  : list empty");
                    return null;
                }
                ArrayList<UserEventInfo> userEventInfos = new ArrayList<>();
                // Invalid entries are dropped one by one. If every entry is dropped, addEvents is
                // still called with an empty list. The logged size is the input size, so 3 inputs
                // with 1 valid entry still log "list size:3".
                for (UserActionEventInfo userActionEventInfo : list) {
                    UserEventInfo userEventInfo = convertUserEventInfo(userActionEventInfo);
                    if (userEventInfo != null) {
                        userEventInfos.add(userEventInfo);
                    }
                }
                Response response = UserEvent.addEvents(userEventInfos);
                YLogHelper.logI(TAG, "uploadUserEventInfo " + " list size:" + list.size(),
                        " BizCode:" + response.getBizCode() + " Message:" + response.getMessage());
                return null;
            }

            @Override
            public void finish(Void aVoid) {

            }
        });
    }

    @Override
    public void uploadScreenshotEvent() {
        ThreadPool.postCommonJob(new Job<Void>("uploadScreenshotEvent") {
            @Override
            public Void run() {
                // The screenshot event has no attributes and does not go through
                // convertUserEventInfo, which would reject it for lacking the required session and
                // file keys. It is sent as a one-element list through addEvents.
                UserEventInfo userEventInfo = new UserEventInfo();
                userEventInfo.setScenes("im");
                userEventInfo.setKeyId("Screenshot");
                ArrayList<UserEventInfo> userEventInfos = new ArrayList<>();
                userEventInfos.add(userEventInfo);
                Response response = UserEvent.addEvents(userEventInfos);
                YLogHelper.logI(TAG, "uploadScreenshotEvent  "
                        + " BizCode:" + response.getBizCode() + " Message:" + response.getMessage());
                return null;
            }

            @Override
            public void finish(Void aVoid) {

            }
        });
    }

    @Override
    public void onKillProcess(Context context) {
    }

    /**
     * Returns null for a null info, a null or empty scenes or keyId, a null or empty attribute
     * map, or a map missing any required session or file key. Otherwise it returns a new
     * UserEventInfo whose attributes are a fresh HashMap copy.
     */
    private UserEventInfo convertUserEventInfo(UserActionEventInfo userActionEventInfo) {
        if (userActionEventInfo == null) {
            YLogHelper.logI(TAG, "uploadUserEventInfo : userActionEventInfo empty");
            return null;
        }
        String scenes = userActionEventInfo.getScenes();
        String keyId = userActionEventInfo.getKeyId();
        HashMap<String, String> attrs = userActionEventInfo.getAttributes();
        if (scenes == null || TextUtils.isEmpty(scenes) || keyId == null
                || TextUtils.isEmpty(keyId) || attrs == null || attrs.isEmpty()) {
            YLogHelper.logI(TAG, "uploadUserEventInfo :params empty");
            return null;
        }
        UserEventInfo userEventInfo = new UserEventInfo();
        HashMap<String, String> attributes = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : attrs.entrySet()) {
            attributes.put(entry.getKey(), entry.getValue());
            stringBuilder.append(entry.getKey()).append(":")
                    .append(entry.getValue()).append(",");
        }
        userEventInfo.setAttributes(attributes);
        userEventInfo.setKeyId(keyId);
        userEventInfo.setScenes(scenes);
        // The "convert" line is logged before the required-key check, so an event rejected below
        // still appears in the log as converted.
        YLogHelper.logI(TAG, "convert uploadUserEventInfo scenes:" + scenes
                + " keyId:" + keyId + " attributes:" + stringBuilder);
        // 缺少会话或文件的必需属性时不上报
        if (!attrs.containsKey(AnalyticEvent.UserEventAttributesKey.SessionId)
                || !attrs.containsKey(AnalyticEvent.UserEventAttributesKey.SessionName)
                || !attrs.containsKey(AnalyticEvent.UserEventAttributesKey.SessionType)
                || !attrs.containsKey(AnalyticEvent.UserEventAttributesKey.FileName)
                || !attrs.containsKey(AnalyticEvent.UserEventAttributesKey.FileSize)
                || !attrs.containsKey(AnalyticEvent.UserEventAttributesKey.FileType)) {
            return null;
        }
        return userEventInfo;
    }

    @Override
    public void uploadAbnormalEvent(String keyId, String scenes, Map<String, String> attributes) {
        // Follows the same steps as uploadBuriedPointEvent: it runs on the calling thread, copies
        // a non-empty attribute map, leaves attributes unset when the map is null or empty, and
        // only logs the Response from AbnormalEvent.uploadAbnormalEvent.
        AbnormalEventInfo abnormalEventInfo = new AbnormalEventInfo();
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        if (attributes != null && attributes.size() > 0) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                hashMap.put(entry.getKey(), entry.getValue());
                stringBuilder.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
            }
            abnormalEventInfo.setAttributes(hashMap);
        }
        abnormalEventInfo.setKeyId(keyId);
        abnormalEventInfo.setScenes(scenes);
        Response response = AbnormalEvent.uploadAbnormalEvent(abnormalEventInfo);
        YLogHelper.logI(TAG, "uploadAbnormalEvent scenes:" + scenes + " keyId:" + keyId
                +  " attributes:" + stringBuilder, " BizCode:" + response.getBizCode()
                       + " Message:" + response.getMessage());

    }
}
