/*
 * Static native entry points that read and write meeting preferences; the class holds no Java
 * state, so each call goes directly to the native side. Most setters return Response<Void> and
 * most getters return a Response of the value. The local record storage queries, auto share and
 * the codec config report through a Callback instead. Enum-like settings are passed as plain ints
 * from AudioDeviceType and MeetingStreamMode and come back wrapped in their Data classes.
 * Listeners are MeetingProfileObserver subclasses passed to addObserver, whose callbacks mirror
 * several of these settings.
 */
package com.lanvilio.aqua.meeting_profile;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

/**
 * 会议配置
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class MeetingProfile {
    // No Java field keeps the observer, so registration state lives only on the native side;
    // removeObserver takes the same instance that was added.
    public native static void addObserver(MeetingProfileObserver observer);
    public native static void removeObserver(MeetingProfileObserver observer);

    /**
     * 设置参会终端类型
     */
    public native static Response<Void> setMeetingEndpointType(String endpointType);

    /**
     * 设置会中显示名称
     */
    public native static Response<Void> setDisplayNameByDefault(String displayName);

    /**
     * 获取预设显示名称
     */
    public native static Response<String> getDisplayNameByDefault();

    /**
     * 设置入会是否开启视频
     */
    public native static Response<Void> setCamEnabledByDefault(boolean enable);

    /**
     * 获取入会视频是否打开
     */
    public native static Response<Boolean> isCamEnabledByDefault();

    /**
         * 设置入会是否打开音频
         */
    public native static Response<Void> setMicEnabledByDefault(boolean enable);

    /**
     * 获取入会音频是否打开
     */
    public native static Response<Boolean> isMicEnabledByDefault();

    /**
     * 设置是否开启免打扰
     */
    public native static Response<Void> setDnd(boolean enable);

    /**
     * 获取是否开启免打扰
     */
    public native static Response<Boolean> getDnd();

    /**
     * 设置是否隐藏自视频
     */
    public native static Response<Void> setHideSelfViewEnable(boolean enable);

    /**
     * 获取是否隐藏自视频
     */
    public native static Response<Boolean> getHideSelfViewEnable();

    /**
     * 设置是否开启虚焦
     */
    public native static Response<Void> setFaceFocusEnable(boolean enable);

    /**
     * 获取是否开启虚焦
     */
    public native static Response<Boolean> getFaceFocusEnable();

    /**
     * 设置是否开启B线入会
     */
    public native static Response<Void> setEnableAutoJoinMultiStream(boolean enable);

    /**
     * 获取是否开启B线入会
     */
    public native static Response<Boolean> isEnableAutoJoinMultiStream();

    /**
     * 设置是否开启B线功能
     */
    public native static Response<Void> setMultiStreamEnable(boolean enable);

    /**
     * 获取是否开启B线功能
     */
    public native static Response<Boolean> getMultiStreamEnable();

    /**
     * 设置是否开启B线视频高清订阅
     */
    public native static Response<Void> setVideoHdSubscribeEnable(boolean enable);

    /**
     * 获取是否开启B线视频高清订阅
     */
    public native static Response<Boolean> getVideoHdSubscribeEnable();

    /**
     * 设置是否支持收发策略切换
     */
    public native static Response<Void> setTransportStrategyEnable(boolean enable);

    /**
     * 获取是否支持收发策略切换
     */
    public native static Response<Boolean> getTransportStrategyEnable();

    // Boolean switch set through the same Response<Void> pattern as the other setters;
    // getWarningPreventFraud reads it back.
    public native static Response<Void> setWarningPreventFraud(boolean enable);

    public native static Response<Boolean> getWarningPreventFraud();

    // Paired with getRandomNumberEnable below; the two take and return a plain boolean with no
    // extra arguments.
    public native static Response<Void> setRandomNumberEnable(boolean enable);

    public native static Response<Boolean> getRandomNumberEnable();

    // Paired with getIncentivePreSubscribeEnable; set and get are separate native calls with no
    // shared Java cache.
    public native static Response<Void> setIncentivePreSubscribeEnable(boolean enable);

    public native static Response<Boolean> getIncentivePreSubscribeEnable();

    // Setter for the flag that onShowVoiceIncentiveChanged also reports to observers, along with
    // an isSetValue flag.
    public native static Response<Void> setShowVoiceIncentiveEnable(boolean enable);

    public native static Response<Boolean> getShowVoiceIncentiveEnable();

    /**
     * 设置默认听筒或扬声器
     */
    public native static Response<Void> setAudioDeviceType(int data);

    /**
     * 获取设置默认听筒或扬声器
     */
    public native static Response<AudioDeviceType.Data> getAudioDeviceType();

    /**
     * 设置入会主流模式
     */
    public native static Response<Void> setMeetingMainStreamMode(int streamMode);

    /**
     * 获取入会会议模式
     */
    public native static Response<MeetingStreamMode.Data> getMeetingStreamMode();

    /**
     * 设置是否自动入会
     */
    public native static Response<Void> setAutoJoinMeeting(boolean enable);

    /**
     * 获取是否自动入会
     */
    public native static Response<Boolean> isAutoJoinMeeting();

    /**
     * 设置是否自动答会
     */
    public native static Response<Void> setAutoAnswerEnable(boolean enable);

    /**
     * 获取是否自动答会
     */
    public native static Response<Boolean> getAutoAnswerEnable();

    /**
     * 设置是否在入会前关闭会议视频预览页面
     */
    public native static Response<Void> setSkipMeetingVideoPreview(boolean enable);

    /**
     * 获取是否在入会前关闭会议视频预览页面
     */
    public native static Response<Boolean> isSkipMeetingVideoPreview();

    /**
     * 设置是否跳过正在呼叫页面
     */
    public native static Response<Void> setSkipMeetingNowInvitingView(boolean enable);

    /**
     * 获取是否跳过正在呼叫页面
     */
    public native static Response<Boolean> isSkipMeetingNowInvitingView();

    /**
     * 设置会议文件保存路径
     */
    public native static Response<Void> setMeetingFileSavePath(String path);

    /**
     * 获取会议文件保存路径
     */
    public native static Response<String> getMeetingFileSavePath();

    /**
     * 获取会议资料保存路径
     */
    public native static Response<String> getResourceSaveFilePath(int type, int status);

    // Variant of getResourceSaveFilePath that takes a ResourcePathParam (start time, title,
    // meeting number) in place of the type int; status is passed as in the int form.
    public native static Response<String> getResourceSaveFilePath2(ResourcePathParam param, int status);

    /**
     * 获取会议资料文件名
     */
    public native static Response<String> getResourceSaveFileName(int type, int status, boolean connectSuccess, String path);

    // Same as getResourceSaveFileName, but takes a ResourceFileNameParam, which adds the last join
    // time to the path parameters.
    public native static Response<String> getResourceSaveFileName2(ResourceFileNameParam param, int status, boolean connectSuccess, String path);

    /**
     * 获取本地录制存储信息
     */
    public native static void getLocalRecordStorageInfo(Callback<RecordStorageInfo> callback);

    /**
     * 获取本地录制磁盘空间
     */
    public native static void getLocalRecordDiskSpace(Callback<RecordDiskSpace> callback);

    /**
     * 获取本地录制占用空间
     */
    public native static void getLocalRecordDirectorySize(Callback<RecordDirectorySize> callback);

    /**
     * 设置是否自动共享
     */
    public native static void setAutoShareEnable(boolean enable, Callback<Void> callback);

    /**
     * 获取是否自动共享
     */
    public native static void getAutoShareEnable(Callback<Boolean> callback);

    /**
     * 设置是否自动同步举手状态
     */
    public native static Response<Void> setAutoSyncHandUpStateEnable(boolean enable);

    /**
     * 设置是否开启入退会提示
     */
    public native static Response<Void> setJoinAndLeaveMeetingHint(boolean enable);

    /**
     * 获取是否开启入退会提示
     */
    public native static Response<Boolean> isJoinAndLeaveMeetingHint();

    /**
     * 设置最大布局分屏数
     */
    public native static Response<Void> setMaxLayoutSquare(int layoutSquare);

    /**
     * 设置共享时是否录制参会者视频
     */
    public native static Response<Void> setRecordAttendeeVideoOnShare(boolean enable);

    /**
     * 获取共享时是否录制参会者视频
     */
    public native static Response<Boolean> getRecordAttendeeVideoOnShare();


    /**
     * 设置视频最大码率
     */
    public native static Response<Void> setMaxVideoBandwidth(int maxVideoBandwidth);

    /**
     * 获取视频最大码率
     */
    public native static Response<Integer> getMaxVideoBandwidth();

    // Three separate HD switches follow, for the codec as a whole, decode only and encode only;
    // each has a matching is... getter below.
    public native static Response<Void> setEnableHdVideoCodec(boolean enable);

    public native static Response<Void> setEnableHdVideoDecode(boolean enable);

    public native static Response<Void> setEnableHdVideoEncode(boolean enable);

    // Each HD getter reads only its own switch and does not combine it with the other two.
    public native static Response<Boolean> isEnableHdVideoCodec();

    public native static Response<Boolean> isEnableHdVideoDecode();

    public native static Response<Boolean> isEnableHdVideoEncode();

    // Asynchronous; the VideoCodecConfig arrives in the callback with the max encode and decode
    // specs, the HD flags and a performance level code.
    public native static void getVideoCodecConfig(Callback<VideoCodecConfig> callback);

    // Synchronous read of just the performance level; the Data value holds one
    // DevicePerformanceLevel code.
    public native static Response<DevicePerformanceLevel.Data> getDevicePerformanceLevel();
}
