/*
 * Declares the listener contract through which real-time meeting events reach the client; per its
 * own type comment, notifications arrive on the main thread, and postMain lets an implementer
 * queue work there too. The callbacks cover chat, joining and connection, members, media, sharing,
 * layout, recording and streaming, subtitles, translation, breakout rooms, voting and settings.
 * Many state callbacks pass both the previous and the new value, so a listener can diff them
 * without keeping its own copy. The interactive, broadcast and lobby member lists each get
 * parallel added, updated, deleted, fully-changed and order-changed callbacks. Interactive and
 * lobby lists also get a count-change callback. Several events come in pairs: a plain form and a
 * numbered form with extra arguments, or a Set...Request callback beside the matching ...Changed
 * one.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;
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
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAAnswerEventType;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAQuestionEventType;
import com.lanvilio.service.meeting.ylservice.model.RegisterInfoModel;
import com.lanvilio.ylrender.entity.video.VideoFrame;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议实时消息通知，在主线程接收是通知
 */
public interface IMeetingMessageDisapatcher {

    /**
     * 投递到主线程执行
     */
    void postMain(Runnable runnable);

    /**
     * 会议未读信息更新
     */
    void onAllSessionUnReadCountChanged();

    /**
     * 收到私聊的回复消息
     */
    void onUnReadReplyMessage(int meetingId, int count);

    /**
     * 私聊未读
     */
    void onCleanAllPrivateUnreadMsg(int meetingId, int cId);

    /**
     * 麦克风可用状态变化
     */
    void onMicAvailableChange(boolean available);

    /**
     * 收到所有的群聊消息的更新（每个消息更新都会走）
     */
    void onChatMessageChanged(int meetingId, String chatId, MeetingChatMessageStatus type, long seqNo);

    /**
     * 收到新的聊天消息
     */
    void onGetNewChatMessages(int meetingId, List<MeetingChatMessage> messages);

    /**
     * 设备检测无音频
     */
    void onMuteDetection();

    /**
     * 清理群聊未读
     */
    void onCleanAllGroupUnreadMsg(int meetingId);

    /**
     * 新会议信息更新
     */
    void onCurrentMeetingInfoListChanged();

    /**
     * 会话列表变化
     */
    void onSessionListChanged(ArrayList<MeetingSession> list, boolean isConnected);

    /**
     * 会议信息有删除
     */
    void onCurrentMeetingInfoDeleted(ArrayList<String> meetingIds);

    /**
     * 入会准备中
     */
    void onPreparing(int meetingId);

    /**
     * 入会中
     */
    void onJoining(int meetingId);

    /**
     * 入会成功，主会场入会回调
     */
    void onEstablished(int meetingId);

    /**
     * 主会场连接成功
     */
    void onMeetingConnected(int meetingId);

    /**
     * 主会场连接中
     */
    void onMeetingConnecting(int meetingId);

    /**
     * 加入子会议成功
     */
    void onJoinPublicSessionSuccess(int meetingId,long sessionId);

    /**
     * 加入子会议失败
     */
    void onJoinPublicSessionFail(int meetingId,long sessionId);

    /**
     * 注册信息变化回调
     */
    void onRegisterInfoNotify(int meetingId, RegisterInfoModel registerInfoModel, int code);

    /**
     * 实时字幕刷新
     */
    void onRealtimeSubtitleRefresh(int meetingId, List<SubtitleEntity> subtitles);

    /**
     * 实时字幕翻译刷新
     */
    void onRealtimeSubtitleTranslateRefresh(int meetingId, List<SubtitleEntity> subtitles);

    /**
     * 等待主持人
     */
    void onWaitingHost(int meetingId);

    /**
     * 录制状态改变
     */
    void onRecordStatusChange(int meetingId, MeetingRecordStatus oldStatus, MeetingRecordStatus newStatus, boolean isRecordByLocal, int code);

    /**
     * 录制错误
     */
    void onRecordError(int meetingId, MeetingRecordStatus status, int code);

    /**
     * rtmp状态改变
     *
     * @param isRecordByLocal 本地录制时 为 true
     */
    void onRtmpStatusChange(int meetingId, MeetingRtmpStatus oldStatus, MeetingRtmpStatus newStatus, boolean isRecordByLocal);

    /**
     * rtmp错误
     */
    void onRtmpError(int meetingId, MeetingRtmpStatus status, int code);

