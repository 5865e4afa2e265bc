/*
 * Declares the operations a caller uses to read and drive one meeting in progress. Members are
 * identified by integer user ids and by string subject ids. Queries for member lists, settings
 * entities and status enums are plain getters that answer on the calling thread. Many
 * state-changing operations return void and report later through a CallBack, BizCodeCallback,
 * VoidCallback or Callback argument. Several background lookups return an Android AsyncTask, which
 * the caller can cancel. MeetingControlObserver instances are registered with addObserver and
 * unregistered with removeObserver.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting;

import android.os.AsyncTask;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.meeting_control.MeetingControlObserver;
import com.lanvilio.aqua.meeting_self.ShareOptions;
import com.lanvilio.aqua.meeting_vote.SubmitData;
import com.lanvilio.aqua.share.DeviceConfigEx;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.base.IHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AnnotateSpeakerInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudioStreamTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageDesignatedEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BaseVoteItemEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoMeetingInfoDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomUserEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BroadcastSenderEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinBreakoutRoomParamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LayoutModeWrapperEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LivePlatform;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAnnotationPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAudienceViewPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAutoAdmitted;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingControlResponse;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCryptoType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayout;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCoorDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaServerType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingScreenShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MuteModeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PageInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.Receiver;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleResponseData;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleTimeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserQueryInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteMainInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.RoomsDefaultPageStyleConfig;
import com.lanvilio.ylservice.model.CloudAccelerateResult;
import com.lanvilio.service.meeting.ylservice.model.InviteUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.model.ProfessionalModeDataEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.model.MeetingInviteType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extends IHandler with Void as its type argument. No method below has a default body, so an
 * implementer must supply every one of them.
 */
public interface IMeetingHandlerWrapper extends IHandler<Void> {
    /**
     * 获取当前会议的ID。
     */
    long getMeetingId();

    /**
     * 获取我的ID。
     */
    int selfGetUserId();

    /**
     * 获取我的属性。
     */
    MeetingMemberInfo selfGetInfo();

    /**
     * 获取会议开始时间戳。
     */
    long getMeetingStartTime();

    /**
     * 获取会议结束时间戳。
     */
    long getMeetingEndTime();

    /**
     * 获取会议标题。
     */
    String getMeetingTitle();

    /**
     * 获取会议号。
     */
    String getMeetingNumber();

    /**
     * 获取会议密码。
     */
    String getMeetingPassword();

    /**
     * 获取会议类型。
     */
    MeetingTypes getMeetingType();

    /**
     * Returns a MeetingCryptoType directly with no callback, so the caller gets the value on its
     * own thread like the string getters around it.
     */
    MeetingCryptoType getCryptoType();

    /**
     * 获取会议简介。
     */
    MeetingInfo getMeetingInfo();

    /**
     * 获取会议的所有实体。
     */
    MeetingInfoDatum getMeetingInfoDatum();

    /**
     * 获取会议入会链接.
     */
    String getMeetingJoinUrl();

    /**
     * 获取会议组织者显示名称.
     */
    String getMeetingOrganizerDisplayName();

    /**
     * Returned as a long, the same type as getMeetingStartTime and getMeetingEndTime, so
     * comparisons with those values stay in long arithmetic.
     */
    long getJoinTime();

    /**
     * Returns the same LayoutModeWrapperEntity type that requestSetLayoutWrapper accepts, so a
     * caller can read a layout, change it and send it back.
     */
    LayoutModeWrapperEntity getLayoutWrapperEntity();

    /**
     * 是否音频会议
     */
    boolean isAudioOnly();

    /**
     * 退出会议。
     */
    void leave(final CallBack<Void, BizCodeModel> listener);


    /**
     * 结束会议。
     */
    void end(final CallBack<Void, BizCodeModel> listener);

    /**
     * 获取会议全量参会者。
     *
     * @return 全量参会者列表
     */
    List<MeetingMemberInfo> getAllMembers();

    /**
     * 获取会议全量简要参会者。
     *
     * @return 全量简要参会者列表
     */
    List<MeetingSimpleMemberInfo> getAllSimpleMembers();

    /**
     * Gives bare Integer user ids rather than member objects; resolve them to MeetingMemberInfo
     * with findMember or findMembers.
     */
    List<Integer> getMeetingUsers();

    /**
     * A layout snapshot type separate from LayoutModeWrapperEntity, MeetingLayoutPersonalEntity
     * and MeetingLayoutRollCallEntity, which other getters here return.
     */
    MeetingLayoutViewEntity getMeetingLayoutViewEntity();



    /**
     * Takes no arguments and returns nothing, so any effect can only be seen through later reads
     * such as selfGetInfo.
     */
    void debugUpdateSelfInfo();

    /**
     * Reads the local user's role on the calling thread; setUserRole is the callback-based way to
     * change a role.
     */
    MeetingMemberRole selfGetRole();

    /**
     * 发送DTMF。
     */
    void sendDtmf(final int userId, final char digit, final CallBack<Void, BizCodeModel> listener);

    /**
     * 设置会议锁定状态。
     */
    void setLock(final boolean lock, final CallBack<Void, BizCodeModel> listener);
    /**
     * Takes one enable flag, while the read side is split into two booleans,
     * getOnlyAuthUserCanJoinLock and getOnlyAuthUserCanJoinEnable.
     */
    void setOnlyAuthUserCanJoin(boolean enable, CallBack<Void, BizCodeModel> listener);
    /**
     * The vote calls here are keyed by a String voteId and report a Boolean plus a BizCodeModel
     * through the listener.
     */
    void updateVoteStatistics(final String voteId, final CallBack<Boolean, BizCodeModel> listener);

    /**
     * Same signature as updateVoteStatistics: a voteId and a Boolean-typed listener.
     */
    void updateVoteInfo(final String voteId, final CallBack<Boolean, BizCodeModel> listener);
    /**
     * Also carries a SubmitData payload between the voteId and the listener.
     */
    void submitVote(final String voteId, final SubmitData submitData, final CallBack<Boolean, BizCodeModel> listener);

    /**
     * Unlike the other vote calls, the listener's second type argument is Void, so that channel
     * carries no payload. The first channel delivers a List of BaseVoteItemEntity.
     */
    void getVoteDetailInfo(final String voteId, CallBack<List<BaseVoteItemEntity>, Void> listener);

    /**
     * Returns the active VoteMainInfo directly and takes no voteId, unlike the vote operations
     * above.
     */
    VoteMainInfo getCurrentActiveVote();

