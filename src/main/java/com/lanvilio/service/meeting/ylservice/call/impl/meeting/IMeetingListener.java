/*
 * Declares the set of notifications a meeting listener receives. Every method returns void, and
 * most take the meeting's int id first, so one listener can follow several meetings. Many state
 * callbacks pass both the previous and the new value, so an implementer can react to the
 * difference without caching the old state itself. Member lists come in three families
 * (interactive, broadcast and lobby), each with add, delete, update, full-change and order-change
 * notifications. Methods named Set...Request sit beside matching ...Changed methods, so requests
 * and state reports reach the listener through separate calls.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.base.IShareListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BroadcastSenderEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InviteJoinRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LayoutModeWrapperEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerChannelStatusEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingQASetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PageInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.RegisterInfoModel;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends IShareListener, so an implementation also has to supply that type's callbacks. There are
 * no default methods here, so every method below must be implemented, even by a listener that
 * ignores it.
 */
public interface IMeetingListener extends IShareListener {
    /**
     * Overloaded with the MeetingInviteModel version below. A call passing a literal null can only
     * bind to that version, because this one takes a primitive int.
     */
    void onMeetingInvite(final int meeting_id);

    void onMeetingConnecting(final int meeting_id);

    void onMeetingConnected(final int meeting_id);

    void onMeetingInvite(MeetingInviteModel bean);

    // 取消邀请或创建通知
    void onCancelMeetingInvite(CancelMeetingInviteModel model);

    void onStaticInfoLoaded(final int meeting_id);

    /**
     * The parameter is spelled meeingId, as in several settings callbacks further down. The record
     * and the int finishReason arrive together in one call.
     */
    void onRegisterInfoNotify(int meeingId, RegisterInfoModel record,int finishReason);

    /**
     * Carries a roomId alongside the meeting id, unlike the other joining-stage callbacks around
     * it.
     */
    void onReadyJoinMeeting(final int meeting_id, final int roomId);

    void onJoining(final int meeting_id);

    /**
     * reconnect is the only extra data here; onMeetingConnecting above takes just the id.
     */
    void onConnecting(final int meeting_id, final boolean reconnect);

    void onPreparing(final int meeting_id);

    /**
     * Receives a MeetingRecordEntity from another package instead of a meeting id, so the meeting
     * has to be found through that record.
     */
    void onRejoinMeeting(MeetingRecordEntity recordEntity);

    /**
     * Takes no arguments, so any meeting details must come from state the listener already holds.
     */
    void onCommandCreateMeeting();

    /**
     * The meeting number is a String, not the int id most callbacks use, so the two are not
     * interchangeable.
     */
    void onCommandJoinMeeting(String meetingNumber, String password);

    /**
     * Passes only the id. The finish notifications that carry a reason and details are
     * onMeetingFinished and its ByBeforeHost and ByConflict variants.
     */
    void onFinished(final int meeting_id);

    /**
     * Both the old and the new MeetingInfoDatum are passed, so fields can be compared to see what
     * changed.
     */
    void onMeetingInfoChanged(final int meetingId, final MeetingInfoDatum oldDatum, final MeetingInfoDatum newDatum);

    /**
     * Still abstract despite the annotation, so every implementation must provide it. The
     * annotation only marks its use with deprecation warnings.
     */
    @Deprecated
    void onParticipantCountChanged(final int meeting_id, final ParticipantCountEntity count);

    void onMeetingViewChanged(final int meetingId, final MeetingLayoutViewEntity layout);

    void onPersonalLayoutChanged(int meetingId, MeetingLayoutPersonalEntity layoutPersonalEntity);

    /**
     * Takes an ArrayList rather than a List, so a caller must supply that concrete type; this is
     * why ArrayList is imported next to List.
     */
    void onDisplayDispatched(final int meeting_id, final ArrayList<Integer> ids);

    void onLayoutWrapperChanged(final int meetingId, final LayoutModeWrapperEntity layoutWrapper);

    void onRollCallVideoChanged(final int meetingId, final RollCallVideoEntity oldVideo, final RollCallVideoEntity newVideo);