    /**
     * 第三方直播状态改变
     */
    void onThirdPartyLiveStreamStateChanged(int meetingId, ThirdPartyLiveStatus oldStatus, ThirdPartyLiveStatus newStatus, boolean isSuccess);

    /**
     * Youtube直播状态改变
     */
    void onYoutubeLiveStreamStateChanged(int meetingId, YoutubeLiveStatus oldStatus, YoutubeLiveStatus newStatus, boolean isSuccess);

    /**
     * 参会者数量变更
     */
    void onParticipantCountChanged(int meetingId, ParticipantCountEntity entity);

    /**
     * 静态会议信息加载完毕
     */
    void onStaticInfoLoaded(int meetingId);

    /**
     * 会议信息变更
     */
    void onMeetingInfoChanged(int meetingId, MeetingInfoDatum newDatum, MeetingInfoDatum oldInfo);

    /**
     * 会议结束
     */
    void onMeetingFinished(int meetingId, int reason, String message, MeetingFinishEntity finishEntity);

    /**
     * 自己的信息变化
     */
    void onSelfInfoChange(int meetingId, MeetingMemberInfo newInfo, MeetingMemberInfo oldInfo);

    /**
     * 会议内参会者加入
     */
    void onInteractiveUserAdded(int meetingId, List<MeetingMemberInfo> newInfos);

    /**
     * 会议内参会者更新
     */
    void onInteractiveUserUpdated(int meetingId, List<MeetingMemberInfo> oldInfos, List<MeetingMemberInfo> newInfos);

    /**
     * 会议内参会者离开
     */
    void onInteractiveUserDeleted(int meetingId, List<MeetingDeletedMember> users);

    /**
     * 会议内参会者列表回调
     */
    void onInteractiveUserFullyChanged(int meetingId);

    /**
     * 会议内参会者顺序变化
     */
    void onInteractiveUserOrderChanged(int meetingId);

    /**
     * 会议内参会者数量变化
     */
    void onInteractiveUserCountChange(int meetingId, int oldCount, int newCount);

    /**
     * 旁听参会者加入
     */
    void onBroadcastUserAdded(int meetingId, List<MeetingMemberInfo> newInfos);

    /**
     * 旁听参会者更新
     */
    void onBroadcastUserUpdated(int meetingId, List<MeetingMemberInfo> oldInfos, List<MeetingMemberInfo> newInfos);

    /**
     * 旁听参会者离开
     */
    void onBroadcastUserDeleted(int meetingId, List<MeetingDeletedMember> users);

    /**
     * 旁听参会者变化
     */
    void onBroadcastUserFullyChanged(int meetingId);

    /**
     * 旁听参会者排序结果
     */
    void onBroadcastUserOrderChanged(int meetingId);

    /**
     * 等候室参会者加入
     */
    void onLobbyUserAdded(int meetingId, List<MeetingMemberInfo> newInfos);

    /**
     * 等候室参会者更新
     */
    void onLobbyUserUpdated(int meetingId, List<MeetingMemberInfo> oldInfos, List<MeetingMemberInfo> newInfos);

    /**
     * 等候室参会者离开
     */
    void onLobbyUserDeleted(int meetingId, List<MeetingDeletedMember> users);

    /**
     * 等候室参会者列表回调
     */
    void onLobbyUserFullyChanged(int meetingId);

    /**
     * 等候室参会者顺序变化
     */
    void onLobbyUserOrderChanged(int meetingId);

    /**
     * 等候室参会者数量变化接口
     */
    void onLobbyUserCountChange(int meetingId, int oldCount, int newCount);

    /**
     * 自己被移入等候室
     */
    void onSelfLobbyChange(int meetingId, boolean isRemoved);

    /**
     * 会议举手列表更新回调
     */
    void onHandUpChanged(int meetingId, List<MeetingSimpleMemberInfo> oldList, List<MeetingSimpleMemberInfo> nowList);

    /**
     * 准备入会
     */
    void onReadyJoinMeeting(int meetingId, int code);

    /**
     * 会议锁定状态改变
     */
    void onLockChanged(int meetingId, boolean oldLock, boolean nowLock);

    /**
     * 自己被禁视频
     */
    void onSelfVideoOff2(int meetingId, int operatorCid, String operatorName, String userId);

    /**
     * 自己被开启视频
     */
    void onSelfVideoOn(int meetingId, int operatorCid, String operatorName);

    /**
     * 自己被禁音频
     */
    void onSelfMute(int meetingId, int operatorCid, String operatorName);

