/*
 * Declares the meeting service reached through ARouter. It covers lifecycle and busy state, and
 * video, profile, server-projection, meeting-view and TalkHub listeners. It also holds paired
 * getters and setters for meeting preferences such as bandwidth, camera and mic defaults,
 * do-not-disturb, immersive mode and stream mode. Methods without bodies must be implemented;
 * default ones let a provider skip features, with setters that store nothing and getters that
 * return fixed values. A default setter keeps nothing, so a provider that overrides only half of a
 * getter/setter pair leaves the other half unlinked.
 */
package com.lanvilio.router;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.listener.IMeetingProfileListener;
import com.lanvilio.ylservice.listener.IMeetingViewListener;
import com.lanvilio.ylservice.listener.ITalkHubListener;
import com.lanvilio.ylservice.listener.IVideoListener;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import java.util.HashSet;
import java.util.Set;

public interface IMeetingServiceRouter extends IProvider {
    String PATH = "/meeting/service";

    void initialize();

    void unInitialize();

    boolean isInitialized();

    boolean isBusy();

    int getActiveMeetingId();

    void addVideoListener(IVideoListener videoListener);

    void removeVideoListener(IVideoListener videoListener);

    void addMeetingProfileListener(IMeetingProfileListener listener);

    void removeMeetingProfileListener(IMeetingProfileListener listener);

    /**
     * The listener type comes from IMeetingUIRouter, so server projection listeners are shared
     * between the two providers.
     */
    void addServerProjectionListener(IMeetingUIRouter.ServerProjectionListener listener);

    void removeServerProjectionListener(IMeetingUIRouter.ServerProjectionListener listener);

    /**
     * Paired with getMaxVideoBandwidth; both must be implemented.
     */
    void setMaxVideoBandwidth(int maxVideoBandwidth);

    int getMaxVideoBandwidth();

    boolean enableAutoPickComing();

    void setEnableAutoPickComing(boolean enable);

    /**
     * The result arrives through the callback, with BizCodeModel as its second type.
     */
    void getVideoCodecConfig(CallBack<VideoCodecConfigEntity, BizCodeModel> callBack);

    boolean getIsHideLocalView();

    void setHideLocalView(boolean hide);

    boolean isDefaultOpenCamera();

    void setDefaultOpenCamera(boolean enable);

    boolean isDefaultOpenMic();

    void setDefaultOpenMic(boolean enable);

    boolean getDoNotDisturb();

    void setDoNotDisturb(boolean doNotDisturb);

    void setVideoShareModeConfig(int shareModeConfig);

    int getVideoShareModeConfig();

    boolean isSupportHdEncode();

    boolean isCanUseHdEncode();

    boolean getAudioIncentiveShowSelf();

    void setAudioIncentiveShowSelf(boolean isAudioIncentiveShowSelf);

    /**
     * Default false, and the default setter below stores nothing and never calls its
     * BizCodeCallback.
     */
    default boolean getHideNonVideoParticipants2() {
        return false;
    }

    default void setHideNonVideoParticipants2(boolean hideNonVideoParticipants2, BizCodeCallback listener) {
    }

    /**
     * Default returns null, so callers must null-check the name.
     */
    default String getMemberName(int type) {
        return null;
    }

    default void setNamePlateEnable(boolean nameplateEnable) {

    }

    /**
     * Default false; the default setter above ignores its argument, so without overrides this
     * stays false.
     */
    default boolean getNamePlateEnable() {
        return false;
    }

    /**
     * 设置人脸检测
     * @param isOpen
     */
    default void setFaceDetectEnable(boolean isOpen, String faceURL) {

    }

    /**
     * 设置人脸聚焦
     * @param isOpen
     */
    default void setFaceFocusEnable(boolean isOpen) {

    }

    /**
     * 设置警告防诈骗开关
     * @param isOpen
     */
    default void setWarningPreventFraud(boolean isOpen) {

    }

    /**
     * 获取警告防诈骗开关
     * @return
     */
    default boolean getWarningPreventFraud() {
        // Unlike most defaults here this returns true, while the default setter ignores changes,
        // so without overrides the warning always reads as on.
        return true;
    }

    default void addMeetingViewListener(@NonNull IMeetingViewListener listener) {

    }

    default void removeMeetingViewListener(@NonNull IMeetingViewListener listener) {

    }

    /**
     * Immersive flags here and below all default to false.
     */
    default boolean isImmersiveMode() {
        return false;
    }

    default boolean isKeepImmersiveMode() {
        return false;
    }