    /**
     * Spotlight is reported as two lists of Integer values, the previous one and the current one,
     * rather than as an entity.
     */
    void onVideoSpotlightChanged(final int meetingId, final List<Integer> oldVideo, final List<Integer> newVideo);

    void onSwitchPipContainerViewRequest(int meetingId);

    void onFacePipWindowInfoChanged(int meetingId, FacePipWindowInfoEntity facePipWindowInfo);

    /**
     * Uses the same LayoutModeWrapperEntity type as onLayoutWrapperChanged. The two differ only as
     * request versus change report, and both are abstract.
     */
    void onSetLayoutWrapperRequest(final int meetingId, final LayoutModeWrapperEntity layoutWrapper);

    /**
     * scene tags the context the two lists belong to; oldChooseVideo and newChooseVideo are the
     * lists before and after.
     */
    void onChooseMembersChanged2(final int meetingId, final int scene, final List<ChooseVideoEntity> oldChooseVideo, final List<ChooseVideoEntity> newChooseVideo);

    /**
     * Request form of the callback above, with a single list and no old value.
     */
    void onSetChooseMembersRequest2(final int meetingId, final int scene, final List<ChooseVideoEntity> chooseVideo);

    void onInviteRecordUpdated(int meetingId);

    /**
     * Added entries carry full MeetingMemberInfo, while deletions carry MeetingDeletedMember, so a
     * removed member's full info is not passed on delete.
     */
    void onInteractiveUserAdded(int meetingId, List<MeetingMemberInfo> addInfo);

    void onInteractiveUserDeleted(int meetingId, List<MeetingDeletedMember> removeInfo);

    /**
     * Passes the old and new info lists side by side, so each member's change can be seen.
     */
    void onInteractiveUserUpdated(int meetingId, List<MeetingMemberInfo> oldInfos, List<MeetingMemberInfo> newInfos);

    /**
     * Carries only the id, so on a full change no list is passed and members have to be read again
     * elsewhere.
     */
    void onInteractiveUserFullyChanged(int meetingId);

    /**
     * Broadcast members follow the same add, delete, update and full-change shape as the
     * interactive members above.
     */
    void onBroadcastUserAdded(int meetingId, List<MeetingMemberInfo> addInfo);

    void onBroadcastUserDeleted(int meetingId, List<MeetingDeletedMember> removeInfo);

    void onBroadcastUserUpdated(int meetingId, List<MeetingMemberInfo> oldInfos, List<MeetingMemberInfo> newInfos);

    void onBroadcastUserFullyChanged(int meetingId);

    /**
     * The lobby family repeats the same shape a third time.
     */
    void onLobbyUserAdded(int meetingId, List<MeetingMemberInfo> addInfo);

    void onLobbyUserDeleted(int meetingId, List<MeetingDeletedMember> removeInfo);

    void onLobbyUserUpdated(int meetingId, List<MeetingMemberInfo> oldInfos, List<MeetingMemberInfo> newInfos);

    void onLobbyUserFullyChanged(int meetingId);

    /**
     * Count changes exist only for the lobby and interactive lists; the broadcast list has no
     * count callback here.
     */
    void onLobbyUserCountChange(int meetingId, int oldCount, int newCount);

    void onInteractiveUserCountChange(int meetingId, int oldCount, int newCount);

    /**
     * Order-change callbacks carry no data beyond the id of the meeting whose list was reordered.
     */
    void onBroadcastUserOrderChanged(int meetingId);

    void onInteractiveUserOrderChanged(int meetingId);

    void onLobbyUserOrderChanged(int meetingId);

    /**
     * Hand-up state is passed as old and new lists of MeetingSimpleMemberInfo, not the full member
     * info.
     */
    void onHandUpChanged(int meetingId, List<MeetingSimpleMemberInfo> oldInfo, List<MeetingSimpleMemberInfo> newInfo);

    /**
     * isSucc gives the outcome and reason is an int code; onSelfSetAudio2 adds a bizCodeModel
     * string.
     */
    void onSelfSetAudio(int meetingId, String confId, boolean isSucc, int reason);

    /**
     * bizCodeModel is a String here, while onPolymericRecordStateChanged and
     * onEnableVoiceAiChanged2 take a BizCodeModel object, so values cannot be passed between them
     * directly.
     */
    void onSelfSetAudio2(final int meetingId, final String confId, final boolean isSucc, final int reason, final String bizCodeModel);