    /**
     * Second form of onSelfUnMute. It takes the same meeting id, operator cid and operator name,
     * followed by a userId, in the same shape that onSelfVideoOff2 has relative to onSelfVideoOff.
     */
    void onSelfUnMute2(int meetingId, int operatorCid, String operatorName, String userId);

    /**
     * 自己被禁视频
     */
    void onSelfVideoOff(int meetingId, int operatorCid, String operatorName);

    /**
     * 自己被解除静音
     */
    void onSelfUnMute(int meetingId, int operatorCid, String operatorName);


    /**
     * 自己被举手
     */
    void onSelfHandUp(int meetingId, int operatorCid, String operatorName);

    /**
     * 自己被取消举手
     */
    void onSelfCancelHandUp(int meetingId, int operatorCid, String operatorName);

    /**
     * 媒体状态通知
     */
    void onMediaStreamInfoUpdate(int meetingId, List<MediaStreamInfoEntry> list);

    /**
     * 人员聚焦状态改变
     */
    void onSelfFocusChange(int meetingId, boolean focused);

    /**
     * 音频开始
     */
    void onAudioStart(int meetingId);

    /**
     * 音频中断
     */
    void onAudioBroken(int meetingId);

    /**
     * 视频开始
     */
    void onVideoStart(int meetingId);

    /**
     * 视频中断
     */
    void onVideoBroken(int meetingId);

    /**
     * 媒体类型变化
     */
    void onMediaTypeChange(int meetingId, int type);

    /**
     * 说话人切换
     */
    void onAudioSpeakerId(int meetingId, List<Integer> speakerIds);

    /**
     * 设置自己音频的结果
     */
    void onSelfSetAudio(int meetingId, String userId, boolean isOn, int code);

    /**
     * 设置自己音频的结果
     */
    void onSelfSetAudio2(int meetingId, String userId, boolean isOn, int code, String reason);

    /**
     * 设置自己视频的结果
     */
    void onSelfSetVideo(int meetingId, String userId, boolean isOn, int code);

    /**
     * 房间不可发言
     */
    void onAudioRecvOff(int meetingId, int operatorCid, String operatorName);

    /**
     * 房间可发言
     */
    void onAudioRecvOn(int meetingId, int operatorCid, String operatorName);

    /**
     * 房间禁视频
     */
    void onVideoBlocked(int meetingId, int operatorCid, String operatorName);

    /**
     * 房间可视频
     */
    void onVideoUnBlocked(int meetingId, int operatorCid, String operatorName);

    /**
     * 选看成员设置请求
     */
    void onSetChooseMembersRequest2(int meetingId, int layoutMode, List<ChooseVideoEntity> allowMembers);

    /**
     * 人脸画中画窗口信息变化
     */
    void onFacePipWindowInfoChanged(int meetingId, FacePipWindowInfoEntity facePipWindowInfoEntity);

    /**
     * 分享中断
     */
    void onShareBroken(int meetingId);

    /**
     * cid变更
     */
    void onCidChanged(int oldCid, int newCid);


    /**
     * 布局变化
     */
    void onMeetingViewChanged(int oldEntity, MeetingLayoutViewEntity layoutEntity);

    /**
     * 单人布局变更
     */
    void onPersonalLayoutChanged(int oldEntity, MeetingLayoutPersonalEntity personalEntity);

    /**
     * 布局模式变化
     */
    void onLayoutWrapperChanged(int oldLayoutMode, LayoutModeWrapperEntity newEntity);

    /**
     * 设置布局模式请求
     */
    void onSetLayoutWrapperRequest(int oldLayout, LayoutModeWrapperEntity newEntity);

    /**
     * 订阅开关变化
     */
    void onSubscribeEnable(int meetingId, boolean enabled);

    /**
     * 分组求助状态变化
     */
    void onBoHelpStateChanged(int cid, BoHelpInfoEntity helpInfoEntity);

    /**
     * 主持人收到分组求助
     */
    void onHostRecvBoHelp(int meetingId, int cid);

    /**
     * 收到视频帧
     */
    void onFrameIncoming(String cid, VideoFrame videoFrame);

    /**
     * 本地视频帧
     */
    void onLocalVideoFrame2(int meetingId, int cid, int streamType, VideoFrame videoFrame);

    /**
     * 远端视频帧
     */
    void onVideoFrame(int meetingId, int cid, VideoFrame videoFrame);

    /**
     * IM 状态
     */
    void onIMStatusChanged(int status);

