/*
 * Declares the callbacks through which meeting state reaches a listener. They cover connection and
 * finish, member lists for the interactive, broadcast and lobby groups, and self audio, video,
 * role and hand-up results. They also cover layout and page requests, sharing, recording, live
 * streaming and votes. Every method is abstract with no default, so an implementer must supply all
 * of them. Change callbacks pass both the new and the previous value, but the order differs from
 * method to method, so check each signature before passing arguments along.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LayoutModeWrapperEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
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
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.service.meeting.ylservice.model.RegisterInfoModel;

import java.util.List;

public interface IMeetingHandlerListener {
   void onMeetingConnecting();
   void onMeetingConnected();
   /**
    * The three finish callbacks carry different data. This one takes a reason code, error text and
    * entity. The next takes a conflict type, token and start time. The one after takes a delay in
    * milliseconds, launch info and a schedule type.
    */
   void onMeetingFinished(int reason, String error, MeetingFinishEntity finishEntity);
   void onMeetingFinishedByConflict(int type, String token, String startTime);
   void onMeetingFinishedByBeforeHost(int delayMs, String launchMeetingInfo, int scheduleType);
   void onConflicting(int maxPartyNum, String token);
   /**
    * Previous info comes first and the new info second.
    */
   void onMeetingInfoChanged(MeetingInfoDatum oldMeetingInfo, MeetingInfoDatum newMeetingInfo);
   /**
    * Current state comes first and the previous state second, the reverse of onMeetingInfoChanged.
    */
   void onLockChanged(boolean currLck, boolean oldLck);

   /**
    * New hand-up list first, old list second.
    */
   void onHandUpChanged(List<MeetingSimpleMemberInfo> newHandUpUsers, List<MeetingSimpleMemberInfo> oldHandUpUsers);

   /**
    * New count first, old count second; onLobbyUserCountChange takes them the other way round.
    */
   void onInteractiveUserCountChange(int count, int oldCount);

   void onSelfMute(int serv, String error);

   void onSelfUnMute(int serv, String error);

   /**
    * Adds a token to what onSelfUnMute reports, and names its first argument status rather than
    * serv.
    */
   void onSelfUnMute2(int status, String errorInfo, String token);

   void onSelfVideoOn(int serv, String error);

   void onSelfVideoOff(int serv, String error);

   void onShareGrabbed();

   void onSelfFocusChange(boolean isFocus);

   /**
    * Old role first, current role second, plus whether the change succeeded.
    */
   void onSelfRoleChange(MeetingMemberRole oldRole, MeetingMemberRole currentRole, boolean isSuccess);

   void onRegisterInfoNotify(RegisterInfoModel registerInfoModel);

   /**
    * New setting first, old setting second, the same order the lobby, rename and QA setting
    * callbacks use.
    */
   void onChatSettingChanged(MeetingChatSetting newSetting, MeetingChatSetting oldSetting);

   void onLobbySettingChanged(MeetingLobbySetting newSetting, MeetingLobbySetting oldSetting);

   void onAllowRenameSelfChanged(boolean allow,boolean oldAllow);

   void onSelfLobbyChange(boolean isInLobby);

   /**
    * Interactive, broadcast and lobby users each get the same set of callbacks. Updated takes new
    * and old lists, Added takes MeetingMemberInfo, Deleted takes MeetingDeletedMember, and
    * OrderChanged and FullyChanged take no arguments. Only the interactive and lobby groups also
    * report a count.
    */
   void onInteractiveUserUpdated(List<MeetingMemberInfo> newInteractiveUserInfo, List<MeetingMemberInfo> oldInteractiveUserInfo);

   void onInteractiveUserAdded(List<MeetingMemberInfo> newInteractiveUserInfo);

   void onInteractiveUserDeleted(List<MeetingDeletedMember> newInteractiveUserInfo);

   void onInteractiveUserOrderChanged();

   void onInteractiveUserFullyChanged();

   void onBroadcastUserUpdated(List<MeetingMemberInfo> newBroadcastUserInfo, List<MeetingMemberInfo> oldBroadcastUserInfo);

   void onBroadcastUserDeleted(List<MeetingDeletedMember> deletedUserInfo);

   void onBroadcastUserAdded(List<MeetingMemberInfo> newBroadcastUserInfo);

   void onBroadcastUserOrderChanged();

   void onBroadcastUserFullyChanged();

   /**
    * Old count first, new count second.
    */
   void onLobbyUserCountChange(int oldCount,int newCount);

   void onLobbyUserFullyChanged();

   void onLobbyUserUpdated(List<MeetingMemberInfo> newLobbyUserInfo, List<MeetingMemberInfo> oldLobbyUserInfo);

   void onLobbyUserAdded(List<MeetingMemberInfo> lobbyUserInfos);

   void onLobbyUserDeleted(List<MeetingDeletedMember> lobbyUserInfos);

   void onLobbyUserOrderChanged();

   /**
    * Current status first, previous status second; the YouTube variant has the same shape.
    */
   void onThirdPartyLiveStreamStateChanged(ThirdPartyLiveStatus currentStatus, ThirdPartyLiveStatus preStatus, boolean isDirectRtmpLive);
   void onYoutubeLiveStreamStateChanged(YoutubeLiveStatus currentStatus, YoutubeLiveStatus preStatus, boolean isDirectRtmpLive);
   void onLayoutWrapperChanged(LayoutModeWrapperEntity currentWrapper);
   void onExistThumbnailChanged(boolean showThumbnail,String thumbnailName);
   void onMeetingViewChanged(MeetingLayoutViewEntity currentView);
   void onRollcallLayoutChanged(boolean isPRollCall, MeetingLayoutRollCallEntity rollCallEntity);
   void onAutoPollUsersChanged(MeetingLayoutServerPollEntity serverPollEntity);
   void onPersonalLayoutChanged(MeetingLayoutPersonalEntity personalEntity);

   void onWaitingHost();

   void onReadyJoinMeeting();

   /**
    * Old id list first, new id list second, for spotlight and sharer changes alike.
    */
   void onVideoSpotlightChanged(List<Integer> olds, List<Integer> news);

   void onSharerChanged(List<Integer> olds, List<Integer> news);

   void onStaticInfoLoaded();

   /**
    * The four Set and Switch request callbacks start with a requestId; the hide request also
    * carries a user id string.
    */
   void onSetHideThumbnailRequest(int requestId, boolean hide, String userId);

   void onSetLayoutWrapperRequest(int requestId, LayoutModeWrapperEntity layoutModeWrapperEntity);

   void onSetPageInfoRequest(int requestId, int pageIndex);

   void onSwitchPipContainerViewRequest(int requestId);

   void onPageInfoChanged(PageInfoEntity pageInfoEntity);

   void onBarrageUpdated(int state);

   void onHideThumbnailChanged(boolean hide,String idArray);

   /**
    * Replies to a user video or audio request carry the requestId, the requested open state and a
    * result flag.
    */
   void onSetUserVideoResponse(int requestId, boolean open, boolean result);

   void onSetUserAudioResponse(int requestId, boolean open, boolean result);

   void onUpdateShowAvatar();

   /**
    * Previous status first, then current, with isLocal alongside. onRecordStatusChange uses the
    * same order and adds a failure flag and reason.
    */
   void onRtmpStatusChange(MeetingRtmpStatus previous, MeetingRtmpStatus current, boolean isLocal);

   void onRtmpError(MeetingRtmpStatus status,int errorType);

   void onRecordStatusChange(MeetingRecordStatus previous, MeetingRecordStatus current,boolean failed,int failedReason);

   void onRecordError(MeetingRecordStatus status,int errorCode);

   void onRollcallStatusChanged(int requestId,boolean bStart);

   void onRollcallUserChanged(int rollCallId ,int userId);

   void onPrepareRollcallStatusChanged(int requestId,boolean bStart);

   void onSelfHandUp(int serv, String error);

   void onSelfCancelHandUp(int serv, String error);

   void onSelfHandupPass();

   void onSelfHandupRefuse();

   void onPasswordError(boolean needRetry);

   void onSelfSetAudio(String token, boolean mute, int errCode);

   /**
    * Same as onSelfSetAudio plus error text; the video callback has no such second form.
    */
   void onSelfSetAudio2(String token, boolean mute, int errCode, String errInfo);

   void onSelfSetVideo(String token, boolean mute, int errCode);

   void onRecordNotifyChanged(int recordType, RecordTipNotifyState state);

   void onShareRecvStart();

   void onShareRecvStop();
   void onShareSendStart();
   void onShareSendStop(int shareType, int reason, String token);
   void onWhiteboardSendStop(int shareType, int reason, String token);
   void onQaSettingChanged(MeetingQASetting newSetting, MeetingQASetting oldSetting);
   /**
    * Old info first, current info second, the same order onMediaSettingChange uses.
    */
   void onSelfInfoChange(MeetingMemberInfo oldInfo,MeetingMemberInfo currentInfo);
   void onChimeSettingChanged();
   void onJoinAndLeaveMeetingHintChanged(boolean enable);
   void onMediaSettingChange(MeetingMediaSetting oldMediaSetting,MeetingMediaSetting currentMediaSetting);
   void onRecordSettingChanged();

   void onPreparing();

   void onWebinarStarted(int webinarType);

   void onPolymericRecordStateChanged(PolymericRecordEntity entity, boolean started);

   /**
    * Every vote callback starts with a requestId. All but onVoteListUpdate also name a voteId, and
    * the sharing and status updates add one more value.
    */
   void onVoteAdd(int requestId, String voteId);

   void onVoteDelete(int requestId, String voteId);

   void onVoteListUpdate(int requestId);

   void onVoteModify(int requestId, String voteId);

   void onVoteSharingNotify(int requestId, String voteId, boolean sharing);

   void onVoteStatisticsUpdate(int requestId, String voteId);

   void onVoteStatusUpdate(int requestId, String voteId, int status);
}
