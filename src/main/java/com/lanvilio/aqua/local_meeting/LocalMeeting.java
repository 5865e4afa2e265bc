/*
 * Static native entry points for a local meeting: looking up the current meeting id and its info,
 * joining, starting a meeting at once, leaving or ending, toggling share, interactive share,
 * whiteboard and video, listing users, registering MeetingObserver callbacks and applying a
 * MediaSetting. Lookups return a Response synchronously, while actions report through a Callback.
 * Most calls take the int localMeetingId.
 */
package com.lanvilio.aqua.local_meeting;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_setting.MediaSetting;

import java.util.ArrayList;

public class LocalMeeting {

    public static native Response<Integer> getLocalMeetingId();

    public static native Response<Boolean> isExistLocalMeeting(int localMeetingId);

    public static native Response<LocalMeetingInfoData> getLocalMeetingInfo(int localMeetingId);

    /**
     * join and meetingNow hand back an Integer through their callback rather than a Response.
     */
    public static native void join(JoinMeetingParams data, LocalMeetingConfig localMeetingConfig, Callback<Integer> callback);

    public static native void leave(int localMeetingId, Callback<Void> callback);

    public static native void end(int localMeetingId, Callback<Void> callback);

    /**
     * meetingNow takes the meeting_common MediaConfig as its first argument, a different type from
     * the local_meeting MediaConfig carried inside MeetingNowParams, so both are passed side by
     * side.
     */
    public static native void meetingNow(com.lanvilio.aqua.meeting_common.MediaConfig mediaConfig, MeetingNowParams data, Callback<Integer> callback);

    public static native void setShare(int localMeetingId, boolean isSharing, Callback<Void> callback);

    public static native void setInteractedShare(int localMeetingId, boolean isSharing, Callback<Void> callback);

    public static native void setWhiteboard(int localMeetingId, boolean isOpen, Callback<Void> callback);

    public static native void setVideo(int localMeetingId, boolean isOpen, Callback<Void> callback);

    public static native Response<LocalMeetingUserInfo> getCurrentUserInfo(int localMeetingId);

    public static native Response<LocalMeetingUserInfo> getUser(int localMeetingId, int userId);

    public static native Response<ArrayList<LocalMeetingUserInfo>> getUsers(int localMeetingId);

    public static native void addObserver(MeetingObserver meetingObserver);

    public static native void removeObserver(MeetingObserver meetingObserver);

    public static native Response<Void> setMediaSetting(int localMeetingId, MediaSetting mediaSetting);
}
