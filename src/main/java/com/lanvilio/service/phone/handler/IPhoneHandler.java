package com.lanvilio.service.phone.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;

import java.util.List;

/**
 * Per-call control on top of media operations. initialize(callNumber, isIncoming, remoteVideoOn)
 * sits alongside the inherited no-arg initialize(). Control actions return booleans. Because
 * NullPointerException is unchecked, the throws clause on getSession does not force callers to
 * catch it.
 */
public interface IPhoneHandler extends IMediaHandler{
    /**
     * 初始化通话
     * @param callNumber 通话号码
     * @param isIncoming 是否作为来电
     * @param remoteVideoOn 是否开启远端视频
     * */
    void initialize(String callNumber, boolean isIncoming, boolean remoteVideoOn);

    /**
     * 解除保持
     * @return 结果
     * */
    boolean unHold();

    /**
     * 主动接电话意图
     * @param withVideo 是否为视频通话
     * @return 结果
     * */
    boolean answer(boolean withVideo);

    /**
     * 挂电话
     * @return 结果
     * */
    boolean hangup();

    /**
     * 保持通话
     * @return 结果
     * */
    boolean hold();

    /**
     * 获取通话状态
     * @return 通话状态
     * */
    CallState getStatus();

    /**
     * 获取呼入呼出状态
     * @return 结果
     * */
    boolean isIncoming();

    /**
     * 获取视频采集状态
     * @return 结果
     * */
    boolean isVideoCapture();

    /**
     * 开启视频
     * @param clientCallback 回调
     * */
    void setVideoOn(CallBack<Void, BizCodeModel> clientCallback);

    /**
     * 关闭视频
     * @param clientCallback 回调
     * */
    void setVideoOff(CallBack<Void, BizCodeModel> clientCallback);

    /**
     * 设置呼叫号码
     * @param callNum 呼叫的号码
     * */
    void setCallNumber(String callNum);

    /**
     * 获取会话
     * @return 会话
     * */
    CallSession getSession() throws NullPointerException;

    /**
     * 获取通话类型
     * @return 通话类型
     * */
    int getMediaType();

    /**
     * 发送DTMF tones
     * @param dtmf tone
     * @param inBand 是否带内发送
     * @param clientCallback 回调
     * */
    void sendDTMF(byte dtmf, boolean inBand, CallBack<Void, BizCodeModel> clientCallback);

    /**
     * 设置是否采集音频
     * */
    void setMicrophoneState(int isMicOn);

    /**
     * 盲转至新号码
     * @param newNumber 新号码
     * */
    void blindTransfer(String newNumber);

    /**
     * 启动共享
     * @param clientCallback 回调
     * */
    void startSendShare(CallBack<Void, BizCodeModel> clientCallback);

    /**
     * 停止发送共享
     * @param clientCallback 回调
     * */
    void stopSendShare(CallBack<Void, BizCodeModel> clientCallback);

    /**
     * 静音
     * @param clientCallback 回调
     * */
    void mute(CallBack<Void, BizCodeModel> clientCallback);

    /**
     * 是否静音
     * @param clientCallback 回调
     * */
    void isMute(CallBack<Boolean, BizCodeModel> clientCallback);

    /**
     * 取消静音
     * @param clientCallback 回调
     * */
    void unMute(CallBack<Void, BizCodeModel> clientCallback);

    /**
     * 录制
     * @param record 是否录制
     * @return 结果
     * */
    boolean recording(boolean record);

    /**
     * 是否在接收共享
     * @return 结果
     * */
    boolean getIsReceivingShare();

    /**
     * 第一次接收到共享的时间
     * @return 时间
     * */
    long getShareRecvTime();

    /**
     * 抢占共享
     * */
    void onShareGrabbed();

    /**
     * 获取当前布局对象
     * @return 布局对象
     * */
    ILayoutHandler getCurrentLayoutHandler();

    /**
     * 重建RTC资源
     * */
    void rebuildCallRtc();

    /**
     * 恢复
     * */
    void resume();

    /**
     * 是否启用svc
     * @param enable 是否启用
     * */
    void setSvcCodecEnable(boolean enable);

    /**
     * Redeclares the inherited method with an identical signature. It adds no new contract for
     * callers.
     */
    @Override
    List<Integer> getSpeakerIdList();
}