    void onSelfSetVideo(int meetingId, String confId, boolean isSucc, int reason);

    /**
     * The self-state callbacks share the order meetingId, reason, confId. In onSelfSetAudio,
     * confId comes second instead.
     */
    void onSelfMute(int meetingId, int reason, String confId);

    void onSelfUnMute(int meetingId, int reason, String confId);

    void onSelfVideoOff(int meetingId, int reason, String confId);

    void onSelfVideoOn(int meetingId, int reason, String confId);

    void onSelfCancelHandUp(int meetingId, int reason, String confId);

    void onSelfHandUp(int meetingId, int reason, String confId);

    /**
     * The same as onSelfUnMute plus an extraSpec string; both forms are abstract and must be
     * handled.
     */
    void onSelfUnMute2(int meetingId, int reason, String confId, String extraSpec);

    void onSelfVideoOff2(int meetingId, int reason, String confId, String extraSpec);

    void onRejectInvite(int meetingId);

    /**
     * Passes the old and new MeetingMemberInfo for the local member.
     */
    void onSelfInfoChange(int meetingId, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo);

    /**
     * duration is the previous value and newDuration the current one, even though the first name
     * has no old prefix.
     */
    void onSpeakerSwitchDurationChanged(int meetingId, int duration, int newDuration);

    void onPageInfoChanged(int meetingId, PageInfoEntity pageInfoEntity);

    /**
     * Request counterpart of onPageInfoChanged that carries only an int reason, not a
     * PageInfoEntity.
     */
    void onSetPageInfoRequest(final int meetingId, final int reason);

    /**
     * enable holds the previous value and newEnable the current one.
     */
    void onHideNonVideoParticipantsChanged(final int meetingId, final boolean enable, final boolean newEnable);

    void onSetHideNonVideoParticipantsRequest(final int meetingId, final boolean enable);

    void onExistThumbnailChanged(int meetingId, boolean existThumbnail, String baseImage);

    void onHideThumbnailChanged(int meetingId, boolean isHideThumbnail, String baseImage);

    /**
     * Request form of onHideThumbnailChanged; hide and thumbnails correspond to isHideThumbnail
     * and baseImage there.
     */
    void onSetHideThumbnailRequest(final int meetingId, final boolean hide, final String thumbnails);

    void onWaitingHost(final int meetingId);

    void onWebinarStarted(final int meetingId);

    /**
     * The most detailed finish callback, with a reason code, a conflictInfo string and a
     * MeetingFinishEntity. The two variants below give the before-host and conflict cases their
     * own extra fields.
     */
    void onMeetingFinished(int meetingId, int reason, String conflictInfo, MeetingFinishEntity meetingFinishEntity);

    /**
     * Adds the int hostId to the reason and confId.
     */
    void onMeetingFinishedByBeforeHost(int meetingId, int reason, String confId, int hostId);

    void onMeetingFinishedByConflict(int meetingId, int reason, String confId, String conflictInfo);

    void onConflicting(int meetingId, int reason, String errorInfo);

    void onHostKeyError(int meetingId, int reason, String errorInfo);

    /**
     * needUpdate is the only flag passed with a password error.
     */
    void onPasswordError(int meetingId, boolean needUpdate);

    /**
     * Source channels are passed as old and new strings.
     */
    void onTranslationSourceChannelChanged(int meetingId, String oldChannel, String newChannel);

    void onMediaServerChannelStatusChanged(int meetingId, MediaServerChannelStatusEntity status);

    void onNotifyTranslationLanguagesChanged(int meetingId, List<TranslationLanguageEntity> list);

    void onNewSubtitles(int meetingId, List<SubtitleEntity> list);

    /**
     * Has exactly the same parameters as onNewSubtitles, so the two differ only by which one gets
     * called.
     */
    void onNewSubtitles2(int meetingId, List<SubtitleEntity> list);

    void onNewSubtitlesTranslation(int meetingId, List<SubtitleEntity> list);

    void onSetActiveLanguageFailed(int meetingId, TranslationLanguageEntity translationLanguageEntity);

    void onChannelCancelled(int meetingId, List<TranslationLanguageEntity> list);