    /**
     * 解码音量变化
     */
    void onDecoderVolumeChange(int volume, int status);

    /**
     * 可用激励 Id 获取通知
     */
    void onGetAvailableIncentiveId(int meetingId);

    /**
     * 最新激励 Id 获取通知
     */
    void onGetNewestIncentiveId(int type);

    /**
     * 弹幕
     */
    void onBarrageUpdated(int meetingId);


    /**
     * 录制设置方式有变更
     */
    void onRecordSettingChanged(int meetingId);

    /**
     * 主会场开始接收共享
     */
    void onMainRoomShareRecvStart(int meetingId);

    /**
     * 主会场停止接收共享
     */
    void onMainRoomShareRecvStop(int meetingId);

    /**
     * 自己本地录制权限变化
     */
    void onSelfLocalRecordPermChange(int meetingId, boolean isPerm);

    /**
     * 自动分享开关通知
     */
    void onAutoShareConfigChanged(boolean isAutoShare);

    /**
     * 端上提示开关通知
     */
    void onShareGuideInfoStateChanged(boolean isGuideInfo);

    /**
     * 解除静音请求被拒绝
     */
    void onRejectUnMute(int meetingId, int operatorCid);

    /**
     * 开启视频请求被拒绝
     */
    void onRejectVideoOn(int meetingId, int operatorCid);

    /**
     * 头像显示更新
     */
    void onUpdateShowAvatar(int meetingId);

    /**
     * 设主持人密码错误
     */
    void onHostKeyError(int meetingId, int code, String url);

    /**
     * 检测到会中密码错误
     *
     * @param canRetry 是否可以尝试重试
     */
    void onPasswordError(int meetingId, boolean canRetry);

    /**
     * 白板共享开始
     */
    void onWhiteboardSendStart(int meetingId, int cid, String shareId);

    /**
     * 白板共享停止
     */
    void onWhiteboardSendStop(int meetingId, int cid, String shareId);

    /**
     * 白板被抢
     */
    void onWhiteboardGrabbed(int meetingId, int cid, String owner);

    /**
     * 开始发送共享
     */
    void onShareSendStart(int meetingId);

    /**
     * 停止发送共享
     */
    void onShareSendStop(int meetingId, int cid);

    /**
     * 投屏状态改变
     */
    void onProjectionChanged(int status);

    /**
     * 投屏连接中
     */
    void onProjectionConnecting(int meetingId);

    /**
     * 投屏结束
     */
    void onProjectionFinished(int meetingId, int reason, String message, ProjectionEntity projectionEntity);

    /**
     * 投屏信息变化
     */
    void onProjectionInfoChange(int meetingId);

    /**
     * 请求投屏
     */
    void onProjectionRequestProjection(int meetingId);

    /**
     * 投屏升级为会议
     */
    void onProjectionToMeeting(int oldMeetingId, int newMeetingId);

    /**
     * 投屏升级为会议失败
     */
    void onUpgradeProjectionToMeetingFailed(int meetingId);

    /**
     * 会议采集分发
     */
    void onMeetingCaptureDispatched(int meetingId, int cid, String captureId, int status);

    /**
     * 多流采集变化
     */
    void onMultiStreamCaptureChanged(int meetingId, int cid, String oldCaptureId, String newCaptureId);

    /**
     * 多流用户连接
     */
    void onMultiStreamUserConnected(int meetingId, int cid);

    /**
     * 多流用户离开
     */
    void onMultiStreamUserLeave(int meetingId, int cid);

    /**
     * 多流用户关闭视频
     */
    void onMultiStreamUserVideoOff(int meetingId, int cid);

    /**
     * 多流用户开启视频
     */
    void onMultiStreamUserVideoOn(int meetingId, int cid);

    /**
     * 问答：回答事件
     */
    void onAnswerEvent(int meetingId, String answerId, String questionId, QAAnswerEventType event);

    /**
     * 问答：问题事件
     */
    void onQuestionEvent(int meetingId, String questionId, QAQuestionEventType event);

    /**
     * 未回答问题
     */
    void onUnAnswered(int meetingId, int unAnswerCount);

    /**
     * 自动轮播成员回调
     */
    void onAutoPollUsersChanged(int meetingId, MeetingLayoutServerPollEntity newEntity);

    /**
     * AI表情状态改变回调
     */
    void onAIFaceSettingChanged(int meetingId, AIFaceSettingEntity oldSetting, AIFaceSettingEntity newSetting);

