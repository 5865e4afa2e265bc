/*
 * Exposes the meeting API as static native methods, so every call crosses into a native library
 * through JNI and has no Java body. Calls come in two shapes. Synchronous ones return a Response
 * that wraps the result. Asynchronous ones return void and report through a Callback or CallbackEx
 * completion. The credential lookups deliver a CredentialInfo, and several join, reject and
 * static-info methods take a CredentialInfo as input.
 */
package com.lanvilio.aqua.meeting;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.CallbackEx;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_common.MediaConfig;

import java.util.ArrayList;

/**
 * Every member is static and native, so the class is used without instances. Calling any method
 * before its native implementation is linked throws UnsatisfiedLinkError.
 */
public class Meeting {
    static public native Response<ArrayList<Integer>> getTalkIds();
    static public native Response<Void> startJoinMeeting(int talkId);
    /**
     * Enum-like results come back as the nested Data wrapper of the matching constants type, such
     * as MeetingState.Data here or MediaServerType.Data below. Read the int with getData.
     */
    static public native Response<MeetingState.Data> getMeetingState(int talkId);
    static public native Response<String> getMeetingAudioEndpointId(int talkId);
    static public native Response<String> getLocation(int talkId);
    static public native Response<String> getEnvironment(int talkId);
    static public native Response<Integer> getMainRoomTalkId(int talkId);
    static public native Response<ShareJoinType.Data> getShareJoinType(int meetingId);
    /**
     * join, join2 and join3 all return Response<Integer> and differ in their inputs. join takes a
     * credential and a config, join2 adds audioOff and videoOff flags, and join3 takes a
     * JoinMeetingParams, which itself holds a CredentialInfo.
     */
    static public native Response<Integer> join2(CredentialInfo credentialInfo, MeetingConfig meetingConfig, boolean audioOff, boolean videoOff);
    static public native Response<Integer> join3(JoinMeetingParams joinMeetingParams, MeetingConfig meetingConfig);
    static public native Response<Integer> join(CredentialInfo credentialInfo, MeetingConfig meetingConfig);
    /**
     * Credential lookups are asynchronous and hand a CredentialInfo to the completion. The Ex
     * variants take a CallbackEx instead of a Callback.
     */
    static public native void getCredential(String meetingNumber, String password, final Callback<CredentialInfo> completion);
    static public native void getCredentialByUrl(String url, final Callback<CredentialInfo> completion);
    static public native Response<Integer> joinThirdParty(String endpoint, int type, MediaConfig mediaConfig);
    /**
     * meetingNow2 adds an audioOff flag to meetingNow. meetingNow3 replaces the separate subject
     * and invite list with a MeetingNowParams.
     */
    static public native Response<Integer> meetingNow(String subject, MediaConfig mediaConfig, ArrayList<InviteInfo> inviteInfoList);
    /**
     * rejectV2 extends reject with an int type and a message string.
     */
    static public native void reject(CredentialInfo credentialInfo, String reason, final Callback<Void> completion);
    static public native void rejectV2(CredentialInfo credentialInfo, String reason, int type, String message, final Callback<Void> completion);
    static public native void getCredentialWithIdentify(String meetingNumber, String password, IdentifyInfo identifyInfo, final Callback<CredentialInfo> completion);
    static public native void getCredentialWithApproval(String meetingNumber, String password, ApprovalInfo approvalInfo, final CallbackEx<CredentialInfo> completion);
    static public native void getCredentialWithTk(String region, String meetingNumber, String tk, final CallbackEx<CredentialInfo> completion);
    static public native Response<Integer> meetingNow2(String subject, MediaConfig mediaConfig, ArrayList<InviteInfo> inviteInfoList, boolean audioOff);
    static public native Response<Integer> meetingNow3(MeetingNowParams meetingNowParams, MediaConfig mediaConfig);
    static public native void getStaticInfo(CredentialInfo credentialInfo, final Callback<MeetingStaticInfo> completion);
    static public native void getCredentialEx(String meetingNumber, String password, final CallbackEx<CredentialInfo> completion);
    static public native void getCredentialWithQueryParam(String queryParam, final CallbackEx<CredentialInfo> completion);
    /**
     * acceptInvite2 adds an AcceptInviteParam ahead of the MeetingConfig. Both accept variants and
     * rejectInvite report completion through Callback<Void>.
     */
    static public native void acceptInvite2(int meetingId, AcceptInviteParam acceptInviteParam, MeetingConfig meetingConfig, final Callback<Void> completion);
    static public native void acceptInvite(int meetingId, MeetingConfig meetingConfig, final Callback<Void> completion);
    static public native void rejectInvite(int meetingId, final Callback<Void> completion);
    static public native void switchMeetingToPhone(int meetingId, String phone, final Callback<Void> completion);
    static public native void switchMeetingToPC(int meetingId, final Callback<Void> completion);
    static public native Response<String> getMeetingMeta(int meetingId);
    static public native Response<String> getServiceUpgradeUrl();
    static public native Response<MeetingNowCreateType.Data> getMeetingNowCreateType(int meetingId);
    static public native Response<MediaServerType.Data> getAttendMediaServerType(int meetingId);
    static public native void getStaticInfo2(int meetingId, final Callback<MeetingStaticInfo> completion);
    static public native Response<MeetingSessionType.Data> getMeetingSessionType(int meetingId);
    static public native void getCredentialWithQueryParamAndApproval(String queryParam, ApprovalInfo approvalInfo, final CallbackEx<CredentialInfo> completion);
    static public native Response<MeetingMediaContent> getMediaContent(int meetingId);
    /**
     * getCredentialByShareKey and getCredentialByReplaceClientId deliver a CredentialInfo through
     * a plain Callback rather than a CallbackEx.
     */
    static public native void getCredentialByShareKey(String accountId, String shareKey,final  Callback<CredentialInfo> completion);
    static public native Response<MeetingInviteUserInfo> getMeetingInviteUserInfo(int entityId);
    static public native void getCredentialByReplaceClientId(String meetingNumber,String replaceClientId, final Callback<CredentialInfo> completion);
    static public native Response<Void> setApprovalInfo(int meetingId, ApprovalInfo approvalInfo);
    static public native void sendMeetingMobileVerifyCode(String mobile, String password,final Callback<Void> completion);
    static public native Response<Void> setPassword(int meetingId, String password);
    static public native void startWebinar(int meetingId, final Callback<Void> completion);
    static public native void endMeetingByMeetingNum( String accountId,final Callback<Void> completion);
    static public native void deleteMeeting( String accountId,final Callback<Void> completion);
    static public native void getMailTemplateInfo( int type,final Callback<String> completion);
    static public native void endMeeting(String passWord, int meetingId, String staticUrl, long noteId,final Callback<Void> completion);
    static public native void getMeetingData(String recordId, final Callback<MeetingData> completion);
    static public native void getMeetingStatus(String meetingId, int noteid, String staticUrl,long lanvilioId, final Callback<MeetingCurrentInfo> completion);
    static public native Response<MeetingStaticInfo> getStaticInfoEx(int entityId);
    static public native void getShareInfo(int entityId, final Callback<MeetingStaticInfo> completion);
    static public native Response<Integer> joinBreakoutRoom(int meetingId,JoinBreakoutRoomParam joinBreakoutRoomParam );
    // 会中切换组
    static public native Response<Integer> switchBreakoutRoom (int meetingId,JoinBreakoutRoomParam joinBreakoutRoomParam );
    // 回到主会议
    static public native Response<Integer> returnMainRoom(int meetingId);
    /**
     * end and leave are synchronous and return Response<Void>, so their outcome comes back in the
     * Response and not through a callback.
     */
    static public native Response<Void> end(int meetingId);
    static public native Response<Void> leave(int meetingId);
    static public native Response<Void> updateMediaConfig(int meetingId, MediaConfig mediaConfig);
    static public native void getIdentifyResult(String url, String identifyUserId, String accountId, String password,final Callback<IdentifyResult> completion);
    static public native Response<Void> setIdentifyInfo(int meetingId, IdentifyInfo identifyInfo);
    static public native void getCredentialByUrlEx(String url, final CallbackEx<CredentialInfo> completion);
    static public native void endOtherAndJoinMeeting(int meetingId,final Callback<Void> completion);
    static public native Response<Void> setHostKey(int meetingId, String hostKey);
    /**
     * addObserver and removeObserver both take a MeetingObserver and return nothing, so the caller
     * gets no result from registering or unregistering.
     */
    static public native void addObserver(MeetingObserver observer);
    static public native void removeObserver(MeetingObserver observer);
}