    void onNotifyInterpretationStart(int meetingId);

    void onNotifyInterpretationFinish(int meetingId);

    void onNotifyInterpretersInfoChange(int meetingId);

    /**
     * isInterpreting gives the current state together with the local interpreter's info.
     */
    void onSelfInterpretationUpdate(int meetingId, InterpreterInfoEntity interpreterInfoEntity, boolean isInterpreting);

    void onRealtimeSubtitleRefresh(int meetingId, List<SubtitleEntity> list);

    void onRealtimeSubtitleTranslateRefresh(int meetingId, List<SubtitleEntity> list);

    void onSentenceFontSizeChanged(int meetingId, int fontSize);

    void onInterpreterCancelled(int meetingId, boolean cancelled);

    /**
     * confId is an int here and in onAudioRecvOn, unlike the String confId in the self-state
     * callbacks, so it cannot be forwarded to them as is.
     */
    void onAudioRecvOff(int meetingId, int confId, String mediaCapability);

    void onAudioRecvOn(int meetingId, int confId, String mediaCapability);

    /**
     * errorCode and captureId come back together, so a failed dispatch can still be tied to its
     * capture.
     */
    void onMeetingCaptureDispatched(int meetingId, int errorCode, String confId, int captureId);

    void onMultiStreamUserConnected(int meetingId, int captureId);

    void onMultiStreamUserVideoOn(int meetingId, int captureId);

    void onMultiStreamUserVideoOff(int meetingId, int captureId);

    void onMultiStreamUserLeave(int meetingId, int captureId);

    /**
     * newCapture is an int, while oldIds and newIds arrive as strings, not lists.
     */
    void onMultiStreamCaptureChanged(int meetingId, int newCapture, String oldIds, String newIds);

    /**
     * isSucc reports the outcome and enable the on or off value involved; onSetUserAudioResponse
     * has the same shape.
     */
    void onSetUserVideoResponse(int meetingId, boolean isSucc, boolean enable);

    void onSetUserAudioResponse(int meetingId, boolean isSucc, boolean enable);

    void onMediaStreamInfoUpdate(int meetingId, List<MediaStreamInfoEntry> list);

    void onBroadcastVoiceStarted(int meetingId, BroadcastSenderEntity broadcastSenderEntity);

    void onBroadcastVoiceEnded(int meetingId);

    /**
     * Passes the sender entity together with the message text.
     */
    void onRecvBoBroadcastMsg(int meetingId, BroadcastSenderEntity broadcastMsgEntity, String message);

    void onRollcallStatusChanged(int meetingId, boolean status);

    /**
     * The parameter is spelled meetingid here and in onRollcallUserChanged.
     */
    void onPrepareRollcallStatusChanged(int meetingid, boolean status);

    /**
     * selfRollcall comes with the layout entity in the same call.
     */
    void onRollcallLayoutChanged(int meetingId, boolean selfRollcall, MeetingLayoutRollCallEntity rollCall);

    void onRollcallUserChanged(int meetingid, int userId);

    void onMainRoomShareRecvStart(int meetingId);

    void onMainRoomShareRecvStop(int meetingId);

    void onMainRoomShareRecvBlocked(int meetingId);

    void onMainRoomShareRecvUnBlocked(int meetingId);

    void onUserAvatarInfoChanged(int meetingId, List<MeetingMemberInfo> list);

    void onUpdateShowAvatar(int meetingId);

    void onSelfHandupPass(int meetingId);

    void onSelfHandupRefuse(int meetingId);

    void onVideoBlocked(int meetingId, int byId, String confId);

    void onVideoUnBlocked(int meetingId, int byId, String confId);

    /**
     * Sharers are passed as old and new lists of Integer values.
     */
    void onSharerChanged(final int meetingId, final List<Integer> oldSharers, final List<Integer> newSharers);

    /**
     * bVideoNoify is the boolean that also comes with the recording and streaming status changes
     * below.
     */
    void onSelfRoleChange(final int meetingId, final MeetingMemberRole oldRole, final MeetingMemberRole newRole, final boolean bVideoNoify);

    void onSelfFocusChange(final int meetingId, final boolean isFocus);

    void onBoHelpStateChanged(final int meetingId, final BoHelpInfoEntity boHelpInfoEntity);