    /**
     * 选看成员变更
     */
    void onChooseMembersChanged2(int meetingId, int type, List<ChooseVideoEntity> oldEntity, List<ChooseVideoEntity> newEntity);

    /**
     * 双屏切换状态变化
     */
    void onDualScreensSwitched(int meetingId, boolean newDual, boolean oldDual);

    /**
     * 双屏切换请求
     */
    void onDualScreensSwitchedRequest(int meetingId, boolean toDual);

    /**
     * 邀请屏状态变化
     */
    void onYmtInvitationScreenStateChanged(int meetingId, boolean newState, boolean oldState);

    /**
     * 邀请屏状态请求
     */
    void onYmtInvitationScreenStateRequest(int meetingId, boolean enabled);

    /**
     * 视频负载受限
     */
    void onVideoLoadLimit(int meetingId);

    /**
     * 视频带宽不足
     */
    void onVideoLackOfBandwidth(int meetingId);

    /**
     * 广播语音结束
     */
    void onBroadcastVoiceEnded(int meetingId);

    /**
     * 收到分组广播消息
     */
    void onRecvBoBroadcastMsg(int meetingId, BroadcastSenderEntity senderEntity, String message);

    /**
     * 语音播放开始的回调
     */
    void onBroadcastVoiceStarted(int meetingId, BroadcastSenderEntity senderEntity);

    /**
     * 语音AI开关变化
     */
    void onEnableVoiceAiChanged(int meetingId, boolean enable);

    /**
     * 语音AI开关变化（带bizCode）
     */
    void onEnableVoiceAiChanged2(int meetingId, boolean enable, BizCodeModel bizCodeModel);

    /**
     * 字幕是否可用
     */
    void onSubtitleAvailable(boolean isAvailable);

    /**
     * 字幕是否可用
     */
    void onSubtitleAvailableChanged(int meetingId, boolean isAvailable, boolean lastIsAvailable);

    /**
     * 字幕翻译原文本渠道 回调
     */
    void onTranslationSourceChannelChanged(int meetingId, String oldTransSource, String newTransSource);

    /**
     * 通知获取字幕
     */
    void onNewSubtitles(int meetingId, List<SubtitleEntity> subtitles);

    /**
     * 通知获取字幕
     */
    void onNewSubtitles2(int meetingId, List<SubtitleEntity> subtitles);

    /**
     * 通知获取字幕翻译
     */
    void onNewSubtitlesTranslation(int meetingId, List<SubtitleEntity> subtitles);

    /**
     * 字幕历史获取通知
     */
    void onSubtitleHistoryLoad(int meetingId);

    /**
     * 会议录制状态改变
     */
    void onCloudRecordStateChanged(int meetingId, RecordInfoEntity recordInfoEntity);

    /**
     * 录制提示状态改变
     */
    void onRecordNotifyChanged(int meetingId, RecordTipNotifyState notifyState);

    /**
     * Passes the media server channel status as a single entity, not an old and new pair, so an
     * implementer that needs the previous status has to keep it itself.
     */
    public void onMediaServerChannelStatusChanged(int meetingId, MediaServerChannelStatusEntity entity);

    /**
     * Carries nothing but the meeting id, so a listener that needs the updated invite records has
     * to read them from another source after this fires.
     */
    void onInviteRecordUpdated(int meetingId);

    /**
     * 通知可选的翻译列表变更
     */
    void onNotifyTranslationLanguagesChanged(int meetingId, List<TranslationLanguageEntity> languages);

    /**
     * 下发翻译设置失败通知
     */
    void onSetActiveLanguageFailed(int meetingId, TranslationLanguageEntity language);

    /**
     * 通知接收多语言失败
     */
    void onChannelCancelled(int meetingId, List<TranslationLanguageEntity> languages);

    /**
     * 批注者变化
     */
    void onAnnotateSpeakerChanged(int meetingId, int newCId, int lastCId, String newUserId);

    /**
     * 关闭会中批注
     */
    void onCloseAnnotateSpeaker(int meetingId, int lastCId, String lastUserId);

    /**
     * 会中私聊选定互动对象
     */
    void onPrivateDialogChanged(int meetingId, int newCid);

    /**
     * 字幕字体大小改变
     */
    void onSentenceFontSizeChanged(int meetingId, int newSize);

    /**
     * 举手被通过
     */
    void onSelfHandupPass(int meetingId);

    /**
     * 举手被拒绝
     */
    void onSelfHandupRefuse(int meetingId);

