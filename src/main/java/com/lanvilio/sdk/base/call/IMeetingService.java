/*
 * Public entry point for meetings. It covers lifecycle calls (initialize, start, join, leave, end)
 * and host controls over members, the waiting room, recording and the meeting lock. It also holds
 * configuration flags with matching getters and setters, listener registration for meeting, audio
 * and video events, and accessors for the chat, participant, invite, UI, annotation and AI
 * controllers. Calls documented with SdkError return an int result code, while the asynchronous
 * operations report through VoidCallback, CallBack or BizCodeCallback.
 */
package com.lanvilio.sdk.base.call;

import android.content.Context;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.PreviewActivity;
import com.lanvilio.call.meetingcontrol.dialog.DefaultClickEvent;
import com.lanvilio.sdk.api.IAiService;
import com.lanvilio.sdk.api.IMeetingChatController;
import com.lanvilio.sdk.api.IMeetingInviteController;
import com.lanvilio.sdk.api.IMeetingParticipantsController;
import com.lanvilio.sdk.api.IMeetingUIController;
import com.lanvilio.sdk.api.annotation.IAnnotationController;
import com.lanvilio.sdk.entity.meeting.JoinThirdPartyMeetingParam;
import com.lanvilio.sdk.entity.meeting.MeetingDevicesModel;
import com.lanvilio.sdk.entity.meeting.UnjoinedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import java.util.ArrayList;
import java.util.List;

public interface IMeetingService {
    /**
     * 初始化
     * @return 结果码 {@link SdkError}
     */
    int initialize();

    /**
     * 结束入会
     * @return 结果码 {@link SdkError}
     */
    int end();

    /**
     * 发起会议
     *
     * @param context        activity 上下文
     */
    void start(Context context, MeetingRequest request);

    /**
     * 入会
     *
     * @param context        activity 上下文
     * @return 结果码 {@link SdkError}
     */
    int join(Context context, MeetingRequest request);

    /**
     * 离会
     *
     * @return 结果码 {@link SdkError}
     */
    int leave();

    /**
     * Spotlights one user's video by userId and reports the outcome through the callback, not a
     * return code.
     */
    void spotlightVideo(int userId, final VoidCallback voidCallback);

    /**
     * Reverses spotlightVideo for the given userId, also reporting through the callback.
     */
    void unSpotlightVideo(int userId, final VoidCallback voidCallback);

    /**
     * Takes the same context and MeetingRequest as join, but returns no SdkError code to check.
     */
    void joinCommonMeeting(Context context, MeetingRequest request);
    /**
     * 加入第三方会议
     *
     * @param meetingInfo
     */
    public void joinThirdPartyMeeting(JoinThirdPartyMeetingParam meetingInfo);

    /**
     * Returns the current devices as MeetingDevicesModel entries.
     */
    public List<MeetingDevicesModel> getMeetingDevicesList();

    /**
     * Asynchronous camera capture; both the success and the failure value of the callback are
     * Strings.
     */
    public void dumpCameraImage(CallBack<String, String> callback);

    /**
     * Paired with getCameraSnapshotDumpDir, which reads back the directory set here.
     */
    public void setCameraSnapshotDumpDir(String dumpDir);

    public String getCameraSnapshotDumpDir();


    /**
     * Read back through getMeetingChatTipWay.
     */
    public void setMeetingChatTipWay(boolean enable);

    /**
     * 设置会议派发用户
     *
     * @param uuids
     */
    public void setMeetingDispatchers(ArrayList<String> uuids);

    /**
     * 恢复会议界面，主页面变小时点击重新打开窗口需要调用
     *
     * @param activity
     * @return
     */
    public boolean restoreCallUI(Context activity);

    /**
     * Users currently held in the waiting room, identified by the userId that admitToMeeting and
     * refuseToMeeting take.
     */
    public List<MeetingMemberInfo> getWaitingUserList();

    /**
     * 入会的默认行为
     */
    public void setEnableMicOnMeetingEntry(boolean enable);