    void onInviteJoinBreakoutRoom(final int meetingId , final InviteJoinRoomInfoEntity inviteJoinRoomInfoEntity);

    /**
     * Passes the breakout room info before and after the change.
     */
    void onBreakoutRoomInfoChanged(final int meetingId, final BreakoutRoomInfoEntity oldInfoEntity, final BreakoutRoomInfoEntity newInfoEntity);

    //------------Bo------------------
    void onHostRecvBoHelp(final int meetingId, final int roomId);

    void onJoinBreakoutRoom(final int meetingId, final int userId);

    /**
     * oldBoId gives the breakout room id being left, both here and in onReturnMainRoom.
     */
    void onSwitchBreakoutRoom(final int meetingId, final int oldBoId);

    void onReturnMainRoom(final int meetingId, final int oldBoId);

    /**
     * resaon is the int failure code for the attempt to join boId.
     */
    void onJoinBoFail(int meetingId, int boId, int resaon);

    /**
     * Breakout room statuses are plain ints, old and new.
     */
    void onBreakoutRoomStatusChanged(int meetingId, int oldStatus, int newStatus);

    void onSelfLobbyChange(int meetingId, boolean isInRoom);

    void onSelfLocalRecordPermChange(int meetingId, boolean hasPerm);

    /**
     * The error is expressed as a MeetingRecordStatus value plus an int code, reusing the status
     * type; onRtmpError follows the same pattern with MeetingRtmpStatus.
     */
    void onRecordError(int meetingId, final MeetingRecordStatus err, int code);

    /**
     * Adds notifyType beyond the bVideoNoify flag that the other status changes carry.
     */
    void onRecordStatusChange(int meetingId, final MeetingRecordStatus oldStatus, final MeetingRecordStatus newStatus, boolean bVideoNoify,int notifyType);

    void onRtmpError(int meetingId, final MeetingRtmpStatus err, final int reason);

    void onRtmpStatusChange(int meetingId, final MeetingRtmpStatus oldStatus, final MeetingRtmpStatus newStatus, boolean bVideoNoify);

    void onYoutubeLiveStreamStateChanged(int meetingId, final YoutubeLiveStatus oldStatus, final YoutubeLiveStatus newStatus, boolean bVideoNoify);

    void onThirdPartyLiveStreamStateChanged(int meetingId, final ThirdPartyLiveStatus oldStatus, final ThirdPartyLiveStatus newStatus, boolean bVideoNoify);

    /**
     * Passes a single RecordInfoEntity, with no previous value to compare against.
     */
    void onCloudRecordStateChanged(int meetingId, RecordInfoEntity recordInfoEntity);

    /**
     * The only callback here that combines a state entity, the bVideoNoify flag and a BizCodeModel
     * object.
     */
    void onPolymericRecordStateChanged(int meetingId, PolymericRecordEntity recordEntity, boolean bVideoNoify, BizCodeModel bizCodeModel);

    void onDualScreensSwitchedRequest(final int meetingId, final boolean open);

    /**
     * isForce is passed only on this change report, not on the request above.
     */
    void onDualScreensSwitched(final int meetingId, final boolean open, final boolean isForce);

    void onYmtInvitationScreenStateRequest(final int meetingId, final boolean open);

    void onYmtInvitationScreenStateChanged(final int meetingId, final boolean oldState, final boolean newState);

    /**
     * Vote callbacks are keyed by a String voteId; onVoteListUpdate carries no vote id at all.
     */
    void onVoteAdd(int meetingId, String voteId);

    void onVoteDelete(int meetingId, String voteId);

    void onVoteSharingNotify(int meetingId, String voteId, boolean isSharing);

    void onVoteStatusUpdate(int meetingId, String voteId, int status);

    void onVoteModify(int meetingId, String voteId);

    void onVoteListUpdate(int meetingId);

    void onVoteStatisticsUpdate(int meetingId, String voteId);

    void onRecordNotifyChanged(int meetingId, RecordTipNotifyState notifyState);

    /**
     * Passes the lock state as old and new booleans.
     */
    void onLockChanged(int meetingId, boolean oldEnable, boolean newEnable);