    /**
     * 设置布局时候要展示的主页码
     */
    void onSetPageInfoRequest(int meetingId, int mainPageNum);

    /**
     * 页面信息变更
     */
    void onPageInfoChanged(int meetingId, PageInfoEntity pageInfo);

    /**
     * 切换画中画容器视图请求
     */
    void onSwitchPipContainerViewRequest(int meetingId);

    /**
     * 点名视频变化
     */
    void onRollCallVideoChanged(int meetingId, RollCallVideoEntity oldEntity, RollCallVideoEntity newEntity);

    /**
     * Passes one cid, not an old and new pair. It belongs with the other roll-call callbacks:
     * onRollCallVideoChanged, onRollcallStatusChanged, onPrepareRollcallStatusChanged and
     * onRollcallLayoutChanged.
     */
    void onRollcallUserChanged(int meetingId, int cId);


    /**
     * 点名状态变化
     */
    void onRollcallStatusChanged(int meetingId, boolean needSwitchPage);

    /**
     * 主持人已准备点名 ui 切换
     */
    void onPrepareRollcallStatusChanged(int meetingId, boolean isPrepared);

    /**
     * 点名布局变化
     */
    void onRollcallLayoutChanged(int meetingId, boolean needSwitchPage, MeetingLayoutRollCallEntity eventEntity);

    /**
     * 分组讨论状态变化
     */
    void onBreakoutRoomStatusChanged(int meetingId, int groupId, int groupStatus);

    /**
     * 加入分组讨论
     */
    void onJoinBreakoutRoom(int meetingId, int groupId);

    /**
     * 加入分组讨论失败
     */
    void onJoinBoFail(int meetingId, int groupId, int code);

    /**
     * 分组讨论特殊的离开分组讨论房间（换组）
     */
    void onSwitchBreakoutRoom(int meetingId, int groupId);

    /**
     * 返回主会场
     */
    void onReturnMainRoom(int meetingId, int groupId);

    /**
     * 被邀请加入分组讨论
     */
    void onInviteJoinBreakoutRoom(int meetingId, InviteJoinRoomInfoEntity roomInfoEntity);

    /**
     * 分组讨论房间信息变更
     */
    void onBreakoutRoomInfoChanged(int meetingId, BreakoutRoomInfoEntity oldRoomInfo, BreakoutRoomInfoEntity newRoomInfo);

    /**
     * 网络研讨会开始
     */
    void onWebinarStarted(int meetingId);

    /**
     * 会议签到信息
     */
    void onMeetingCheckInInfo(int meetingId, MeetingCheckInInfo checkInInfo);

    /**
     * 重连接
     */
    void onRejoinMeeting(MeetingRecordEntity record);

    /**
     * 会议记录新增
     */
    void onMeetingRecordAdded1();

    /**
     * 会议记录更新
     */
    void onMeetingRecordUpdated();

    /**
     * 会议记录更新
     */
    void onMeetingRecordUpdated2();

    /**
     * Mainroom syncClass分享源被阻塞
     */
    void onMainRoomShareRecvBlocked(int meetingId);

    /**
     * Mainroom syncClass分享源解除阻塞
     */
    void onMainRoomShareRecvUnBlocked(int meetingId);

    /**
     * 卡顿反馈
     */
    void onRecvBadNetwork(int meetingId);

    /**
     * Send-side counterpart of onRecvBadNetwork. Like that callback, it carries only the meeting
     * id and no measurement.
     */
    void onSendBadNetwork(int meetingId);

    /**
     * 收到共享
     */
    void onShareRecvStart(int meetingId);

    /**
     * 共享停止
     */
    void onShareRecvStop(int meetingId);

    /**
     * 收到分享，被阻塞
     */
    void onShareRecvBlocked(int meetingId);

    /**
     * 收到分享，解除阻塞
     */
    void onShareRecvUnBlocked(int meetingId);

    /**
     * 自己角色变化
     */
    void onSelfRoleChange(int meetingId, MeetingMemberRole oldRole, MeetingMemberRole nowRole, boolean isSdkLeave);

    /**
     * 设置接收通道失败
     */
    void onSetRecvChannelFailed(int meetingId);

    /**
     * 恢复共享
     */
    void onShareUnBlocked(int meetingId, int cid, String ownerId);

    /**
     * 禁止共享
     */
    void onShareBlocked(int meetingId, int cid, String ownerId, String shareId);

    /**
     * 共享被抢
     */
    void onShareGrabbed(int meetingId, int cid);

