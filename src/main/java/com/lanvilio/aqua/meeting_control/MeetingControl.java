/*
 * Static entry points for meeting control, all declared native, so any call fails with
 * UnsatisfiedLinkError unless a loaded native library provides that method. Every call except the
 * observer pair takes the int meetingId first. Calls come in two styles: void methods that take a
 * Callback, and methods that return a Response directly. Enum-like results arrive as the Data box
 * of the matching annotation type; callers read them with getData and compare against that type's
 * constants.
 */
package com.lanvilio.aqua.meeting_control;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class MeetingControl {
    /**
     * Every method is static, so an instance is never needed to call them.
     */
    public MeetingControl() {
    }

    /**
     * Takes a MeetingControlObserver whose overridden methods serve as event hooks; removeObserver
     * takes the same type.
     */
    public static native void addObserver(MeetingControlObserver observer);

    public static native void removeObserver(MeetingControlObserver observer);

    /**
     * Void calls return nothing, so whatever outcome they report reaches the caller only through
     * the Callback argument.
     */
    public static native void muteAll(int meetingId, Callback<Void> callback);

    public static native void unmuteAll(int meetingId, Callback<Void> callback);

    public static native void rejectAllHandUp(int meetingId, Callback<Void> callback);

    public static native void startCoopshareSpeaker(int meetingId, Callback<Void> callback);

    public static native void stopCoopshareSpeaker(int meetingId, Callback<Void> callback);

    public static native void lobbyAdmitAll(int meetingId, Callback<Void> callback);

    public static native void lobbyRefuseAll(int meetingId, Callback<Void> callback);

    public static native void startRecord(int meetingId, Callback<Void> callback);

    public static native void stopRecord(int meetingId, Callback<Void> callback);

    public static native void pauseRecord(int meetingId, Callback<Void> callback);

    public static native void resumeRecord(int meetingId, Callback<Void> callback);

    /**
     * The result comes back as the return value. RecordInfo nests a RecordOperator, a ResultInfo
     * and a BackupRecordInfo.
     */
    public static native Response<RecordInfo> getRecordInfo(int meetingId);

    public static native Response<Void> closeRecordNotify(int meetingId);

    /**
     * Read the boxed value with getData and compare it with RecordState.Stopped through
     * RecordState.Paused.
     */
    public static native Response<RecordState.Data> getRecordState(int meetingId);

    public static native Response<RecordNotifyState.Data> getRecordNotifyState(int meetingId);

    public static native void getSubjectIdsSharingRecord(int meetingId, Callback<ArrayList<String>> callback);

    /**
     * Additions and removals are passed as two separate lists in a single call.
     */
    public static native void modifyShareRecordUsers(int meetingId, ArrayList<String> addUserIds, ArrayList<String> removeUserIds, Callback<Void> callback);

    public static native void shareRecordTo(int meetingId, ArrayList<String> userIds, Callback<Void> callback);

    public static native Response<String> getCheckInUrl(int meetingId);

    public static native Response<String> getManageUsersUrl(int meetingId);

    /**
     * Unlike the other URL getters, this one also needs a voteId string.
     */
    public static native Response<String> getMeetingEditVoteUrl(int meetingId, String voteId);

    public static native Response<String> getRollcallUrl(int meetingId);

    public static native Response<String> getMeetingCreateVoteUrl(int meetingId);

    public static native Response<String> getMeetingCtrlUrl(int meetingId);

    public static native Response<String> getLayoutSettingUrl(int meetingId);

    public static native void startLiveStream(int meetingId, Callback<Void> callback);

    public static native void stopLiveStream(int meetingId, Callback<Void> callback);

    public static native void pauseLiveStream(int meetingId, Callback<Void> callback);

    public static native void resumeLiveStream(int meetingId, Callback<Void> callback);

    /**
     * The general and platform-specific getters each return one LiveStreamInfo, while
     * getThirdPartyLiveStreamInfo returns a list of them.
     */
    public static native Response<LiveStreamInfo> getLiveStreamInfo(int meetingId);

    public static native Response<LiveStreamState.Data> getAllLiveStreamState(int meetingId);

    /**
     * Each list element is a LiveStreamPlatform.Data holding one int code.
     */
    public static native Response<ArrayList<LiveStreamPlatform.Data>> getLiveStreamPlatforms(int meetingId);

    public static native Response<LiveStreamInfo> getYoutubeLiveStreamInfo(int meetingId);

    public static native Response<String> getStartYoutubeLiveStreamUrl(int meetingId);

    public static native void stopYoutubeLiveStream(int meetingId, Callback<Void> callback);

    public static native Response<LiveStreamState.Data> getThirdPartyLiveStreamState(int meetingId);

    public static native Response<ArrayList<LiveStreamInfo>> getThirdPartyLiveStreamInfo(int meetingId);

    /**
     * onBarrageUpdated passes only a meeting id, so the BarrageInfo content itself is read through
     * this call.
     */
    public static native Response<BarrageInfo> getBarrage(int meetingId);

    public static native Response<Void> requestFeedbackAudioInfo(int meetingId);
}
