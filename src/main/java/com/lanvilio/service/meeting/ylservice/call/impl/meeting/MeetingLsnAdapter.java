/*
 * Supplies a concrete implementation of IMeetingListener in which every callback has an empty
 * body, so each one ignores its arguments, changes no state and returns at once. A listener that
 * needs only a few events can extend this class and override just those methods, and the remaining
 * callbacks stay no-ops. The class declares no fields, so its instances share no state and impose
 * no order on calls. Because it is not abstract, it can also be instantiated directly as a
 * listener that reacts to nothing. Since each method carries @Override and the class is concrete,
 * an abstract method added to or renamed in the interface stops this class compiling until a
 * matching empty method is added here.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting;

import com.lanvilio.base.utils.BizCodeModel;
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
 * 我们一般发现只需要监听一个方法，我们不还得把其他方法空实现，代码显得有点臃肿。
 */
public class MeetingLsnAdapter implements IMeetingListener {
    /**
     * Ignores both arguments and has no base behaviour, so an overriding subclass may skip calling
     * super without losing anything; the same holds for each other callback in this class.
     */
    @Override
    public void onSelfLocalRecordPermChange(int driverType, boolean localRecord) {

    }

    /**
     * Receives the previous and the new member info; the empty body reads neither, so a null on
     * either side causes no error here, and an override that dereferences them must check for null
     * itself.
     */
    @Override
    public void onSelfInfoChange(int driverType, MeetingMemberInfo from, MeetingMemberInfo to) {

    }

    /**
     * Neither list is read, stored or modified here, so passing empty or null lists is harmless at
     * this level; a subclass that iterates them takes over that null handling.
     */
    @Override
    public void onHandUpChanged(int driverType, List<MeetingSimpleMemberInfo> oldHandUpIds, List<MeetingSimpleMemberInfo> newHandUpIds) {

    }

    /**
     * The ids arrive as boxed Integer values, so an override that unboxes a null element into an
     * int will throw NullPointerException even though this empty version never does.
     */
    @Override
    public void onSharerChanged(int driverType, List<Integer> previousSharerIds, List<Integer> newSharerIds) {

    }

    @Override
    public void onExistThumbnailChanged(int driverType, boolean allowExistThumbnail, String operatorName) {

    }

    @Override
    public void onHideThumbnailChanged(int driverType, boolean hideThumbnail, String operatorName) {

    }


    @Override
    public void onUserAvatarInfoChanged(int driverType, List<MeetingMemberInfo> newAvatarUsers) {

    }

    /**
     * The byClient flag arrives alongside the two roles; an override that reacts only to role
     * changes can compare fromRole and toRole and ignore the flag.
     */
    @Override
    public void onSelfRoleChange(int driverType, MeetingMemberRole fromRole, MeetingMemberRole toRole, boolean byClient) {

    }

    /**
     * One of the few callbacks without a driverType argument, so an override cannot tell from its
     * parameters alone which source raised it.
     */
    @Override
    public void onCommandCreateMeeting() {

    }

    /**
     * Both strings are dropped unread here; an override that uses meetingId or password must
     * handle null or empty values itself.
     */
    @Override
    public void onCommandJoinMeeting(String meetingId, String password) {

    }

    @Override
    public void onMeetingFinishedByConflict(int driverType, int type, String instanceInfo, String kickoutReason) {

    }

    /**
     * onSelfUnMute and onSelfUnMute2 are separate methods, so overriding one leaves the other a
     * no-op; a subclass that must react whichever variant is invoked has to override both.
     */
    @Override
    public void onSelfUnMute(int driverType, int reason, String operatorName) {

    }

    @Override
    public void onSelfUnMute2(int driverType, int reason, String operatorName, String data) {

    }


    /**
     * Pairs with onSelfUnMute; a subclass that tracks mute state from these callbacks should
     * override both halves of the pair so its state cannot drift to a single value.
     */
    @Override
    public void onSelfMute(int driverType, int reason, String operatorName) {

    }

    @Override
    public void onSelfHandUp(int driverType, int index, String operatorName) {

    }

    @Override
    public void onSelfCancelHandUp(int driverType, int index, String operatorName) {

    }