    /**
     * 是否允许自己改名变化
     */
    void onAllowRenameSelfChanged(int meetingId, boolean newValue, boolean oldValue);

    /**
     * 设置用户视频响应
     */
    void onSetUserVideoResponse(int newLayout, boolean enabled, boolean pipAble);

    /**
     * Audio twin of onSetUserVideoResponse, with the same three arguments. Neither takes a meeting
     * id, so a listener serving more than one meeting cannot tell from the arguments alone which
     * meeting the response concerns.
     */
    void onSetUserAudioResponse(int newLayout, boolean enabled, boolean pipAble);

    // 头像变化。
    void onUserAvatarInfoChanged(int meetingId, List<MeetingMemberInfo> infoWrappers);

    /**
     * Passes the previous duration first and the new one second. The unit of the two ints is not
     * defined by this interface.
     */
    void onSpeakerSwitchDurationChanged(int meetingId, int oldValue, int newValue);

    /**
     * Old value first, new value second, both plain ints. The meanings of the individual mode
     * values are not defined here, so compare them only as given.
     */
    void onSafeModeChanged(int meetingId, int oldValue, int newValue);

    /**
     * Passes the previous and the current lists of integer ids. A listener can compare the two
     * lists to find which ids started or stopped sharing, without tracking the sharer list itself.
     */
    void onSharerChanged(int meetingId, List<Integer> oldSharers, List<Integer> newSharer);

    /**
     * Same old-list and new-list shape as onSharerChanged. Diffing the two lists tells which ids
     * gained or lost the spotlight.
     */
    void onVideoSpotlightChanged(int meetingId, List<Integer> oldSpotlights, List<Integer> newSpotlights);

    /**
     * Reports only the current hide flag, not the previous one. An isSdk flag goes with it, in the
     * same way that isSdkLeave goes with the role change in onSelfRoleChange.
     */
    void onHideNonVideoParticipantsChanged(int meetingId, boolean hide, boolean isSdk);

    /**
     * Request counterpart of onHideNonVideoParticipantsChanged. It follows the same Set...Request
     * and ...Changed pairing used for layout wrappers, page info and dual screens.
     */
    void onSetHideNonVideoParticipantsRequest(int meetingId, boolean hide);

    /**
     * Per-user form of hiding: the hide flag applies to the member named by userId rather than to
     * the whole meeting view.
     */
    void onHideThumbnailChanged(int meetingId, boolean hide, String userId);

    /**
     * Request counterpart of onHideThumbnailChanged, with the same meeting id, hide flag and
     * userId arguments in the same order.
     */
    void onSetHideThumbnailRequest(int meetingId, boolean hide, String userId);

    /**
     * Reports whether a thumbnail exists for the given userId. It is separate from the hide
     * callbacks above, so existence and visibility arrive as distinct events.
     */
    void onExistThumbnailChanged(int meetingId, boolean exist, String userId);

    /**
     * Unlike most list arguments here, the cids arrive declared as ArrayList rather than List, so
     * implementations receive the concrete list type.
     */
    void onDisplayDispatched(int meetingId, ArrayList<Integer> cids);

    /**
     * Carries only the current state of the join-and-leave hint flag for the meeting; no previous
     * value is passed.
     */
    void onJoinAndLeaveMeetingHintChanged(int meetingId, boolean joinLeaveHint);

    /**
     * List-level vote notice with no vote id, so a listener has to reload the whole vote list
     * instead of patching a single entry.
     */
    void onVoteListUpdate(int meetingId);

    /**
     * Vote callbacks from here on carry the vote's string id vId, which lets a listener update one
     * entry instead of the whole list.
     */
    void onVoteAdd(int meetingId, String vId);

    /**
     * Removal of the vote identified by vId. Only the id is passed, so any other details must
     * already be held by the listener.
     */
    void onVoteDelete(int meetingId, String vId);

    /**
     * Signals that the vote with this vId changed. The new content is not passed, so it has to be
     * fetched again.
     */
    void onVoteModify(int meetingId, String vId);

    /**
     * Passes only the new status as an int, not the old one. The meaning of the individual status
     * values is not defined by this interface.
     */
    void onVoteStatusUpdate(int meetingId, String vId, int newStatus);

    /**
     * The sharing flag tells whether the vote identified by vId is now being shared (true) or no
     * longer shared (false).
     */
    void onVoteSharingNotify(int meetingId, String vId, boolean sharing);

