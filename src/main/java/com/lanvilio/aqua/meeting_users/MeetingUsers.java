/*
 * Declares static native entry points for reading and changing a meeting's participants: user
 * lookups, host and role changes, invitations, media on/off, lobby and removal, check-in, avatars,
 * interpretation, sharing and observer registration. Every method except addObserver and
 * removeObserver takes an int id as its first argument. Query calls mostly return a Response<T>
 * directly, while actions return void and report through a Callback<T>. The class has no static
 * initializer, so the native library must be loaded before the first call, or the JVM throws
 * UnsatisfiedLinkError.
 */
package com.lanvilio.aqua.meeting_users;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.talk_common.PipWindowInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Suppresses warnings for native methods that have no Java callers.
 */
@SuppressWarnings("unused")
public class MeetingUsers {
    public static native Response<MeetingUserInfo> getCurrentUserInfo(int id);

    public static native Response<MeetingUserInfo> getUserInfo(int id, int userId);

    public static native Response<ArrayList<MeetingUserInfo>> findUsers(int id, ArrayList<Integer> userIds);

    /**
     * Takes the same inputs as findUsers plus a boolean flag passed through to the native side.
     */
    public static native Response<ArrayList<MeetingUserInfo>> findUserIncludeBo(int id, ArrayList<Integer> userIds, boolean includeBoUser);

    public static native Response<Boolean> getUserFaceFocusEnable(int id, int userId);

    /**
     * Unlike most setters here, this reports its outcome synchronously in the Response rather than
     * through a Callback.
     */
    public static native Response<Void> setUserFaceFocusEnable(int id, int userId, boolean enable);

    public static native void setDisplayName(int id, int userId, String displayName, Callback<Void> callback);

    public static native void claimHost(int id, String hostPin, Callback<Void> callback);

    public static native void inviteUser(int id, int inviteType, ArrayList<String> peopleNumber, Callback<Void> callback);

    public static native void cancelInvite(int id, String callId, Callback<Void> callback);

    public static native void deleteInviteUsers(int id, int inType, String callId, Callback<Void> callback);

    public static native void setRole(int id, int userId, int role, Callback<Void> callback);

    public static native void replyHandUp(int id, int userId, boolean isLower, Callback<Void> callback);

    public static native Response<ArrayList<UserSimpleInfo>> getHandUpUsers(int id);

    public static native Response<ArrayList<InviteUserInfo>> searchInviteUsers(int id, String keyword);

    public static native Response<ArrayList<InviteUserInfo>> getInviteRecords(int id);

    public static native Response<ArrayList<InviteUserInfo>> getInviteUsers(int id);

    /**
     * Unlike most queries here, the stats arrive through a Callback rather than a returned
     * Response.
     */
    public static native void getCallStats(int id, int userId, Callback<CallStats> callback);

    public static native void setAudioRecvOn(int id, int userId, boolean isOn, Callback<Void> callback);

    public static native void setAudioSendOn(int id, int userId, boolean isOn, Callback<Void> callback);

    public static native void setVideoSendOn(int id, int userId, boolean isOn, Callback<Void> callback);

    public static native void removeUser(int id, int userId, Callback<Void> callback);

    /**
     * This is removeUser with two extra flags; setInLobby2 extends setInLobby the same way with
     * allowJoinWeb.
     */
    public static native void removeUser2(int id, int userId, boolean isBlacklist, boolean allowJoinWeb, Callback<Void> callback);

    public static native void setInLobby(int id, int userId, boolean isInLobby, Callback<Void> callback);

    public static native void setAllowChat(int id, int userId, boolean isAllow, Callback<Void> callback);

    public static native Response<Void> updateCheckInRecordPath(int id, String path);

    public static native Response<CheckInInfo> getCheckInInfo(int id);

    public static native void downloadAvatar(int id, ArrayList<Integer> userIds, Callback<Void> callback);

    /**
     * Downloads avatars by subject-id strings, where downloadAvatar takes integer user ids; both
     * report only completion through Callback<Void>.
     */
    public static native void downloadAvatar2(int id, ArrayList<String> subjectIds, Callback<Void> callback);