    @Override
    public void onSetUserAudioResponse(int driverType, boolean success, boolean openAudio) {

    }

    @Override
    public void onSetUserVideoResponse(int driverType, boolean success, boolean openVideo) {

    }


    /**
     * The video callbacks come as onSelfVideoOn, onSelfVideoOff and onSelfVideoOff2, the last with
     * an extra data string; overriding only some leaves the rest silent.
     */
    @Override
    public void onSelfVideoOn(int driverType, int reason, String operatorName) {

    }

    @Override
    public void onSelfVideoOff(int driverType, int reason, String operatorName) {

    }

    @Override
    public void onSelfVideoOff2(int driverType, int reason, String operatorName, String data) {

    }

    @Override
    public void onShareGrabbed(int driverType, int videoPlaylist) {

    }

    @Override
    public void onWhiteboardGrabbed(int driverType, int videoPlaylist, String dataString) {

    }

    @Override
    public void onRejectVideoOn(int driverType, int videoPlaylist) {

    }

    @Override
    public void onRejectUnMute(int driverType, int videoPlaylist) {

    }

    @Override
    public void onShareUnBlocked(int driverType, int mainActivityBarOrientation, String operatorName) {

    }

    @Override
    public void onVideoUnBlocked(int driverType, int mainActivityBarOrientation, String operatorName) {

    }

    /**
     * Unlike onShareUnBlocked and onVideoBlocked, this variant also carries a data string, so its
     * override signature differs from its neighbours and cannot share one handler method by
     * signature alone.
     */
    @Override
    public void onShareBlocked(int driverType, int mainActivityBarOrientation, String operatorName, String data) {

    }


    @Override
    public void onVideoBlocked(int driverType, int mainActivityBarOrientation, String operatorName) {

    }

    @Override
    public void onLockChanged(int driverType, boolean lockMeeting, boolean isOpen) {

    }

    @Override
    public void onAnnotateSpeakerChanged(int driverType, int instanceUserId, int action, String accessToken) {

    }

    @Override
    public void onCloseAnnotateSpeaker(int driverType, int instanceUserId, String accessToken) {

    }

    @Override
    public void onMediaSettingChanged(int driverType, MeetingMediaSetting from, MeetingMediaSetting to) {

    }

    @Override
    public void onSelfSetAudio(int driverType, String operatorName, boolean enableAudio, int source) {

    }

    /**
     * Despite the shared name stem, onSelfSetAudio2 takes a different parameter list from
     * onSelfSetAudio, so the two overload nothing between them and each needs its own override.
     */
    @Override
    public void onSelfSetAudio2(int driverType, String meetingId, boolean isMuted, int host, String operatorName) {

    }

    @Override
    public void onSelfSetVideo(int driverType, String operatorName, boolean enableVideo, int source) {

    }

    @Override
    public void onWatermarkSettingChanged(int driverType, WatermarkSettingEntity from, WatermarkSettingEntity to) {

    }

    @Override
    public void onAllowRenameSelfChanged(int driverType, boolean from, boolean to) {

    }
    /**
     * Pass and refuse arrive as two parameterless-payload callbacks; a subclass that waits on a
     * hand-up answer should override both, or one outcome will be silently ignored.
     */
    @Override
    public void onSelfHandupPass(int driverType) {

    }

    @Override
    public void onSelfHandupRefuse(int driverType) {

    }

    @Override
    public void onWhiteboardSendStart(int driverType, int videoPlaylist, String operatorName) {

    }

    @Override
    public void onWhiteboardSendStop(int driverType, int videoPlaylist, String operatorName) {

    }

    @Override
    public void onShareSendStart(int driverType) {

    }

    @Override
    public void onShareSendStop(int driverType, int reason) {

    }

    @Override
    public void onShareRecvStart(int driverType) {

    }

    /**
     * Started carries the sender entity while onBroadcastVoiceEnded carries none, so an override
     * that needs the sender at the end has to keep it from this call.
     */
    @Override
    public void onBroadcastVoiceStarted(int driverType, BroadcastSenderEntity from) {

    }

