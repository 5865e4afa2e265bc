/*
 * Drives multiple media streams through static native calls. Lookups map between device ids, talk
 * ids and user ids and return a Response at once, while start, stop, video and update operations
 * report completion through a Callback. Observers added here receive MeetingMultiStreamObserver
 * events.
 */
package com.lanvilio.aqua.meeting_multi_stream;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_common.MediaContent;

import java.util.ArrayList;

public class MeetingMultiStream {
    public static native Response<Integer> getMultiStreamTalkId(String deviceId);

    public static native Response<ArrayList<Integer>> getTalkIds();

    public static native Response<MediaContent> getMediaContent(String deviceId);

    public static native Response<ArrayList<Integer>> getMultiStreamUserId();

    public static native Response<String> getMultiStreamUserDeviceId(int talkId);

    public static native Response<Integer> getMultiStreamTalkIdByUserId(int userId);

    /**
     * Takes a whole list of ids, so several streams start or stop in one native call, and the Void
     * callback carries only the outcome.
     */
    public static native void startMultiStreams(ArrayList<String> ids, Callback<Void> cb);

    public static native void stopMultiStreams(ArrayList<String> ids, Callback<Void> cb);

    public static native void setMultiStreamVideoOn(String deviceId, Callback<Void> cb);

    public static native void setMultiStreamVideoOff(String deviceId, Callback<Void> cb);

    public static native void setMultiStreamUserVideoOn(int userId, Callback<Void> cb);

    public static native void setMultiStreamUserVideoOff(int userId, Callback<Void> cb);

    public static native void updateMultiStreamUsers(ArrayList<MultiStreamUserInfo> users, Callback<Void> cb);

    /**
     * Selects the camera by integer index, unlike the device-id strings used by the video calls
     * above.
     */
    public static native void setCameraAvailable(int cameraIndex, boolean available, Callback<Void> cb);

    public static native void addObserver(MeetingMultiStreamObserver observer);

    public static native void removeObserver(MeetingMultiStreamObserver observer);
}