    void onAllowRenameSelfChanged(int meetingId, boolean oldEnable, boolean newEnable);

    /**
     * Safe modes are plain ints, old and new.
     */
    void onSafeModeChanged(int meetingId, int oldMode, int newMode);

    void onAnnotateSpeakerChanged(int meetingId, int userId, int oldAnno, String confId);

    /**
     * Has no meeting id, so the flag is not tied to a meeting by its arguments.
     */
    void onShareGuideInfoStateChanged(boolean needShowGuide);

    void onMeetingCheckInInfo(int meetingId, MeetingCheckInInfo info);

    void onCloseAnnotateSpeaker(int meetingId, int userId, String confid);

    void onJoinAndLeaveMeetingHintChanged(int meetingId, boolean enableHint);

    void onAutoPollUsersChanged(int meetingId, MeetingLayoutServerPollEntity entity);

    /**
     * Gives old and new flags for one meeting; onSubtitleAvailable below takes only a flag and no
     * meeting id.
     */
    void onSubtitleAvailableChanged(final int meetingId, final boolean showSubtitleOld, final boolean showSubtitle);

    void onSubtitleAvailable(boolean isAvailable);

    void onChatSettingChanged(final int meetingId, final MeetingChatSetting oldChatSetting, final MeetingChatSetting newSetting);

    /**
     * This and onRecordSettingChanged carry only the id, while onMediaSettingChanged passes the
     * old and new settings.
     */
    void onChimeSettingChanged(final int meeingId);

    void onMediaSettingChanged(final int meeingId, final MeetingMediaSetting oldSetting, final MeetingMediaSetting newSetting);

    void onRecordSettingChanged(final int meeingId);

    void onBarrageUpdated(final int meetingId);

    void onLobbySettingChanged(final int meetingId, final MeetingLobbySetting oldSetting, final MeetingLobbySetting newSetting);

    /**
     * The same as onEnableVoiceAiChanged plus a BizCodeModel object; both are abstract.
     */
    void onEnableVoiceAiChanged2(int meetingId, boolean enable,BizCodeModel bizCodeModel);

    void onEnableVoiceAiChanged(int meetingId, boolean enable);

    /**
     * Whiteboard callbacks pass the controller as an int id together with confId.
     */
    void onWhiteboardGrabbed(int meetingId, int controller, String confId);

    void onWhiteboardSendStart(int meetingId, int controller, String confId);

    void onWhiteboardSendStop(int meetingId, int controller, String confId);

    void onRejectVideoOn(int meetingId, int userId);

    void onRejectUnMute(int meetingId, int userId);

    /**
     * isOn and isAllow are passed together as separate flags.
     */
    void onShareDesignatedOnChanged(int meetingId, boolean isOn, boolean isAllow);

    /**
     * Passes sharingId, which onShareUnBlocked does not receive, so tracking a block per share
     * requires keeping that id.
     */
    void onShareBlocked(int meetingId, int byId, String confId, String sharingId);

    void onShareUnBlocked(int meetingId, int byId, String confId);

    /**
     * Settings callbacks from here on pass the old and new entity, so individual fields can be
     * compared.
     */
    void onAIFaceSettingChanged(final int meetingId, final AIFaceSettingEntity oldSettingEntity, final AIFaceSettingEntity newSettingEntity);

    void onQaSettingChanged(final int meetingId, final MeetingQASetting oldQASetting,final MeetingQASetting newQASetting);

    void onSubtitleHistoryLoad(final int meetingId);

    void onSiteNameSettingChanged(final int meetingId, final SiteNameSettingEntity oldSiteNameSettingEntity, final SiteNameSettingEntity newSiteNameSettingEntity);

    void onAudienceSettingChanged(final int meetingId, final AudienceSettingEntity oldAudienceSetting, final AudienceSettingEntity newAudienceSetting);

    void onWatermarkSettingChanged(final int meetingId, final WatermarkSettingEntity oldWatermarkSetting, final WatermarkSettingEntity newWatermarkSetting);

    /**
     * Unlike onShareBlocked, the receive-side block and unblock take only the meeting id, with no
     * byId or confId.
     */
    void onShareRecvBlocked(final int meetingId);

    void onShareRecvUnBlocked(final int meetingId);
}