    public static native Response<ArrayList<UserSimpleInfo>> getUsers(int id, UserQueryInfo query);

    /**
     * Asynchronous search over the same UserQueryInfo that getUsers answers synchronously; the
     * result list arrives in the callback.
     */
    public static native void searchUsers(int id, UserQueryInfo query, String keyword,
                                          Callback<ArrayList<UserSimpleInfo>> callback);


    public static native void setInLobby2(int id, int userId, boolean isInLobby, boolean allowJoinWeb, Callback<Void> callback);

    public static native void checkIn(int id, Callback<Void> callback);

    /**
     * control and action are plain ints passed through unchanged, with no checking on the Java
     * side.
     */
    public static native void sendFecc(int id, int userId, int control, int action, Callback<Void> callback);

    public static native void grantLocalRecordPermission(int id, int userId, Callback<Void> callback);

    public static native void revokeLocalRecordPermission(int id, int userId, Callback<Void> callback);

    /**
     * Each map value is a list, so several MeetingUserInfo records can come back under one key.
     */
    public static native Response<HashMap<String, ArrayList<MeetingUserInfo>>> getUsersBySubjectIds(int id,
                                                                                                    ArrayList<String> subjectIds);

    public static native Response<ParticipantCount> getParticipantCountInfo(int id);

    public static native Response<Boolean> isExistHost(int id);

    public static native Response<RollcallUserInfo> getRollcallUserInfo(int id);

    /**
     * The return type is written with its full package because only PipWindowInfo from talk_common
     * is imported, not UserPipWindowInfo.
     */
    public static native Response<com.lanvilio.aqua.media_common.UserPipWindowInfo> getCurrentFacePipWindowInfo(int id);

    public static native void updateFacePipWindowInfo(int id, PipWindowInfo pipWindowInfo, Callback<Void> callback);

    public static native Response<SpeakerInfo> getCurrentSpeakerInfo(int id);

    public static native Response<ArrayList<InterpreterInfo>> getInterpreters(int id);

    public static native Response<InterpreterInfo> getSelfInterpretInfo(int id);

    public static native void updateInterpreters(int id, ArrayList<InterpreterInfo> interpreters, Callback<Void> callback);

    /**
     * startInterpretation and updateInterpreters take the same ArrayList<InterpreterInfo>, while
     * stopInterpretation takes no list.
     */
    public static native void startInterpretation(int id, ArrayList<InterpreterInfo> interpreters, Callback<Void> callback);

    public static native void stopInterpretation(int id, Callback<Void> callback);

    public static native void sendFeedback(int id, int userId, int feedbackType, Callback<Void> callback);

    public static native void stopShare(int id, int userId, Callback<Void> callback);

    public static native void stopWhiteboard(int id, int userId, Callback<Void> callback);

    public static native Response<ArrayList<TranslationLanguage>> getTranslationLanguages(int id);

    public static native void sendDtmf(int id, int userId, String num, Callback<Void> callback);

    public static native Response<Integer> getVideoOnUserCount(int id);

    /**
     * getSharers and getWhiteboards return bare integer lists, while getSharesInfos returns
     * SharerInfo objects.
     */
    public static native Response<ArrayList<Integer>> getSharers(int id);

    public static native Response<ArrayList<Integer>> getWhiteboards(int id);

    public static native Response<ArrayList<SharerInfo>> getSharesInfos(int id);

    public static native Response<Boolean> hasOtherSharer(int id);

    public static native Response<Boolean> hasOtherWhiteboard(int id);

    public static native Response<ArrayList<MeetingUserInfo>> getJoinedUserInfo(int id, ArrayList<String> subjects);

    /**
     * 添加会议中用户相关的观察者
     *
     * @param observer 回调
     */
    public static native void addObserver(MeetingUsersObserver observer);

    /**
     * 移除会议用户相关的观察者
     *
     * @param observer 会议用户观察者
     */
    public static native void removeObserver(MeetingUsersObserver observer);
}