    @Override
    public void onBroadcastVoiceEnded(int driverType) {

    }
    @Override
    public void onShareRecvStop(int driverType) {

    }

    /**
     * The main-room share callbacks form their own start, stop, blocked and unblocked set,
     * separate from onShareRecvStart and its siblings, and overriding one set does not cover the
     * other.
     */
    @Override
    public void onMainRoomShareRecvStart(int driverType) {

    }

    @Override
    public void onMainRoomShareRecvStop(int driverType) {

    }

    @Override
    public void onMainRoomShareRecvBlocked(int driverType) {

    }

    @Override
    public void onMainRoomShareRecvUnBlocked(int driverType) {

    }

    @Override
    public void onShareRecvBlocked(int driverType) {

    }

    @Override
    public void onShareRecvUnBlocked(int driverType) {

    }

    @Override
    public void onWebinarStarted(int driverType) {

    }

    @Override
    public void onSelfLobbyChange(int driverType, boolean inLobbyArea) {

    }

    @Override
    public void onLobbySettingChanged(int driverType, MeetingLobbySetting from, MeetingLobbySetting to) {

    }

    /**
     * Written without the blank line its neighbours have; the body is equally empty and behaves
     * the same.
     */
    @Override
    public void onWaitingHost(int driverType) {
    }

    @Override
    public void onPreparing(int driverType) {
    }

    @Override
    public void onReadyJoinMeeting(int driverType, int reason) {

    }

    @Override
    public void onJoining(int driverType) {

    }

    @Override
    public void onJoinAndLeaveMeetingHintChanged(int driverType, boolean enter) {

    }

    @Override
    public void onFinished(int driverType) {

    }

    @Override
    public void onConnecting(int driverType, boolean first) {

    }

    /**
     * onMeetingInvite is overloaded, one version taking an int and one taking a
     * MeetingInviteModel; Java resolves them by argument type, so overriding one leaves the other
     * empty.
     */
    @Override
    public void onMeetingInvite(int driverType) {

    }

    @Override
    public void onMeetingInvite(MeetingInviteModel meetingInviteEntity) {

    }

    @Override
    public void onMeetingInfoChanged(int driverType, MeetingInfoDatum fromInfo, MeetingInfoDatum toInfo) {
    }

    @Override
    public void onMeetingViewChanged(int driverType, MeetingLayoutViewEntity meetingLayoutViewEntity) {

    }

    @Override
    public void onShareGuideInfoStateChanged(boolean shareGuideState) {

    }

    @Override
    public void onDisplayDispatched(int driverType, ArrayList<Integer> instanceUserIds) {

    }

    @Override
    public void onRegisterInfoNotify(int driverType, RegisterInfoModel registerInfoModel, int status) {

    }

    @Override
    public void onRejectInvite(int driverType) {

    }

    @Override
    public void onPasswordError(int driverType, boolean retry) {

    }

    @Override
    public void onHostKeyError(int driverType, int errorCode, String message) {

    }

    @Override
    public void onStaticInfoLoaded(int driverType) {

    }

    @Override
    public void onMediaServerChannelStatusChanged(int driverType, MediaServerChannelStatusEntity mediaServerChannelStatusEntity) {

    }

    @Override
    public void onMediaStreamInfoUpdate(int driverType, List<MediaStreamInfoEntry> list) {

    }


    /**
     * Carries only the model, with no driverType, like the MeetingInviteModel overload of
     * onMeetingInvite.
     */
    @Override
    public void onCancelMeetingInvite(CancelMeetingInviteModel cancelMeetingInviteEntity) {

    }

    @Override
    public void onSafeModeChanged(int driverType, int fromMode, int toMode) {

    }

    /**
     * onAudioRecvOn and onAudioRecvOff share the same three parameters, so an override of both can
     * forward to one helper with an on/off flag.
     */
    @Override
    public void onAudioRecvOn(int driverType, int feedbackId, String dataString) {

    }

    @Override
    public void onAudioRecvOff(int driverType, int feedbackId, String dataString) {

    }

    @Override
    public void onVideoSpotlightChanged(int driverType, List<Integer> previousCommonIds, List<Integer> newCommonIds) {

    }

