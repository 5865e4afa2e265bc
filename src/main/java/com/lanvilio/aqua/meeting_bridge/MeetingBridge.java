package com.lanvilio.aqua.meeting_bridge;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Static native calls. The queries return a Response synchronously, updateMediaStream reports
 * through its callback, and observers added here receive MeetingBridgeObserver signals.
 */
public class MeetingBridge {
    /**
    * 获取指定媒体类型对应的流信息
    *@return 流信息
    */
    public static native Response<StreamId> getPostMediaStreamInfo(int userId, int mediaType);

    /**
    * 设置发送端的替身信息
    */
    public static native Response<Void> setSenderStandin(int senderId, int meetingType, int standinUserId);

    /**
    * 更新媒体流关联的用户信息
    *@param addedInfos 新增媒体流关联的用户信息
    *@param removedInfos 删除媒体流关联的用户信息
    *@param callback 回调
    */
    public static native void updateMediaStream(int meetingId, ArrayList<MediaUserInfo> addedInfos, ArrayList<MediaUserInfo> removedInfos, Callback<Void> callback);

    /**
    * add meeting signals observer
    *@param observer observer
    */
    public static native void addMeetingBridgeSignalsObserver(MeetingBridgeObserver observer);

    /**
    * remove meeting signals observer
    *@param observer observer
    */
    public static native void removeMeetingBridgeSignalsObserver(MeetingBridgeObserver observer);

}