    /**
     * Camera counterpart of setEnableMicOnMeetingEntry; read back through
     * getEnableCameraOnMeetingEntry.
     */
    public void setEnableCameraOnMeetingEntry(boolean enable);


    /**
     * 准入用户
     *
     * @param userId
     */
    public void admitToMeeting(int userId);

    /**
     * 拒绝用户
     *
     * @param userId
     */
    public void refuseToMeeting(int userId);

    /**
     * 全部准入
     */
    public void admitAllToMeeting();

    /**
     * 全部拒绝
     */
    public void refuseAllToMeeting();

    /**
     * 开启云录制
     */
    public void startCloudRecord();

    /**
     * 结束云录制
     */
    public void stopCloudRecord();

    /**
     * 更改自己显示名
     *
     * @param displayName
     */
    public void changeMyName(String displayName);

    /**
     * 更改参会者名字
     *
     * @param displayName
     * @param userId
     */
    public void changeUserName(int userId, String displayName);

    /**
     * 移出参会者
     *
     * @param userId
     */
    public void expelUser(int userId);

    /**
     * 静音
     */
    public void muteAll();

    /**
     * 取消静音
     */
    public void unMuteAll();

    /**
     * 转入等候室
     *
     * @param userId 用户userId
     */
    public void moveToWaitingRoom(int userId);

    /**
     * 禁用音频
     */
    public void setUserAudioMute(int userId);

    /**
     * 打开音频
     */
    public void setUserAudioUnmute(int userId);

    /**
     * 禁用视频
     */
    public void setUserVideoMute(int userId);

    /**
     * 打开视频
     */
    public void setUserVideoUnmute(int userId);

    /**
     * 外呼
     * 电信相关
     *
     * @param phone 电话号码
     */
    public String joinTelecomMeeting(Context context, String phone);

    /**
     * 收到会议邀请，执行入会
     *
     * @param meetingInviteInfo
     */
    public void joinMeetingInvite(MeetingInviteModel meetingInviteInfo);

    /**
     * 拒绝入会邀请
     *
     * @param meetingInviteInfo
     */
    public void rejectMeetingInvite(MeetingInviteModel meetingInviteInfo);

    /**
     * 添加会议事件监听器
     *
     * @param listener 会议事件监听器
     */
    public void addMeetingEvent(IMeetingEvent listener);

    /**
     * 删除会议事件监听器
     *
     * @param listener 会议事件监听器
     */
    public void removeMeetingEvent(IMeetingEvent listener);

    /**
     * 获取当前会议的状态
     *
     * @return 返回当前会议的状态
     */
    public MeetingStatus getMeetingStatus();

    /**
     * 切换会议横竖屏
     */
    public void switchMeetingOrientation();

    /**
     * Getter for the flag set by setEnableShowPauseRecord.
     */
    public boolean isEnableShowPauseRecord();

    public void setEnableShowPauseRecord(boolean enable);

    /**
     * Read back by enableSkipPreviewWhenJoinMeeting, which has no get prefix despite being the
     * getter.
     */
    public void setEnableSkipPreviewWhenJoinMeeting(boolean enable);

    public boolean enableSkipPreviewWhenJoinMeeting();

    /**
     * Members not yet in the meeting; an entry from this list can be passed to
     * removeUnjoindedMember, which answers with an int result.
     */
    public List<UnjoinedMemberInfo> getUnJoinedMemberInfoList();

    public int removeUnjoindedMember(UnjoinedMemberInfo memberInfo);

    /**
     * History arrives asynchronously; records can then be removed one at a time with
     * deleteMeetingRecordByRecordId or all at once with clearAllMeetingRecord.
     */
    public void getMeetingHistoryList(BizCodeCallback<List<MeetingRecordEntity>> listener);

    /**
     * Getter paired with setShowMiniWindow.
     */
    public boolean getShowMiniWindow();

    public void setShowMiniWindow(boolean isShow);

    /**
     * Getter paired with setMeetingLock.
     */
    public boolean getMeetingLock();

    public void setMeetingLock(boolean lockMeeting);