    default boolean isHidePresetTipsInImmersiveMode() {
        return false;
    }

    default boolean isHideAllTipsInImmersiveMode() {
        return false;
    }

    /**
     * 设置会议视频主流编码模式
     *
     * @param mode
     */
    default void setMeetingMainStreamMode(int mode) {
    }

    /**
     * 获取会议视频主流模式配置
     */
    default int getMeetingMainStreamMode() {
        // Default mode is 0, and the default setter above stores nothing.
        return 0;
    }

    /**
     * 设置是否跳过 会议发起呼叫中页面
     * @param b
     */
    default void setSkipMeetingNowInvitingView(boolean b) {
    }

    /**
     * 获取默认的displayName
     */
    default String getDisplayNameByDefault() {
        // Default is an empty string, not null.
        return "";
    }

    /**
     *  是否跳过 会议发起呼叫中页面
     * @return
     */
    default boolean isSkipMeetingNowInvitingView() {
        // Default true, so without an override the inviting page is treated as skipped.
        return true;
    }


    /**
     * 获取是否启用音频提示音
     *
     * @return
     */
    default Boolean getPromptSoundEnable() {
        // Returns a boxed Boolean whose default is null, so unboxing it to boolean without a check
        // throws NullPointerException.
        return null;
    }

    /**
     * 设置是否启用音频提示音
     *
     * @param
     */
    default void setPromptSoundEnable(boolean enable) {
    }

    /**
     * 会议发起呼叫是否跳过会议视频预览
     */
    default boolean isSkipMeetingVideoPreview() {
        // Default true, matching the inviting-page default above.
        return true;
    }

    /**
     * 设置跳过会议发起呼叫视频预览页
     * @param b
     */
    default void setSkipMeetingVideoPreview(boolean b) {
    }

    /**
     * 停止摄像头预览
     */
    default void stopCameraPreview(){

    }

    /**
     * Default never calls the callback, so a caller gets no record and no reply.
     */
    default void getRecoveryMeetingRecord(BizCodeCallback<MeetingRecordEntity> callback) {
    }

    default void clearRecoveryMeetingRecord() {

    }

    /**
     * 是否为电话会议端
     */
    default boolean isInAudio() {
        // Default false for providers that do not override it.
        return false;
    }

    default void set4KShareEnable(boolean enable) {

    }

    default void loadMeetingRecords(CallBack<String, String> callBack) {

    }

    /**
     * Default returns null, so the name must be null-checked.
     */
    default String getSpeakerNameExcludingSelf() {
        return null;
    }


    /**
     * 请求音效反馈信息
     * @param type
     */
    default void requestFeedbackAudioInfo(int type) {}


    /**
     * 获取是否自动共享屏幕
     *
     */
    default void getAutoShareEnable(CallBack<Boolean, BizCodeModel> callback) {}

    /**
     * 设置是否自动共享屏幕
     *
     * @param autoShare
     */
    default void setAutoShareEnable(boolean autoShare, CallBack<Void, BizCodeModel> callback) {}

    /**
     * 获取 Telepresence 配置开关状态
     * @return
     */
    default boolean getTelepresenceConfig(){return false;}

    /**
     * 设置 Telepresence 配置开关状态
     */
    default void setTelepresenceConfig(boolean enable){};

    /**
     * 设置白板开关
     * @param enable
     */
    default void setWhiteboardEnable(boolean enable) {

    }

    /**
     * 设置会议终端类型
     */
    default void setMeetingEndpointType(String value) {
    }

    /**
     * 设置最大拼版数目
     *
     * @param value
     */
    default void setMaxLayoutSquare(int value) {
    }

    /**
     * 添加 TalkHub 监听
     * @param listener
     */
    default void addTalkHubListener(ITalkHubListener listener) {
    }

    /**
     * 移除 TalkHub 监听
     * @param listener
     */
    default void removeTalkHubListener(ITalkHubListener listener) {

    }

    /**
     * 设置主流编码模式
     */
    default void setMPMeetingMainStreamMode(int mode) {
    }

    /**
     * 设置入会和离会提示开关状态
     */
    default void setJoinAndLeaveMeetingHintEnable(boolean isEnable){
    }

    /**
     * 获取入会和离会提示开关状态
     */
    default boolean getJoinAndLeaveMeetingHintEnable(){
        // Default false; the default setter above stores nothing.
        return false;
    }


    default Set<Integer> getImmersiveViewSet() {
        // A new HashSet is built on every default call, so changes to the returned set are not
        // kept.
        return new HashSet<>();
    }
}
