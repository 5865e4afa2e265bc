/*
 * Defines callbacks for meeting-user events, each with an empty body: a listener extends the class
 * and overrides only the events it handles. Participants, audience and lobby users each get the
 * same five events: a full change, added users, updated users, deleted users and an order change.
 * The other callbacks cover interpretation, check-in, rollcall, phone join and leave, local
 * recording, sharing, whiteboards, refused requests and raised hands. The class holds no state.
 */
package com.lanvilio.aqua.meeting_users;

import com.lanvilio.aqua.talk_common.PipWindowInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The class is not abstract and has no fields, so an instance can also serve as an observer that
 * ignores every event.
 */
public class MeetingUsersObserver
{
    public void onUserAvatarInfoChanged(int type, ArrayList<MeetingUserInfo> result) {}
    public void onFeccEventChanged(int type, int userId, int event) {}
    public void onFacePipWindowInfoChanged(int type, int meetingUserId, PipWindowInfo info) {}

    // 参会者变化回调
    public void onInteractiveUserFullyChanged(int type) {}
    public void onInteractiveUserAdded(int type, ArrayList<MeetingUserInfo> added) {}
    /**
     * Each ModifiedUser pairs a user's previous MeetingUserInfo with the new one, so a handler can
     * compare the two to find what changed.
     */
    public void onInteractiveUserUpdated(int type, ArrayList<ModifiedUser> modified) {}
    public void onInteractiveUserDeleted(int type, ArrayList<DeletedUser> deleted) {}
    /**
     * Order-change and full-change callbacks carry only the type and no list of users.
     */
    public void onInteractiveUserOrderChanged(int type) {}

    /**
     * The previous user info comes before the new one in the arguments.
     */
    public void onCurrentUserChange(int type, MeetingUserInfo oldUserInfo, MeetingUserInfo newUserInfo) {}

    // 观众变化回调
    public void onBroadcastUserFullyChanged(int type) {}
    /**
     * The audience callbacks match the participant callbacks above: the same five events with the
     * same argument types.
     */
    public void onBroadcastUserAdded(int type, ArrayList<MeetingUserInfo> added) {}
    public void onBroadcastUserUpdated(int type, ArrayList<ModifiedUser> modified) {}
    public void onBroadcastUserDeleted(int type, ArrayList<DeletedUser> deleted) {}
    public void onBroadcastUserOrderChanged(int type) {}

    // 等候室变化回调
    public void onLobbyUserFullyChanged(int type) {}
    /**
     * The lobby callbacks follow the same five-event pattern as the participant and audience
     * groups.
     */
    public void onLobbyUserAdded(int type, ArrayList<MeetingUserInfo> added) {}
    public void onLobbyUserUpdated(int type, ArrayList<ModifiedUser> modified) {}
    public void onLobbyUserDeleted(int type, ArrayList<DeletedUser> deleted) {}
    public void onLobbyUserOrderChanged(int type) {}

    // 参会者人数变化
    public void onParticipantCountChanged(int type, ParticipantCount count) {}

    /// 同传相关回调
    public void onNotifyInterpretersInfoChange(int code, ArrayList<InterpreterSimpleInfo> info) {}
    /**
     * From here on, the interpretation callbacks take a code as their first argument instead of a
     * type.
     */
    public void onNotifyTranslationLanguagesChanged(int code, ArrayList<TranslationLanguage> languages) {}
    public void onUpdateInterpretersFailed(int code, ArrayList<InterpreterInfo> info) {}
    public void onInterpreterCancelled(int code, boolean operationSuccess) {}
    public void onChannelCancelled(int code, ArrayList<TranslationLanguage> failedChannels) {}
    public void onSelfInterpretationUpdate(int code, InterpreterInfo info, boolean isEnable) {}
    public void onInterpretationStartFailed(int code) {}
    public void onInterpretationStopFailed(int code) {}

    /// 签到相关回调
    public void onCheckInStatusChanged(int code, CheckInInfo info) {}

    public void onSharerChanged(int code) {}

    /// 点名相关回调
    public void onPrepareRollcallStatusChanged(int meetingId, boolean isOpenPrepareRollcall) {}
    /**
     * The rollcall, phone, recording and sharing callbacks take a meetingId as their first
     * argument.
     */
    public void onRollcallStatusChanged(int meetingId, boolean isOpenRollcall) {}
    public void onRollcallUserChanged(int meetingId, int targetUser) {}

    /// 电话入会相关回调
    public void onPhoneJoinMeeting(int meetingId, int userId, int phoneUserId) {}
    public void onPhoneLeaveMeeting(int meetingId, int userId) {}

    /// 本地录制相关
    public void onLocalRecordUsersUpdate(int meetingId, HashMap<Integer, RecordState.Data> localRecordUsers) {}

    /// 共享相关
    public void onCoopshareSpeakerChanged(int meetingId, int type, int uid, String name) {}
    public void onCloseCoopshareSpeaker(int meetingId, int uid, String result) {}

    public void onWhiteboardChanged(int meetingId){}
    /**
     * Unlike onWhiteboardChanged, this variant also passes two Integer lists, one named for added
     * whiteboards and one for removed ones.
     */
    public void onWhiteboardChanged2(int meetingId, ArrayList<Integer> addWhiteboards, ArrayList<Integer> removeWhiteboards){}

    public void onRejectVideoOn(int meetingId, int higherPowerUid) {}
    public void onRejectUnMute(int meetingId, int higherPowerUid) {}

    /**
     * Added and removed users arrive as separate lists, so a single call can report both.
     */
    public void onHandUpChanged(int meetingId, ArrayList<UserSimpleInfo> add, ArrayList<UserSimpleInfo> remove) {}
    public void onInviteRecordUpdated(int meetingId) {}
}