    /**
     * Takes userId as a String, while the other member calls here take an int.
     */
    public void setCurrentSpeaker(String userId);

    public String getCurrentAudioDevice();

    public int getMemberCount();

    public void setUserRole(int role, MeetingMemberRole userRole);

    public MeetingInfoDatum getMeetingInfo();

    public boolean getIsHost();

    public MeetingSpeakMode getSpeakingMode();

    /**
     * Changes the mode asynchronously, reporting a BizCodeModel on failure; getSpeakingMode reads
     * the current mode.
     */
    public void setSpeakingMode(MeetingSpeakMode speakingMode, CallBack<Void, BizCodeModel> speakingModeCallBack);

    /**
     * Statistics arrive as a CallStatistic on success or a BizCodeModel on failure.
     */
    public void getMeetingQualityStatisticInfo(CallBack<CallStatistic, BizCodeModel> meetingStatisticCallback);

    //获取聊天控制器
    public  IMeetingChatController getMeetingChatController();

    //获取与会者控制器
    public IMeetingParticipantsController getMeetingParticipantsController();

    public IMeetingInviteController getMeetingInviteController();

    public MeetingMemberRole confGetCurRole();

    public IMeetingUIController getMeetingUIController();

    public void switchCamera();

    public boolean getMeetingChatTipWay();

    public boolean getParticipantsChatEnable();

    public boolean getParticipantsRenameEnable();

    public boolean getParticipantsShareEnable();

    public boolean getEnableMicOnMeetingEntry();

    public boolean getEnableCameraOnMeetingEntry();

    /**
     * Reports through a callback, while muteVideo below has none, so its outcome is not returned
     * to the caller.
     */
    public void muteAudio(boolean enableMicOnMeetingEntry, CallBack<Void, BizCodeModel> setMuteAudioCallback);

    public void muteVideo(boolean enableCameraOnMeetingEntry);

    /**
     * Paired with getAutoMuteWhenJoinEnable.
     */
    public void setAutoMuteWhenJoinEnable(boolean enable);

    public boolean getAutoMuteWhenJoinEnable();

    /**
     * Takes a class object of a DefaultClickEvent subtype, not an instance.
     */
    public void setClickEvent(Class<? extends DefaultClickEvent> clickEvent);

    public void setParticipantsChatEnable(boolean enable);

    public void setParticipantsRenameEnable(boolean enable);

    public void setParticipantsShareEnable(boolean enable);

    public boolean getWaitingRoomEnable();

    /**
     * Applied asynchronously with a BizCodeModel on failure; getWaitingRoomEnable reads the flag.
     */
    public void setWaitingRoomEnable(boolean enable, CallBack<Void, BizCodeModel> waitingRoomEnableCallback);

    public void replyHandUp(int accept, boolean isBroadcast);

    public void shareScreen();

    public void stopShareScreen();

    /**
     * The parameter is a PreviewActivity.PreviewResultCallback, despite its voidCallback name.
     */
    public void showMeetingVideoPreview(PreviewActivity.PreviewResultCallback voidCallback);

    public IAnnotationController getAnnotationController();

    public void clearAllMeetingRecord(VoidCallback voidCallback);

    public void deleteMeetingRecordByRecordId(int id, VoidCallback voidCallback);

    /**
     * Audio listeners are added and removed in pairs; removeAudioEvent should receive the same
     * instance that was added.
     */
    public void addAudioEvent(IAudioEvent audioEvent);

    public void removeAudioEvent(IAudioEvent audioEvent);

    /**
     * Video listeners follow the same add/remove pairing, using IVideoEvent.
     */
    public void addVideoEvent(IVideoEvent videoEvent);

    public void removeVideoEvent(IVideoEvent videoEvent);

    public void joinMeetingWithoutLogin(Context context, MeetingRequest request);

    public IAiService getAiService();

    public void showFloatWindow();

    /**
     * Getter paired with setShowMeetingInviterInfo.
     */
    public boolean isShowMeetingInviterInfo();

    public void setShowMeetingInviterInfo(boolean enable);
}