    @Override
    public void onRollCallVideoChanged(int driverType, RollCallVideoEntity rollCallVideo, RollCallVideoEntity rollCallVideo1) {

    }

    @Override
    public void onAutoPollUsersChanged(int driverType, MeetingLayoutServerPollEntity meetingLayoutServerPollEntity) {

    }


    @Override
    public void onReturnMainRoom(int driverType, int redirectMode) {

    }

    @Override
    public void onMultiStreamUserVideoOn(int driverType, int userId) {

    }

    @Override
    public void onMultiStreamUserVideoOff(int driverType, int userId) {

    }

    @Override
    public void onMultiStreamUserConnected(int driverType, int userId) {

    }

    @Override
    public void onMultiStreamCaptureChanged(int driverType, int userId, String from, String to) {

    }

    @Override
    public void onSetPageInfoRequest(int driverType, int fixLayoutType) {

    }

    @Override
    public void onPageInfoChanged(int driverType, PageInfoEntity pageInfoEntity) {

    }

    @Override
    public void onParticipantCountChanged(int driverType, ParticipantCountEntity participantCountEntity) {

    }

    @Override
    public void onRollcallStatusChanged(int driverType, boolean rollcallOpen) {

    }

    @Override
    public void onRollcallUserChanged(int driverType, int userId) {

    }

    /**
     * Additions arrive as MeetingMemberInfo lists while deletions arrive as MeetingDeletedMember
     * lists, so a subclass keeping a member list needs separate handling for the two element
     * types.
     */
    @Override
    public void onBroadcastUserAdded(int driverType, List<MeetingMemberInfo> list) {

    }

    @Override
    public void onInteractiveUserAdded(int driverType, List<MeetingMemberInfo> list) {

    }

    @Override
    public void onBroadcastUserDeleted(int driverType, List<MeetingDeletedMember> list) {

    }

    @Override
    public void onInteractiveUserDeleted(int driverType, List<MeetingDeletedMember> list) {

    }

    @Override
    public void onMultiStreamUserLeave(int driverType, int userId) {

    }

    /**
     * The order-changed and fully-changed callbacks carry no payload, so an override has to fetch
     * the new list elsewhere rather than read it from the arguments.
     */
    @Override
    public void onBroadcastUserOrderChanged(int driverType) {

    }

    @Override
    public void onInteractiveUserOrderChanged(int driverType) {

    }

    @Override
    public void onLobbyUserAdded(int driverType, List<MeetingMemberInfo> list) {

    }

    @Override
    public void onLobbyUserDeleted(int driverType, List<MeetingDeletedMember> list) {

    }

    @Override
    public void onLobbyUserOrderChanged(int driverType) {

    }

    /**
     * The parameter is named driverId here instead of driverType; it is a plain int either way,
     * and an override may name it as it likes.
     */
    @Override
    public void onBroadcastUserFullyChanged(int driverId) {

    }

    @Override
    public void onInteractiveUserFullyChanged(int driverId) {

    }

    @Override
    public void onLobbyUserFullyChanged(int driverId) {

    }

    /**
     * Receives the member lists before and after the update; the empty body compares nothing, so
     * any diffing is left to the override.
     */
    @Override
    public void onInteractiveUserUpdated(int driverType, List<MeetingMemberInfo> before, List<MeetingMemberInfo> after) {

    }

    @Override
    public void onLobbyUserUpdated(int driverType, List<MeetingMemberInfo> before, List<MeetingMemberInfo> after) {

    }

    /**
     * The new count comes before the previous one here, the reverse of the from-then-to order used
     * by callbacks such as onSpeakerSwitchDurationChanged; for example, going from 3 to 5 members
     * arrives as newCount 5 and before 3.
     */
    @Override
    public void onInteractiveUserCountChange(int driverType, int newCount, int before) {

    }

    @Override
    public void onLobbyUserCountChange(int driverType, int newCount, int before) {

    }

    @Override
    public void onLayoutWrapperChanged(int driverType, LayoutModeWrapperEntity layoutModeWrapperEntity) {

    }