    /**
     * 获取锁定状态。
     */
    boolean getLock();
    /**
     * This boolean and the next one back the single flag that setOnlyAuthUserCanJoin takes. The
     * declaration itself does not relate their values.
     */
    boolean getOnlyAuthUserCanJoinLock();
    boolean getOnlyAuthUserCanJoinEnable();
    /**
     * Takes the state as an int rather than a boolean and has no listener, so the caller gets no
     * completion or failure signal.
     */
    void selfMicrophoneState(final int enabled);

    /**
     * 用户管理. 视频发送控制。
     */
    void setVideoSendOn(final int userId, final boolean enabled, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理. 视频接收控制。
     */
    void setVideoRecvOn(final int userId, final boolean enabled, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理. 音频发送控制。
     */
    void setAudioSendOn(final int userId, final boolean enabled, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理. 音频接收控制。
     */
    void setAudioRecvOn(final int userId, final boolean enabled, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理. 免批视频发送控制.
     */
    void selfSetVideoOn(final CallBack<Void, BizCodeModel> listener, String subjectId);

    /**
     * Overload that adds requestSubjectId as the first argument. The listener sits between the two
     * strings, the reverse of the selfUnMute ordering where the subjectId comes first.
     */
    void selfSetVideoOn(String requestSubjectId, final CallBack<Void, BizCodeModel> listener, String subjectId);

    /**
     * Same argument order as the two-argument selfSetVideoOn: listener first, subjectId last.
     */
    void selfSetVideoOff(final CallBack<Void, BizCodeModel> listener, String subjectId);

    /**
     * Takes the subjectId, the allow decision and an ignoreSubjectId flag before the listener. The
     * audio counterpart responseOnSetUserAudio has the identical parameter list.
     */
    void responseOnSetUserVideo(String subjectId, boolean allow, boolean ignoreSubjectId, final CallBack<Void, BizCodeModel> listener);

    /**
     * Takes no arguments and no listener, so nothing is reported back; rejectUnMute is the audio
     * counterpart with the same shape.
     */
    void rejectVideoOn();

    /**
     * 用户管理. 免批音频发送控制.
     */
    void selfUnMute(final CallBack<Void, BizCodeModel> listener);

    /**
     * Overload with the subjectId before the listener, the opposite of how selfSetVideoOn orders
     * them. Mixing the two orders up compiles only if the argument types happen to match.
     */
    void selfUnMute(String subjectId, final CallBack<Void, BizCodeModel> listener);

    /**
     * Same parameter list as responseOnSetUserVideo, so a call site can switch between audio and
     * video by name alone.
     */
    void responseOnSetUserAudio(String subjectId, boolean allow, boolean ignoreSubjectId, final CallBack<Void, BizCodeModel> listener);

    /**
     * Only a single-argument form is declared; unlike selfUnMute, there is no subjectId overload.
     */
    void selfMute(final CallBack<Void, BizCodeModel> listener);

    /**
     * Like rejectVideoOn, takes nothing and reports nothing.
     */
    void rejectUnMute();

    /**
     * The getter answers on the calling thread, while the matching setter reports through a
     * listener.
     */
    boolean getAllowUnMuteSelfVideo();
    void setAllowUnMuteSelfVideo(boolean allow, CallBack<Void, BizCodeModel> listener);
    /**
     * Same split as the previous pair: a direct boolean read and a setter that takes a listener.
     */
    boolean getShowAvatar();
    void setShowAvatar(final boolean allow, final CallBack<Void, BizCodeModel> listener);



    /**
     * 用户管理。踢出成员。
     */
    void kickUser(final int userId, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理。踢出成员,禁止用户再次加入会议.
     */
    void kickUserWithJoinForbid(final int userId, final boolean disableJoin, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理。将成员移入会议大厅.
     */
    void moveUserToLobby(final int userId, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理。将成员移入会议大厅,同时设置是否禁止用户再次加入会议.
     */
    void kickUserWithPutLobby(final int userId, final boolean disableJoin, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理。将会议内所有成员禁音。
     */
    void muteAll(final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理。将会议内所有成员解除禁音。
     */
    void unMuteAll(final CallBack<Void, BizCodeModel> listener);

    /**
     * MuteModeEntity round-trips through getMuteMode and setMuteMode, so a caller can read it,
     * modify it and submit the same type.
     */
    MuteModeEntity getMuteMode();

    /**
     * Reports through the listener and returns nothing, so getMuteMode is the way to read the mode
     * back afterwards.
     */
    void setMuteMode(MuteModeEntity muteMode, CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理。修改角色
     */
    void setUserRole(final int userId, final MeetingMemberRole role, final CallBack<Void, BizCodeModel> listener);

    /**
     * Overload that inserts an int sourceType between the userId and the role; the other
     * parameters match the shorter setUserRole.
     */
    void setUserRole(final int userId, final int sourceType, final MeetingMemberRole role, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理。修改用户名
     */
    void setUserName(final int userId, final String selfName, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理。多流角色控制
     *
     * @param availableStreamArray 多流角色开关
     * @param callBack
     */
    void muteMultiStream(final int multiStreamRight, final boolean availableStreamArray, final CallBack<Void, BizCodeModel> callBack);

    /**
     * Same parameter types and order as muteMultiStream; here the boolean is named available.
     */
    void setAvailableMultiStream(final int multiStreamRight, final boolean available, final CallBack<Void, BizCodeModel> callBack);

    /**
     * 用户管理。开启关闭麦克风采集
     */
    void setMicAvailable(final boolean available, final CallBack<Void, BizCodeModel> listener);

    /**
     * 用户管理。开启关闭摄像头采集
     */
    void setCameraAvailable(final boolean available, final CallBack<Void, BizCodeModel> listener);

    /**
     * Reports through the listener; getMuteOnJoin, declared next, is the matching read.
     */
    void setMuteOnJoin(boolean enabled, final CallBack<Void, BizCodeModel> listener);

    boolean getMuteOnJoin();
    /**
     * No setter with a matching name is declared for this flag.
     */
    boolean getAudienceHideNonVideoEnabled();

    /**
     * 会议管理。开启直播
     */
    void startWebinar(final CallBack<Void, BizCodeModel> callback);

    /**
     * Returns the link as a String with no callback.
     */
    String getWebinarSurveyLink();

    /**
     * 判断自己是否为主持人.
     */
    boolean selfIsHost();

    /**
     * Declared separately from selfIsHost with the same empty signature. The interface states no
     * rule tying their results together.
     */
    boolean selfIsHoster();

    /**
     * Takes a MeetingMemberInfo rather than a userId, so a caller holding only an id must first
     * resolve it with findMember.
     */
    boolean isHost(MeetingMemberInfo member);

    /**
     * Takes a hostKey string and returns nothing; the outcome comes only through the listener.
     */
    void claimBeHost(String hostKey, CallBack<Void, BizCodeModel> listener);

    /**
     * 判断是否存在主持人,仅指主持人.
     */
    boolean isExistHost();


    /**
     * 会议内查找参会者。
     *
     * @param userId 参会者的userId
     * @return MeetingMemberInfo 参会者参会者实体，为空则不存在
     */
    MeetingMemberInfo findMember(final int userId);

    /**
     * String-keyed counterpart of findMember. User ids (int) and subject ids (String) are two
     * separate identifier types throughout this interface.
     */
    MeetingMemberInfo findMemberBySubjectId(final String subjectId);

    /**
     * Batch form of findMember that takes a List of Integer user ids and returns a List of
     * MeetingMemberInfo.
     */
    List<MeetingMemberInfo> findMembers(final List<Integer> userIds);

    /**
     * 会议内搜索参会者。
     *
     * @param keyword      匹配参会者的关键字
     * @param includeLobby true则包含大厅中的参会者
     * @param roles        角色匹配,null为不限制.
     * @param callBack
     */
    void searchSimpleMembers(final String keyword, final Boolean includeLobby, final CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel> callBack, final MeetingMemberRole... roles);

    /**
     * 会议内搜索参会者。
     *
     * @param keyword       匹配参会者的关键字
     * @param includeLobby  true则包含大厅中的参会者
     * @param includeOnline true则仅包含在线的参会者
     * @param roles         角色匹配,null为不限制.
     * @param callBack
     */
    void searchSimpleMembers(final String keyword, final Boolean includeLobby, final boolean includeOnline,
                             final CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel> callBack, final MeetingMemberRole... roles);


    /**
     * 会议内获取成员列表。
     *
     * @param includeLobby 是否包含大厅(默认false)
     * @param roles        角色 |匹配,null为不限制.
     * @return 参会者列表
     */
    List<MeetingMemberInfo> getMembers(final Boolean includeLobby, final MeetingMemberRole... roles);

    /**
     * Adds includeOnline and includeHost as primitive booleans. Because roles is a varargs
     * parameter it must stay last, and the number of leading booleans in a call decides which
     * overload the compiler binds.
     */
    List<MeetingMemberInfo> getMembers(final Boolean includeLobby, boolean includeOnline, boolean includeHost, MeetingMemberRole... roles);


    /**
     * Adds includeUnknown after includeHost. A call binds here only when all three booleans follow
     * includeLobby.
     */
    List<MeetingMemberInfo> getMembers(final Boolean includeLobby, boolean includeOnline, boolean includeHost, boolean includeUnknown, MeetingMemberRole... roles);

    /**
     * Starts with an int conditionFlag, which keeps this overload apart from the ones that start
     * with a Boolean during overload resolution.
     */
    List<MeetingMemberInfo> getMembers(int conditionFlag, final Boolean includeLobby, boolean includeHost, final MeetingMemberRole... roles);

    /**
     * 会议内获取简要参会者列表。
     *
     * @param includeLobby 是否包含大厅(默认false)
     * @param roles        角色 |匹配,null为不限制.
     * @return 简要参会者列表
     */
    List<MeetingSimpleMemberInfo> getSimpleMembers(final Boolean includeLobby, final MeetingMemberRole... roles);

    /**
     * Simple-member form taking includeOnline and includeHost. A call with three booleans after
     * includeLobby and no roles binds here.
     */
    List<MeetingSimpleMemberInfo> getSimpleMembers(final Boolean includeLobby, boolean includeOnline, boolean includeHost, final MeetingMemberRole... roles);

    /**
     * Four-boolean form matching the includeUnknown variant of getMembers.
     */
    List<MeetingSimpleMemberInfo> getSimpleMembers(final Boolean includeLobby, boolean includeOnline, boolean includeHost, boolean includeUnknown, final MeetingMemberRole... roles);

    /**
     * Takes includeOnline but no includeHost. A call with one boolean after includeLobby and no
     * roles binds here, because in the three-boolean form the third argument could not be a role.
     */
    List<MeetingSimpleMemberInfo> getSimpleMembers(final Boolean includeLobby, boolean includeOnline, final MeetingMemberRole... roles);

    /**
     * Returns only Integer ids and has the same argument shape as the two-argument
     * getSimpleMembers.
     */
    List<Integer> getSimpleMemberIds(final Boolean includeLobby, final MeetingMemberRole... roles);

    /**
     * Takes no arguments; the overload below takes an int named top.
     */
    List<MeetingMemberInfo> getSharers();

    /**
     * Overload of getSharers that takes an int argument named top.
     */
    List<MeetingMemberInfo> getSharers(int top);

    /**
     * Looks up by int userId and returns MeetingMemberInfo, the same input and output types as
     * findMember.
     */
    MeetingMemberInfo getMeetingMemberInfoById(int userId);

    /**
     * Invited members use their own type, MeetingInvitedMemberInfo, which is separate from
     * MeetingMemberInfo.
     */
    List<MeetingInvitedMemberInfo> getInvitedMembers();

    /**
     * This method, stopShareAnnotate, startAnnotation and stopAnnotation all take an int user id
     * plus a localKeep flag; none of the four returns a value or takes a callback.
     */
    void startShareAnnotate(int userId, boolean localKeep);

    void stopShareAnnotate(int userId, boolean localKeep);

    /**
     * Same parameter shape as startShareAnnotate; here the int is named shareUserId.
     */
    void startAnnotation(int shareUserId, boolean localKeep);

    void stopAnnotation(int shareUserId, boolean localKeep);

    /**
     * Returns results directly, unlike searchSimpleMembers, which delivers its results through a
     * callback.
     */
    List<MeetingInvitedMemberInfo> searchInvitedMembers(String keyword);


    /**
     * 抢共享。
     *
     * @param shareUserId 共享者userId
     */
    void onShareGrabbed(int shareUserId);

    /**
     * 获取当前共享状态
     */
    boolean getIsReceivingShare();

    /**
     * Returned as a long with no callback.
     */
    long getShareRecvTime();

    /**
     * Returns the current share type as a MeetingScreenShareType on the calling thread.
     */
    MeetingScreenShareType getShareType();

    /**
     * Takes only a listener; selfHandUp further down has the same single-listener shape.
     */
    void selfCancelHandUp(final CallBack<Void, BizCodeModel> listener);

    /**
     * 抢白板。
     */
    void onWhiteboardGrabbed(int whiteboardId, int ownerId, String caption);

    /**
     * Delivers an ArrayList of subject id strings through the listener. shareRecordTo accepts a
     * List of strings, so that ArrayList can be passed straight in.
     */
    void getSubjectIdsSharingRecord(final CallBack<ArrayList<String>, BizCodeModel> listener);

    /**
     * Takes a List of subject id strings and reports a Boolean through the listener.
     */
    void shareRecordTo(final List<String> list, final CallBack<Boolean, BizCodeModel> listener);

    /**
     * 开启云端录制
     *
     * @param listener
     */
    void cloudRecordStart(final CallBack<Boolean, BizCodeModel> listener);

    /**
     * 暂停云端录制
     *
     * @param listener
     */
    void cloudRecordPause(final CallBack<Boolean, BizCodeModel> listener);

    /**
     * 恢复云端录制
     *
     * @param listener
     */
    void cloudRecordResume(final CallBack<Boolean, BizCodeModel> listener);

    /**
     * 结束云端录制
     *
     * @param listener
     */
    void cloudRecordFinish(final CallBack<Boolean, BizCodeModel> listener);

    /**
     * 开启直播
     *
     * @param listener
     */
    void rtmpStart(CallBack<Boolean, BizCodeModel> listener);

    /**
     * 暂停云直播
     *
     * @param listener
     */
    void rtmpPause(CallBack<Boolean, BizCodeModel> listener);

    /**
     * 结束云直播
     *
     * @param listener
     */
    void rtmpFinish(CallBack<Boolean, BizCodeModel> listener);

    /**
     * 恢复云直播
     *
     * @param listener
     */
    void rtmpResume(CallBack<Boolean, BizCodeModel> listener);

    /*
        开启本地录制
     */
    void recordStart(CallBack<Boolean, BizCodeModel> listener);

    /**
     * 暂停本地录制
     *
     * @param listener
     */
    void recordPause(CallBack<Boolean, BizCodeModel> listener);

    /**
     * 恢复本地录制
     *
     * @param listener
     */
    void recordResume(CallBack<Boolean, BizCodeModel> listener);

    /**
     * 结束本地录制
     *
     * @param listener
     */
    void recordFinish(CallBack<Boolean, BizCodeModel> listener);

    // 订阅配置
    int requestMediaStream(List<? extends VideoSubscribe> reqParams, List<Integer> unReqParams, boolean getSmallStream);

    /**
     * Returns void and takes no callback; the caller can see the effect only through later reads
     * such as getLayoutWrapperEntity.
     */
    void requestSetLayoutWrapper(final LayoutModeWrapperEntity wrapperEntity);

    /**
     * Takes an int page number with no callback; getPageInfoEntity is the matching read.
     */
    void requestSetPageInfo(final int pageNum);

    /**
     * Takes no arguments and reports nothing.
     */
    void requestSwitchPipContainerView();

    /**
     * Returns the PageInfoEntity that requestSetPageInfo affects, read directly.
     */
    PageInfoEntity getPageInfoEntity();


    /**
     * 获取是否允许在主持人之前入会。
     */
    boolean getAllowJoinBeforeHost();

    /**
     * 查询云录制状态
     */
    MeetingRecordStatus getCloudRecordState();

    /**
     * 查询本地录制状态
     */
    MeetingRecordStatus getRecordStatus();

    /**
     * Local recording is exposed through several direct reads: this flag, getRecordStatus,
     * getRecordUserId and getRecordTipNotifyState.
     */
    boolean isPremiseRecordEnabled();

    /**
     * Returns void and takes no callback.
     */
    void closeRecordNotify();

    /**
     * Returns an int user id, resolvable to a member with findMember.
     */
    int getRecordUserId();

    /**
     * Returns a RecordTipNotifyState on the calling thread.
     */
    RecordTipNotifyState getRecordTipNotifyState();

    /**
     * 查询直播状态
     */
    MeetingRtmpStatus getRtmpStatus();

    /**
     * Declared to return the concrete ConcurrentHashMap type, so every implementation must supply
     * that class. If the map is shared, its weakly consistent iterators allow iteration while
     * entries change without throwing ConcurrentModificationException.
     */
    ConcurrentHashMap<String, MediaStreamInfoEntry> getSlaveMediaStreamInfos();

    /**
     * The AIFaceSettingEntity round-trips through this getter and the setter below.
     */
    AIFaceSettingEntity getAIFaceSetting();

    /**
     * Reports through the listener and returns nothing, so the caller confirms the change through
     * the listener.
     */
    void setAIFaceSetting(final AIFaceSettingEntity entity, final CallBack<Void, BizCodeModel> listener);


    /**
     * Takes no argument; the next method asks the same question for a given userId.
     */
    boolean isMainRoomShareRecvStart();

    /**
     * Per-user form of isMainRoomShareRecvStart.
     */
    boolean isMainRoomShareRecv(int userId);

    /**
     * Returns an int directly rather than through a callback. It takes the same
     * JoinBreakoutRoomParamEntity as joinBreakoutRoom.
     */
    int switchBreakoutRoom(JoinBreakoutRoomParamEntity param);

    /**
     * Delivers a String through the listener.
     */
    void getMailTemplateInfo(CallBack<String, BizCodeModel> listener);


    /**
     * Lookup by int channel id only; the overload below adds an int type.
     */
    StreamIdEntry getPostMediaStreamInfo(int channelId);

    /**
     * Overload of getPostMediaStreamInfo that adds an int type after the channel id.
     */
    StreamIdEntry getPostMediaStreamInfo(int channelId, int type);

    /**
     * 获取当前共享设备ID
     */
    void getCurrentShareDeviceId(final int listType, final CallBack<String, BizCodeModel> callback);

    /**
     * The MeetingSharePermission value round-trips through this getter and setSharePermission.
     */
    MeetingSharePermission getSharePermission();

    /**
     * Reports through the listener and returns nothing.
     */
    void setSharePermission(MeetingSharePermission permission, CallBack<Void, BizCodeModel> listener);

    /*
    HashMap<String,List<MeetingMemberInfo>>提供查询用户的方法
    */
    public HashMap<String, List<MeetingMemberInfo>> getUsersBySubjectIds(List<String> subjectIds);

    /**
     * 获取当前用户语音Ai能够使用的总时长
     */
    void getVoiceAiUsableDuration(CallBack<Integer, BizCodeModel> callBack);

    /**
     * 获取当前用户语音Ai能够使用的剩余时长
     */
    void getAIVoiceRestDuration(CallBack<Integer, BizCodeModel> callBack);

    /**
     * setEnableAIVoice and setEnableVoiceAi differ only in the letter case of their names. Each
     * has its own reader, isEnableAIVoice and isEnableVoiceAi, so keep the pairs matched.
     */
    void setEnableAIVoice(boolean enabled, CallBack<Void, BizCodeModel> listener);

    /**
     * 是否开启语音Ai
     */
    boolean isEnableAIVoice();

    /**
     * 设置是否开启语音转写
     */
    void setEnableVoiceAi(boolean enabled, CallBack<Void, BizCodeModel> listener);

    /**
     * Reader paired with setEnableVoiceAi, not with setEnableAIVoice.
     */
    boolean isEnableVoiceAi();

    /**
     * A third voice-AI boolean beside isEnableVoiceAi. The declaration gives no relation between
     * their values.
     */
    boolean getOldEnableVoiceAi();

    /**
     * 获取语音总结开启结果
     **/
    int getVoiceAiResultCode();

    /**
     * 会中语音识别服务是否可用
     */
    boolean isAsrServiceAvailable();

    /**
     * Returns the raw AsyncTask so the caller can cancel it with cancel. Results arrive as a List
     * of SubtitleSpeakerEntity, and the callback's second type argument is Void.
     */
    AsyncTask getUserIds(final CallBack<List<SubtitleSpeakerEntity>, Void> callback);

    /**
     * Returns AsrSettingInfo, a different type from the AsrSettingEntity that getAsrSettingEntity
     * returns.
     */
    AsrSettingInfo getAsrSettingInfo();

    /**
     * The MeetingSpeakMode value round-trips through this getter and setSpeakMode.
     */
    MeetingSpeakMode getMeetingSpeakMode();

    /**
     * Reports through the listener and returns nothing.
     */
    void setSpeakMode(MeetingSpeakMode speakMode, CallBack<Void, BizCodeModel> listener);

    /**
     * Takes a List of Integer user ids and returns nothing.
     */
    void updateLocalCameraMute(List<Integer> userIds);

    /**
     * Audience and attendee chat permissions are two separate MeetingChatPermission values, each
     * with its own setter.
     */
    MeetingChatPermission getAudienceChatPermission();

    /**
     * Attendee counterpart of getAudienceChatPermission.
     */
    MeetingChatPermission getAttendeeChatPermission();

    /**
     * Sets only the audience value and leaves the attendee value to its own setter.
     */
    void setAudienceChatPermission(MeetingChatPermission permission, CallBack<Void, BizCodeModel> listener);

    /**
     * Sets only the attendee value.
     */
    void setAttendeeChatPermission(MeetingChatPermission permission, CallBack<Void, BizCodeModel> listener);

    /**
     * Keyed by a single userId, unlike the permission setters above, which take no user.
     */
    void setAllowChat(int userId, boolean allow, CallBack<Void, BizCodeModel> listener);

    /**
     * 获取广播发送者
     */
    BroadcastSenderEntity getBroadcastSender();

    /**
     * Read side of setSubtitleAvailable, declared further down.
     */
    boolean isSubtitleAvailable();

    /**
     * Takes an int level with no callback; getSubtitleFontSizeLevel reads it back.
     */
    void setSubtitleFontSizeLevel(int level);

    /**
     * Returns the int level passed to setSubtitleFontSizeLevel.
     */
    int getSubtitleFontSizeLevel();

    /**
     * A separate int getter from getSubtitleFontSizeLevel.
     */
    int getFontSize();

    /**
     * Direct read paired with setAllowAnonymous.
     */
    boolean isAllowAnonymous();

    /**
     * Reports through the listener and returns nothing.
     */
    void setAllowAnonymous(boolean allowAnonymous, CallBack<Void, BizCodeModel> listener);

    /**
     * Uses a BizCodeCallback typed with Void rather than the two-parameter CallBack that most
     * setters here take.
     */
    void startAnnotateSpeaker(BizCodeCallback<Void> callback);

    /**
     * Same callback type as startAnnotateSpeaker.
     */
    void stopAnnotateSpeaker(BizCodeCallback<Void> callback);

    /**
     * Returns a FacePipWindowInfoEntity directly.
     */
    FacePipWindowInfoEntity getFacePipWindowInfo();

    /**
     * Takes a BizCodeCallback with no type argument, so callers pass a raw type and lose generic
     * checking on it.
     */
    void setHideNonVideoParticipants(boolean isHide, BizCodeCallback callback);

    /**
     * Returns an AnnotateSpeakerInfo, the same type that getAnnotateSpeaker returns.
     */
    AnnotateSpeakerInfo getCurrentSpeakerInfo();

    /**
     * Returns the content as a plain String; getBarrage returns the whole BarrageModel.
     */
    String getBarrageContent();

    /**
     * Returns the BarrageModel, whose nested Position type getBarragePosition returns.
     */
    BarrageModel getBarrage();

    /**
     * Returns the Receiver type, imported from the entity package.
     */
    Receiver getBarrageReceiver();

    /**
     * Returns a String channel; setActiveLanguage and setAiTranslationTargetChannel both take
     * input for the target side.
     */
    String getCurrentTranslateChannel();
    /**
     * AI 字幕翻译目标语言
     */
    void setActiveLanguage(TranslationLanguageEntity tle, CallBack<Void, BizCodeModel> listener);
    /**
     * Source-side String read; setAiTranslationSourceChannel is its setter and takes no callback.
     */
    String getCurrentSourceChannel();
    /**
     * AI 字幕翻译源语言
     *
     * @param aiTranslationSourceChannel
     */
    void setAiTranslationSourceChannel(String aiTranslationSourceChannel);
    /**
     * AI 字幕翻译目标语言
     */
    void setAiTranslationTargetChannel(final String channel, final CallBack<Void, BizCodeModel> listener);

    /**
     * Two boolean reads with nearly the same name, this one with a get prefix and the next
     * without.
     */
    boolean getInteractCooperationEnabled();

    /**
     * Second form of the interactive-cooperation read.
     */
    boolean interactCooperationEnabled();

    /**
     * Returns an int count directly.
     */
    int getInteractiveUserCount();

    /**
     * Returns a List of InviteUserInfoEntity directly.
     */
    List<InviteUserInfoEntity> getInviteRecord();

    /**
     * 获取当前会议邀请类型
     */
    MeetingInviteType getCurrentInviteType();

    /**
     * Setter with no callback, paired with getCurrentInviteType.
     */
    void setCurrentInviteType(MeetingInviteType inviteType);

    /**
     * Invites one subject id with a given MeetingInviteType.
     */
    void invite(final String subjectId, final MeetingInviteType inviteType, final CallBack<Void, BizCodeModel> listener);

    /**
     * List overload of invite, taking the same inviteType and listener.
     */
    void invite(List<String> inviteList, final MeetingInviteType inviteType, final CallBack<Void, BizCodeModel> listener);

    /**
     * Takes only a subjectId and a listener.
     */
    void cancelInvite(String subjectId, CallBack<Void, BizCodeModel> listener);

    /**
     * Takes the inviteType first, unlike cancelInvite, which takes only the subjectId.
     */
    void deleteInvitedMembers(MeetingInviteType inviteType, String subjectId, CallBack<Void, BizCodeModel> listener);


    @Deprecated
    void startSendShare(CallBack<Void, BizCodeModel> listener);

    /**
     * The non-deprecated start call, taking ShareOptions before the listener.
     */
    void startSendShare2(ShareOptions options, CallBack<Void, BizCodeModel> listener);

    /**
     * Only one stop method is declared for the two start variants.
     */
    void stopSendShare(CallBack<Void, BizCodeModel> listener);

    /**
     * Returns a WatermarkSettingEntity; getWatermark and setWatermark handle a plain boolean
     * separately.
     */
    WatermarkSettingEntity getWatermarkSetting();

    /**
     * Returns a MeetingShareSetting directly.
     */
    MeetingShareSetting getShareSetting();

    /**
     * Returns an int directly.
     */
    int getSpeakerSwitchDuration();

    /**
     * Direct boolean read.
     */
    boolean isVoteEnable();

    /**
     * Direct capability read that goes with sendFeedback.
     */
    boolean isSupportFeedback();

    /**
     * Takes the target userId and a MeetingFeedbackType before the listener.
     */
    void sendFeedback(int userId, MeetingFeedbackType feedbackType, CallBack<Void, BizCodeModel> listener);

    /**
     * Direct boolean read.
     */
    boolean isLiveCaptionEnabled();

    /**
     * Read side of setOutInTipShow.
     */
    boolean isOutInTipShow();

    /**
     * Setter with no callback.
     */
    void setOutInTipShow(boolean show);
    /**
     * 获取指定用户的subjectId列表
     */
    List<String> getDesignatedSubjectIds();

    /**
     * Returns BarrageDesignatedEntity objects, while getDesignatedSubjectIds returns only subject
     * id strings.
     */
    List<BarrageDesignatedEntity> getDesignatedUsers();

    /**
     * Paired by name with setShareBlocked and setShareUnBlocked, declared near the end.
     */
    boolean getIsShareBlocked();

    /**
     * Per-subjectId boolean read.
     */
    boolean getIsExistThumbnail(final String subjectId);

    /**
     * Per-subjectId read paired with requestSetHideThumbnail.
     */
    boolean getSetHideThumbnail(final String subjectId);

    /**
     * Takes the flag first and the subjectId second, with no callback.
     */
    void requestSetHideThumbnail(boolean isHide, String subjectId);

    /**
     * Returns a SiteNameSettingEntity directly.
     */
    SiteNameSettingEntity getSiteNameSetting();

    /**
     * Direct read paired with setAllowRenameSelf.
     */
    boolean getAllowRenameSelf();

    /**
     * Reports through the listener and returns nothing.
     */
    void setAllowRenameSelf(final boolean allowRenameSelf, CallBack<Void, BizCodeModel> listener);

    /**
     * Direct boolean read.
     */
    boolean getAskToUnMuteEnabled();

    /**
     * Direct read; setHideNonVideoParticipants changes a flag of the same name through a raw
     * BizCodeCallback.
     */
    boolean getHideNonVideoParticipants();

    /**
     * Read side of setWatermark.
     */
    boolean getWatermark();

    /**
     * Setter with no callback.
     */
    void setWatermark(boolean enabled);

    /**
     * Direct boolean read.
     */
    boolean getWhiteboardEnabled();


    /**
     * Returns a MeetingChatSetting directly.
     */
    MeetingChatSetting getChatSetting();

    /**
     * Delivers a MeetingInfo through the listener, the same type that getMeetingInfo returns
     * directly.
     */
    void getMeetingInvitation(CallBack<MeetingInfo, BizCodeModel> listener);

    /**
     * Returns the MeetingLayoutPersonalEntity.
     */
    MeetingLayoutPersonalEntity getPersonLayoutEntity();

    /**
     * 获取布局描述
     * @param layoutId
     */
    void getLayoutDescribe(String layoutId, BizCodeCallback<MeetingLayoutCoorDataEntity> callback);

    /**
     * Direct boolean read.
     */
    boolean isDualScreensSwitched();

    /**
     * 设置IM设置-群公告
     *
     * @param isEnable
     */
    void setSignatureEnable(boolean isEnable, final CallBack<Boolean, BizCodeModel> listener);

    /**
     * Declared to return the concrete ArrayList type, while the method below returns a plain List.
     */
    ArrayList<LivePlatform> getLiveStreamPlatforms();
    /**
     * Returns a List of RoomsDefaultPageStyleConfig.
     */
    List<RoomsDefaultPageStyleConfig> getRoomsLayoutConfigs();

    /**
     * 是否开启直播
     */
    boolean enableRtmp();

    /**
     * 允许大厅成员进入会议
     *
     * @param listener
     */
    void allowLobbyMoveToParticipant(final int userId,final boolean isVideoOn,final boolean isMicOn,final CallBack<Void, BizCodeModel> listener);

    /**
     * 允许全部进入会议
     *
     * @param listener
     */
    void allowAllLobbyMoveToParticipant(final CallBack<Void, BizCodeModel> listener);

    /**
     * 取消聚光灯
     */
    void SpotLightOff(int userId, VoidCallback callback);

    /**
     * Counterpart of SpotLightOff; note the different capitalisation. Both take an int userId and
     * a VoidCallback.
     */
    void spotLightOn(int userId, VoidCallback callback);

    /**
     * 取消全部聚光灯
     */
    void allSpotLightOff(VoidCallback callback);


    /**
     * 获取asr设置信息
     */
    AsrSettingEntity getAsrSettingEntity();

    /**
     * 获取会议大厅设置
     */
    MeetingLobbySetting getLobbySetting();

    /**
     * Takes an enabled flag and a MeetingAutoAdmitted mode together in one call.
     */
    void setLobby(boolean enabled, MeetingAutoAdmitted autoAdmitted, CallBack<Void, BizCodeModel> listener);

    /**
     * The MeetingAnnotationPermission value round-trips through this getter and
     * setAnnotationPermission.
     */
    MeetingAnnotationPermission getAnnotationPermission();

    /**
     * Reports through the listener and returns nothing.
     */
    void setAnnotationPermission(MeetingAnnotationPermission state, CallBack<Void, BizCodeModel> listener);

    /**
     * Opposite bulk action to allowAllLobbyMoveToParticipant; both take only a listener.
     */
    void refuseAllLobbyToParticipant(final CallBack<Void, BizCodeModel> listener);

    /**
     * Grant and revoke both take an int userId and a VoidCallback.
     */
    void grantLocalRecordPermission(int userId, VoidCallback callback);

    /**
     * Same signature as grantLocalRecordPermission.
     */
    void revokeLocalRecordPermission(int userId, VoidCallback callback);

    /**
     * Direct boolean read.
     */
    boolean isAllowLocalRecord();

    /**
     * Keyed by int userId and reports through a VoidCallback.
     */
    void stopMemberShare(int userId, VoidCallback callback);

    // ===========================MeetingControlObserver===========================
    void addObserver(MeetingControlObserver observer);

    /**
     * Takes the MeetingControlObserver instance to unregister.
     */
    void removeObserver(MeetingControlObserver observer);

    /**
     * Maps an int share user id to an int result, answered directly.
     */
    int getLocalUserId(int shareUserId);

    /**
     * Direct boolean read.
     */
    boolean isInterpretationStarted();

    /**
     * Takes an int named ignoreSelf rather than a boolean and returns the count directly.
     */
    int getVideoOnUserCount(int ignoreSelf);

    /**
     * 加入分组讨论室
     *
     * @param param
     */
    int joinBreakoutRoom(JoinBreakoutRoomParamEntity param);

    /**
     * An int code readable after joinBreakoutRoom, which also returns an int itself.
     */
    int getJoinBoFailCode();

    /**
     * Direct boolean read.
     */
    boolean isEnableCheckIn();

    /**
     * Read paired by name with setSignatureEnable.
     */
    boolean isEnableSignature();

    /**
     * Returns a MeetingCheckInInfo directly.
     */
    MeetingCheckInInfo getCheckInInfo();

    /**
     * Takes only a listener.
     */
    void checkIn(final CallBack<Void, BizCodeModel> listener);

    /**
     * Returns a BoMeetingInfoDataEntity directly.
     */
    BoMeetingInfoDataEntity getBoMeetingInfo();

    /**
     * Returns a BreakoutRoomInfoEntity directly.
     */
    BreakoutRoomInfoEntity getBreakoutRoomInfo();

    /**
     * Direct boolean read.
     */
    boolean selfInLobby();

    /**
     * Deleted members come back as Integer ids, while getMeetingAddMemberInfo returns full
     * MeetingMemberInfo objects.
     */
    List<Integer> getMeetingDeleteMemberInfo();

    /**
     * Added members as full MeetingMemberInfo objects.
     */
    List<MeetingMemberInfo> getMeetingAddMemberInfo();

    /**
     * Takes no arguments and returns nothing.
     */
    void clearMeetingAddDeleteMember();

    /**
     * 请求Bo帮助.
     */
    void requestBoHelp(int timeout, CallBack<Boolean, BizCodeModel> listener);

    /**
     * 取消Bo帮助.
     */
    void cancelBoHelp(int timeout, CallBack<Boolean, BizCodeModel> listener);

    /**
     * Takes only a listener, the same shape as selfCancelHandUp.
     */
    void selfHandUp(CallBack<Void, BizCodeModel> listener);

    /**
     * Bulk form; allowHandUp and handDown each take a single userId.
     */
    void refuseAllHandUp(CallBack<Void, BizCodeModel> listener);

    /**
     * Keyed by int userId.
     */
    void allowHandUp(int userId, CallBack<Void, BizCodeModel> listener);

    /**
     * Keyed by int userId.
     */
    void handDown(int userId, CallBack<Void, BizCodeModel> listener);

    /**
     * Direct boolean read.
     */
    boolean getPracticeSession();

    /**
     * Returns a PolymericRecordEntity directly.
     */
    PolymericRecordEntity getPolymericRecordState();

    /**
     * Returns a ThirdPartyLiveStatus directly.
     */
    ThirdPartyLiveStatus getThirdPartyLiveStreamState();

    /**
     * Reports a Boolean through the listener.
     */
    void stopYoutubeLiveStream(CallBack<Boolean, BizCodeModel> listener);

    /**
     * Returns a MeetingControlResponse directly rather than through a callback.
     */
    MeetingControlResponse getStartYoutubeLiveStreamUrl();

    /**
     * Setter with no callback.
     */
    void setFaceFocusLayout(boolean enabled);

    /**
     * Returns a YoutubeLiveStatus, a different type from the ThirdPartyLiveStatus above.
     */
    YoutubeLiveStatus getYoutubeLiveStreamState();

    /**
     * Single lookup taking an int timeout, the same parameter that requestBoHelp and cancelBoHelp
     * take.
     */
    BoHelpInfoEntity getBoHelpState(int timeout);

    /**
     * List form that takes no argument.
     */
    List<BoHelpInfoEntity> getBoHelpStateMap();

    /**
     * Returns an int directly, like joinBreakoutRoom and switchBreakoutRoom.
     */
    int returnMainRoom();

    /**
     * Setter with no callback, paired with isSubtitleAvailable.
     */
    void setSubtitleAvailable(boolean enabled);

    /**
     *  获取字幕支持的翻译语言
     */
    List<TranslationLanguageEntity> getTranslationLanguages();

    /**
     * Returns the nested BarrageModel.Position type.
     */
    BarrageModel.Position getBarragePosition();

    /**
     * Takes a userId and an isDefaultFocus flag and returns a boolean.
     */
    boolean getUserFaceFocusEnable(int userId, boolean isDefaultFocus);

    /**
     * Takes an isNeedNotifyAll flag in addition to the userId and the focus value, with no
     * callback.
     */
    void setUserFaceFocusEnable(int userId, boolean isFocus,boolean isNeedNotifyAll);

    /**
     * Direct boolean read.
     */
    boolean getMobileShareDisabled();

    /**
     * Returns a MeetingMediaServerType; getMediaServerType below returns a different type,
     * MediaServerTypeEntity.
     */
    MeetingMediaServerType getAttendMediaServerType();

    /**
     * Returns a MediaServerTypeEntity.
     */
    MediaServerTypeEntity getMediaServerType();

    /**
     * Returns a ParticipantCountEntity directly.
     */
    ParticipantCountEntity getParticipantCountInfo();

    /**
     * 获取观众举手列表
     */
    List<MeetingSimpleMemberInfo> getAudienceHandingUpList();

    /**
     * Hand-up lists are split into audience, participant, all and member views, each a List of
     * MeetingSimpleMemberInfo.
     */
    List<MeetingSimpleMemberInfo> getParticipantHandingUpList();

    /**
     * Another hand-up view of the same element type.
     */
    List<MeetingSimpleMemberInfo> getHandingupAllList();

    /**
     * Another hand-up view of the same element type.
     */
    List<MeetingSimpleMemberInfo> getMemberHandingUpList();

    /**
     * Returns a MeetingRollCallUserInfoEntity directly.
     */
    MeetingRollCallUserInfoEntity getMeetingRollCallUserInfo();

    /**
     * The MeetingAudienceViewPermission value round-trips through this getter and
     * setViewQuestionType.
     */
    MeetingAudienceViewPermission getViewQuestionType();

    /**
     * Reports through the listener and returns nothing.
     */
    void setViewQuestionType(MeetingAudienceViewPermission state, CallBack<Void, BizCodeModel> listener);

    /**
     * Per-user form; the overload below takes no argument.
     */
    boolean getShareAnnotateEnable(int userId);

    /**
     * No-argument form of getShareAnnotateEnable.
     */
    boolean getShareAnnotateEnable();

    /**
     * 是否开启会中聊天功能
     */
    boolean isEnableChat();

    /**
     * 是否开启会中问答功能(会议里的“问答”)
     * */
    boolean isEnableQA();

    /**
     * Direct boolean read.
     */
    boolean isLocalPreviewEnable();

    /**
     * 音频设备扬声器音量设置
     *
     * @param streamType
     * @param volume
     */
    void setAudioStreamVolume(AudioStreamTypeEntity streamType, int volume, CallBack<Object, BizCodeModel> listener);

    /**
     * Read side of setAudioStreamVolume for the same AudioStreamTypeEntity, returned as an int.
     */
    int getAudioStreamVolume(AudioStreamTypeEntity streamType);

    /**
     * 音频接收通道设置
     *
     * @param audioRecvChannels
     * @param audioRecvFromUserChannels
     */
    void setAudioRecvChannel(List<Integer> audioRecvChannels, List<Integer> audioRecvFromUserChannels, CallBack<Object, BizCodeModel> listener);

    /**
     * Returns a single list, while setAudioRecvChannel takes two lists.
     */
    List<Integer> getAudioRecvChannel();

    /**
     * 音频发送通道设置
     *
     * @param audioSendChannel
     */
    void setAudioSendChannel(int audioSendChannel, CallBack<Object, BizCodeModel> listener);

    /**
     * Returns an int directly.
     */
    int getBarrageDuration();

    /**
     * 获取上麦人数上限
     *
     * @return 上限人数
     */
    AudienceSettingEntity getAudienceSetting();

    /**
     * Returns spotlighted user ids as Integers; spotLightOn and SpotLightOff change them one user
     * at a time.
     */
    List<Integer> getSpotLightIds();

    /**
     * Returns a ProfessionalModeDataEntity directly.
     */
    ProfessionalModeDataEntity getProfessionalModeDataEntity();

    /**
     * 异步按subjectId查询用户
     *
     * @return
     */
    AsyncTask getUsersBySubjectIds(List<String> subjectIds, CallBack<HashMap<String, List<MeetingMemberInfo>>, Void> listener);

    /**
     * Returns the AsyncTask for cancellation. The callback's second type argument is Integer,
     * unlike the Void used by getUserIds.
     */
    AsyncTask getSubtitleHistory(CallBack<SubtitleResponseData, Integer> listener);

    /**
     * Takes any List of Integer ids.
     */
    AsyncTask getSubtitleByUserIds(List<Integer> ids, CallBack<SubtitleResponseData, Integer> listener);

    /**
     * Requires an ArrayList, not any List, unlike getSubtitleByUserIds.
     */
    AsyncTask getSubtitleTranslationHistoryById(ArrayList<Integer> ids, CallBack<SubtitleResponseData, Integer> listener);

    /**
     * Returns a List of SubtitleTimeEntity directly.
     */
    List<SubtitleTimeEntity> getSubtitleTranslationTime();

    /**
     * Receives an int seat index plus the old and new RollCallVideoEntity values.
     */
    void onRollCallVideoChanged(int seat, RollCallVideoEntity old, RollCallVideoEntity video);

    /**
     * 获取本人语言信息
     */
    InterpreterInfoEntity getSelfInterpretInfo();

    /**
     * 获取视频讲解者信息
     */
    AnnotateSpeakerInfo getAnnotateSpeaker();

    /**
     * 自己是否在投屏
     */
    Boolean isShareProjection();

    /**
     * 通知PC/移动端共享投屏端连接成功
     */
    void notifyShareDeviceConnectedEx(DeviceConfigEx deviceEx, final Callback<Void> callback);

    /**
     * 通知PC/移动端共享投屏端连接断开
     */
    void notifyProjectionDeviceDisconnected(String deviceId, final Callback<Void> callback);

    /**
     * Returns a MeetingLayoutRollCallEntity directly.
     */
    MeetingLayoutRollCallEntity getRollCallLayoutEntity();

    @Deprecated
    MeetingLayout getVideoLayout();

    @Deprecated
    void modifyLayout(MeetingLayout layout, CallBack<Void, BizCodeModel> listener);

    /**
     * Returns a MeetingLayoutServerPollEntity directly.
     */
    MeetingLayoutServerPollEntity getRoleServerPollEntity();

    /**
     * Returns a CloudAccelerateResult directly.
     */
    CloudAccelerateResult getMeetingAccelerateResult();

    /**
     * Takes a UserQueryInfoEntity and returns a concrete ArrayList of BreakoutRoomUserEntity.
     */
    ArrayList<BreakoutRoomUserEntity> getBreakoutRoomUsers(UserQueryInfoEntity paramEntity);
    /**
     * Returns the BreakoutRoomEntity directly.
     */
    BreakoutRoomEntity getMyBelongRoom();

    /**
     * Returns a boolean outcome directly.
     */
    boolean deleteDumpFile();

    /**
     * Takes no arguments and no callback.
     */
    void setShareUnBlocked();

    /**
     * Same shape as setShareUnBlocked.
     */
    void setShareBlocked();

    /**
     * Takes a member JSON string and returns nothing.
     */
    void joinMeetingDump(String memberJson);

    /**
     * Takes a sending user id, one member, a member list and a string, and returns nothing.
     */
    void videoDump(int videoSendUserId, MeetingMemberInfo media, List<MeetingMemberInfo> members, String str);

}