    /**
     * Signals fresh statistics for the vote with this vId. The figures themselves are not passed,
     * so the listener has to read them elsewhere.
     */
    void onVoteStatisticsUpdate(int meetingId, String vId);

    /**
     * The settings callbacks through onWatermarkSettingChanged pass the new setting before the old
     * one. That order is the reverse of onAIFaceSettingChanged and onRollCallVideoChanged, which
     * pass the old value first.
     */
    void onChatSettingChanged(int meetingId, MeetingChatSetting newChatSetting, MeetingChatSetting oldChatSetting);

    /**
     * New Q&A setting first, then the old one, matching onChatSettingChanged.
     */
    void onQaSettingChanged(int meetingId, MeetingQASetting newQASetting, MeetingQASetting oldQASetting);

    /**
     * New lobby setting first, then the old one. The lobby member changes themselves arrive
     * through the onLobbyUser callbacks, not here.
     */
    void onLobbySettingChanged(int meetingId, MeetingLobbySetting newLobbySetting, MeetingLobbySetting oldLobbySetting);

    /**
     * New audience setting first, then the old one, in the same order as the other settings
     * callbacks in this group.
     */
    void onAudienceSettingChanged(int meetingId, AudienceSettingEntity newAudienceSetting, AudienceSettingEntity oldAudienceSetting);

    /**
     * New media setting first, then the old one, in the same order as the other settings callbacks
     * in this group.
     */
    void onMediaSettingChanged(int meetingId, MeetingMediaSetting newMediaSetting, MeetingMediaSetting oldMediaSetting);

    /**
     * New site-name setting first, then the old one, in the same order as the other settings
     * callbacks in this group.
     */
    void onSiteNameSettingChanged(int meetingId, SiteNameSettingEntity newSiteNameSetting, SiteNameSettingEntity oldSiteNameSetting);

    /**
     * New watermark setting first, then the old one. This is the last of the callbacks in this
     * group that pass the new value before the old.
     */
    void onWatermarkSettingChanged(int meetingId, WatermarkSettingEntity newWatermarkSetting, WatermarkSettingEntity oldWatermarkSetting);

    /**
     * Unlike the settings callbacks just above, this one carries no setting objects, only the
     * meeting id, so the current chime setting must be read elsewhere.
     */
    void onChimeSettingChanged(int meetingId);

    /**
     * Passes the record entity together with a success flag and a BizCodeModel. This is the same
     * outcome-plus-code shape used by onEnableVoiceAiChanged2.
     */
    void onPolymericRecordStateChanged(int meetingId, PolymericRecordEntity entity, boolean isSuccess, BizCodeModel model);

    /**
     * The isSwitch flag goes with the cancellation and lets a listener handle cancellation by
     * switching differently from plain cancellation.
     */
    void onInterpreterCancelled(int meetingId, boolean isSwitch);

    /**
     * Carries only the meeting id; the changed interpreter information has to be read from another
     * source.
     */
    void onNotifyInterpretersInfoChange(int meetingId);

    /**
     * Passes the interpreter entity for the local member together with a flag saying whether
     * interpretation is active.
     */
    void onSelfInterpretationUpdate(int meetingId, InterpreterInfoEntity interpreterEntity, boolean isInterpretation);

    /**
     * Start half of the interpretation pair; onNotifyInterpretationFinish is the end. Both carry
     * only the meeting id.
     */
    void onNotifyInterpretationStart(int meetingId);

    /**
     * End half of the interpretation pair started by onNotifyInterpretationStart.
     */
    void onNotifyInterpretationFinish(int meetingId);

    /**
     * New flag first, then the old one. This is the reverse of onDualScreensSwitched's order only
     * in name, since both pass the new value first.
     */
    void onShareDesignatedOnChanged(int meetingId, boolean newOpen, boolean oldOpen);

    /**
     * Passes a numeric code and a message string describing the conflict. The interface does not
     * define the codes.
     */
    void onConflicting(int meetingId, int code, String message);

    /**
     * One of three finish callbacks, next to onMeetingFinished and onMeetingFinishedByConflict. It
     * identifies the cause with an event id, a string type id and an error code.
     */
    void onMeetingFinishedByBeforeHost(int meetingId, int eventId, String typeId, int errorCode);

    /**
     * Finish callback for the conflict case, carrying an error code, an error string and a
     * separate conflictInfo string.
     */
    void onMeetingFinishedByConflict(int meetingId, int errorCode, String error, String conflictInfo);
}