    @Override
    public void onPersonalLayoutChanged(int driverType, MeetingLayoutPersonalEntity meetingLayoutPersonalEntity) {

    }

    @Override
    public void onRollcallLayoutChanged(int driverType, boolean selfRoll, MeetingLayoutRollCallEntity meetingLayoutRollCallEntity) {

    }

    @Override
    public void onUpdateShowAvatar(int driverType) {

    }

    @Override
    public void onPrepareRollcallStatusChanged(int driverType, boolean isOpen) {

    }

    @Override
    public void onDualScreensSwitchedRequest(int driverType, boolean open) {

    }

    @Override
    public void onDualScreensSwitched(int driverType, boolean currentStatus, boolean success) {

    }


    /**
     * The parameter type comes from a different model package than the other entities, so an
     * override needs that separate import.
     */
    @Override
    public void onRejoinMeeting(MeetingRecordEntity meetingRecordEntity) {

    }

    /**
     * Receives the current and last RTMP status plus the rtmpMixing flag; errors arrive separately
     * through onRtmpError with an int code.
     */
    @Override
    public void onRtmpStatusChange(int driverType, MeetingRtmpStatus meetingRtmpStatus, MeetingRtmpStatus last, boolean rtmpMixing) {

    }

    @Override
    public void onRtmpError(int driverType, MeetingRtmpStatus meetingRtmpStatus, int error) {

    }

    /**
     * Unlike onRtmpStatusChange, the record status callback also carries an int error, so an
     * override may see errors both here and in onRecordError.
     */
    @Override
    public void onRecordStatusChange(int driverType, MeetingRecordStatus meetingRecordStatus, MeetingRecordStatus last, boolean rtmpMixing, int error) {

    }

    @Override
    public void onRecordError(int driverType, MeetingRecordStatus meetingRecordStatus, int error) {

    }

    @Override
    public void onRecordSettingChanged(int driverType) {

    }

    @Override
    public void onConflicting(int driverType, int scene, String loginType) {

    }

    /**
     * Extra blank lines aside, this body is empty like the rest and the subtitle history event is
     * dropped.
     */
    @Override
    public void onSubtitleHistoryLoad(int driverType) {


    }

    /**
     * The subtitle callbacks are separate methods with the same list parameter, so one override
     * can serve several by delegating to a shared helper; each still has to be overridden on its
     * own.
     */
    @Override
    public void onNewSubtitles(int driverType, List<SubtitleEntity> subtitleEntity) {


    }

    @Override
    public void onNewSubtitlesTranslation(int driverType, List<SubtitleEntity> subtitleEntity) {

    }

    @Override
    public void onRealtimeSubtitleRefresh(int driverType, List<SubtitleEntity> subtitleEntity) {

    }

    @Override
    public void onNewSubtitles2(int driverType, List<SubtitleEntity> subtitleEntity) {

    }

    @Override
    public void onRealtimeSubtitleTranslateRefresh(int driverType, List<SubtitleEntity> subtitleEntity) {

    }

    /**
     * onSubtitleAvailable takes only a boolean, while onSubtitleAvailableChanged receives
     * driverType plus the old and new values, so the two cannot be merged by signature.
     */
    @Override
    public void onSubtitleAvailable(boolean available) {

    }

    @Override
    public void onSubtitleAvailableChanged(int driverType, boolean old, boolean lastSubtitleAvailable) {

    }

    @Override
    public void onInterpreterCancelled(int driverType, boolean translating) {

    }

    @Override
    public void onNotifyTranslationLanguagesChanged(int driverType, List<TranslationLanguageEntity> list) {

    }

    @Override
    public void onChannelCancelled(int driverType, List<TranslationLanguageEntity> list) {

    }

    @Override
    public void onSetActiveLanguageFailed(int driverType, TranslationLanguageEntity translationLanguageEntity) {

    }

    @Override
    public void onNotifyInterpretersInfoChange(int driverType) {

    }

    @Override
    public void onNotifyInterpretationStart(int driverType) {

    }

    @Override
    public void onEnableVoiceAiChanged(int driverType, boolean enable) {

    }
    /**
     * The second variant adds a BizCodeModel; overriding only onEnableVoiceAiChanged leaves this
     * one empty, and the reverse also holds.
     */
    @Override
    public void onEnableVoiceAiChanged2(int driverType, boolean enable, BizCodeModel bizCodeModel) {

    }

    @Override
    public void onNotifyInterpretationFinish(int driverType) {

    }

    @Override
    public void onSelfInterpretationUpdate(int driverType, InterpreterInfoEntity interpreterInfoEntity, boolean mainChanneled) {

    }

    @Override
    public void onAudienceSettingChanged(int driverType, AudienceSettingEntity from, AudienceSettingEntity to) {

    }

    /**
     * The vote callbacks identify a vote by its String id; the empty bodies ignore it, so an
     * override must cope with an unknown or null id.
     */
    @Override
    public void onVoteSharingNotify(int driverType, String voteId, boolean isSharing) {

    }

    @Override
    public void onVoteAdd(int driverType, String voteId) {

    }

    @Override
    public void onVoteModify(int driverType, String voteId) {

    }

    @Override
    public void onVoteStatusUpdate(int driverType, String voteId, int status) {

    }

    @Override
    public void onVoteStatisticsUpdate(int driverType, String voteId) {

    }

    @Override
    public void onVoteListUpdate(int driverType) {

    }

    @Override
    public void onVoteDelete(int driverType, String voteId) {

    }

    @Override
    public void onQaSettingChanged(int driverType, MeetingQASetting from, MeetingQASetting to) {

    }

    @Override
    public void onRecordNotifyChanged(int driverType, RecordTipNotifyState recordTipNotifyState) {

    }

    @Override
    public void onBarrageUpdated(int driverType) {

    }

    @Override
    public void onInviteRecordUpdated(int driverType) {

    }

    @Override
    public void onCloudRecordStateChanged(int driverType, RecordInfoEntity recordInfoEntity) {

    }

    /**
     * Combines the record entity, a subscription flag and a BizCodeModel error in one call, so an
     * override handles success and failure in the same method.
     */
    @Override
    public void onPolymericRecordStateChanged(int driverType, PolymericRecordEntity polymericRecordEntity, boolean isSubscribe, BizCodeModel error) {

    }

    /**
     * The accessToken and time values are dropped unread here; an override that keeps the token
     * decides how long it is held.
     */
    @Override
    public void onMeetingCaptureDispatched(int driverType, int instanceUserId, String accessToken, int time) {

    }

    /**
     * The choose-members callbacks use the suffix 2 and a type argument; they are independent of
     * any other callback in this class.
     */
    @Override
    public void onChooseMembersChanged2(int driverType, int type, List<ChooseVideoEntity> previousVideoIds, List<ChooseVideoEntity> newVideoIds) {

    }

    @Override
    public void onSetChooseMembersRequest2(int driverType, int type, List<ChooseVideoEntity> videoIds) {

    }

    @Override
    public void onMeetingFinishedByBeforeHost(int driverType, int type, String instanceInfo, int hostId) {

    }

    @Override
    public void onFacePipWindowInfoChanged(int driverType, FacePipWindowInfoEntity meetingLayoutPersonalEntity) {

    }

    @Override
    public void onSwitchPipContainerViewRequest(int driverType) {

    }

    @Override
    public void onSetLayoutWrapperRequest(int driverType, LayoutModeWrapperEntity layoutModeWrapperEntity) {

    }

    @Override
    public void onSetHideThumbnailRequest(int driverType, boolean hideThumbnail, String operatorName) {

    }

    @Override
    public void onSiteNameSettingChanged(int driverType, SiteNameSettingEntity siteNameSettingEntity, SiteNameSettingEntity siteNameSettingEntity1) {

    }

    @Override
    public void onSpeakerSwitchDurationChanged(int driverType, int from, int to) {

    }

    @Override
    public void onMeetingConnecting(int driverType) {

    }

    @Override
    public void onMeetingConnected(int driverType) {

    }

    @Override
    public void onMeetingCheckInInfo(int driverType, MeetingCheckInInfo meetingCheckInInfo) {

    }

    /**
     * Receives an int reason, a String stopType and a finish entity; the empty body inspects none
     * of them, so an override picks whichever it relies on.
     */
    @Override
    public void onMeetingFinished(int driverType, int reason, String stopType, MeetingFinishEntity meetingFinishEntity) {

    }

    @Override
    public void onAIFaceSettingChanged(int driverType, AIFaceSettingEntity from, AIFaceSettingEntity to) {

    }

    /**
     * Like onJoinBreakoutRoom, it has no driverType argument; its first int is named type and the
     * second userId.
     */
    @Override
    public void onHostRecvBoHelp(int type, int userId) {

    }

    @Override
    public void onJoinBreakoutRoom(int targetRoomId, int userId) {

    }

    @Override
    public void onBoHelpStateChanged(int driverType, BoHelpInfoEntity boHelpInfoEntity) {

    }

    /**
     * The two ints are a percent and an index, not a from/to pair, so no previous value is passed
     * to compare against.
     */
    @Override
    public void onSentenceFontSizeChanged(int percent, int rowHeightIdx) {

    }

    @Override
    public void onThirdPartyLiveStreamStateChanged(int driverType, ThirdPartyLiveStatus old, ThirdPartyLiveStatus last, boolean currentByMe) {

    }

    /**
     * The request form receives only the target open state, while
     * onYmtInvitationScreenStateChanged receives both the last and current states.
     */
    @Override
    public void onYmtInvitationScreenStateRequest(int driverId, boolean open) {
    }

    @Override
    public void onYmtInvitationScreenStateChanged(int driverId, boolean last, boolean current) {

    }

    /**
     * Mirrors onThirdPartyLiveStreamStateChanged with its own status type, so the two cannot share
     * one override signature.
     */
    @Override
    public void onYoutubeLiveStreamStateChanged(int driverType, YoutubeLiveStatus old, YoutubeLiveStatus last, boolean currentByMe) {

    }

    /**
     * From here to the end the bodies sit on a single line with no blank inside; they do nothing,
     * the same as the spaced-out ones above.
     */
    @Override
    public void onBreakoutRoomInfoChanged(int driverType, BreakoutRoomInfoEntity from, BreakoutRoomInfoEntity to) {
    }

    @Override
    public void onBreakoutRoomStatusChanged(int driverType, int from, int to) {
    }

    @Override
    public void onSelfFocusChange(int driverType, boolean focus) {
    }

    @Override
    public void onHideNonVideoParticipantsChanged(int driverType, boolean shouldHide, boolean shouldHideCurrent) {
    }

    @Override
    public void onChatSettingChanged(int driverType, MeetingChatSetting from, MeetingChatSetting to) {
    }

    @Override
    public void onSetHideNonVideoParticipantsRequest(int driverType, boolean shouldHidePrevious) {
    }

    @Override
    public void onTranslationSourceChannelChanged(int driverType, String oldChannel, String newChannel) {
    }

    @Override
    public void onInviteJoinBreakoutRoom(int driverType, InviteJoinRoomInfoEntity inviteJoinRoomInfoEntity) {
    }

    @Override
    public void onChimeSettingChanged(int driverType) {
    }

    @Override
    public void onJoinBoFail(int driverType, int targetRoomId, int userId) {
    }

    /**
     * The broadcast-user update callback is declared apart from the other broadcast-user callbacks
     * but has the same before/after form as onInteractiveUserUpdated.
     */
    @Override
    public void onBroadcastUserUpdated(int driverType, List<MeetingMemberInfo> before, List<MeetingMemberInfo> after) {
    }

    /**
     * The accessToken is passed alongside the sender entity and dropped here; an override that
     * uses it owns how long it keeps it.
     */
    @Override
    public void onRecvBoBroadcastMsg(int driverType, BroadcastSenderEntity fromInfo, String accessToken) {
    }


    @Override
    public void onSwitchBreakoutRoom(int driverType, int targetRoomId) {
    }

    /**
     * The new value comes before the old one, unlike most change callbacks here; a switch from
     * false to true arrives as newValue1 true and oldValue1 false.
     */
    @Override
    public void onShareDesignatedOnChanged(int driverType, boolean newValue1, boolean oldValue1) {
    }
}
