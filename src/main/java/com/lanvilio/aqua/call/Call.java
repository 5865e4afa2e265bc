package com.lanvilio.aqua.call;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.media_common.CoopShareStreamInfo;
import com.lanvilio.aqua.sip_account.AccountCallInfoParams;
import com.lanvilio.aqua.video.VideoStreamInfo;

import java.util.ArrayList;

/**
 * 功能概述：呼叫模块
 *
 * <p>主要功能：
 * <pre>
 *   1、提供会话的生成、拨号、接听等基础功能的管理与服务
 *   2、提供对于话权会话的呼转、继续、保持、静音等相关操作
 *   3、提供对于通话中媒体的切换、展示等功能的管理与操作
 *   4、提供Call的拨打、接收、通话过程中、音量变化等相关事件回调
 * </pre>
 *
 * <p>使用约束：上层页面模块持有接口实现者，将数据或请求传入以及通过观察者来监测业务层会话状态
 *
 * <p>accountId  如果accountType为sip则为accountId字段，0表示主线路，1-5表示次要线路。 如果accountType为pstn则为simId字段。
 */
public class Call {
  /** 根据给定的通讯录联系人id，发起一次呼叫（如果当前正在通话，呼叫自动进呼叫等待队列中等待建立呼叫）
   * @param contactId 目标呼叫的联系人ID,如果为OpenSIP，则需要添加opensip:前缀。
   * @param callType 指定呼叫类型。（语音或视频等）
   * @return callId 新创建会话的 callId
   */
  public native static Response<Integer> makeCall(String contactId, int callType);
  /** 根据给定的通讯录联系人id，发起一次呼叫（如果当前正在通话，指定是否将当前通话保持）
   * @param contactId 目标呼叫的联系人ID,如果为OpenSIP，则需要添加opensip:前缀。
   * @param callType 指定呼叫类型。（语音或视频等）
   * @param sipAccountId 指定sip呼叫账号。（默认账户填0）
   * @return 新建callId
   */
  public native static Response<Integer> makeCall2(String contactId, int callType, int sipAccountId);
  /** 根据给定的通讯录联系人id，发起一次呼叫（如果当前正在通话，呼叫自动进呼叫等待队列中等待建立呼叫）
   * @param number 目标呼叫的联系人信息,如果为OpenSIP，则需要添加opensip:前缀。
   * @param acct AccountId
   * @param accType AccountType
   * @param accountId 账号线路
   * @return callId 新创建会话的 callId
   */
  public native static Response<Integer> makeCallByAccount(String number, String acct, @AccountType int accType, int accountId);
  /** 根据给定的拨号参数，发起一次呼叫
   * @param params 呼叫号码
   * @param callParams 会话参数
   * @return 新建一次通话的会话id
   */
  public native static Response<Integer> makeCallByParams(String params, CallParams callParams);

  /**
   * Takes only CallParams, with no separate params string; the result is a Response<Integer> like
   * makeCallByParams.
   */
  public native static Response<Integer> makeCallByParams2(CallParams callParams);

  /**
   * Passes only a number; no call type or account is given.
   */
  public native static Response<Integer> makeApnsCall(String number);

  /**
   * accountId is passed without an account type; see the class note for its meaning with SIP and
   * PSTN.
   */
  public native static Response<Integer> makeTeamsCall(String number, int accountId); 
   /** 根据给定的账号通话参数发起一次呼叫
   * @param params 账号通话参数
   * @param aplInviteType 呼叫类型，见 AplInviteType
   */
  public native static Response<Integer> makeCallFlip(AccountCallInfoParams params, int aplInviteType);

  /**
   * Returns Response<Void>, so unlike the make calls no new callId comes back to track.
   */
  public native static Response<Void> forward(int callId, String number);
  /** 根据给定的通讯录联系人id，发起一次呼叫（如果当前正在通话，指定是否将当前通话保持）
   * @param number 目标呼叫的联系人信息
   * @param accountMode 为PSTN时，表示finesse账号上的某个Id；为SIP时，表示某条SIP账号线路。默认为主线路
   * @return callId 新创建会话的 callId
   */
  public native static Response<Integer> makePstnCall(int accountMode, String number);

  /**
   * The result arrives through the callback, not a Response. Returning from this method does not
   * mean sharing has started.
   */
  public native static void startShare(int callId, Callback<Void> callback);

  /**
   * Same as startShare with ShareOptions added; the callback still carries the result.
   */
  public native static void startShareEx(int callId,ShareOptions shareOptions, Callback<Void> callback);

  public native static void stopShare(int callId, Callback<Void> callback);

  /**
   * Share stream details are returned directly, while starting and stopping sharing report through
   * callbacks.
   */
  public native static Response<VideoStreamInfo> getShareStreamInfo(int callId);
  /** 挂断指定通话
   * @param callId 会话id
   * @return 操作结果
   */
  public native static Response<Void> hangUp(int callId);
  /** 对当前通话进行保持
   * @param callId 会话id
   * @return 操作结果
   */
  public native static Response<Void> hold(int callId);
  /** 对当前通话进行取消保持
   * @param callId 会话id
   * @return 操作结果
   */
  public native static Response<Void> unHold(int callId);
  /** 将指定通话改为视频通话
   * @param callId 会话id
   * @return 操作结果
   */
  public native static Response<Void> setVideoOn(int callId);
  /** 将指定通话改为语音通话
   * @param callId 会话id
   * @return 操作结果
   */
  public native static Response<Void> setVideoOff(int callId);

  public native static Response<Void> setMeetingCall(int callId, boolean isMeeting);

  public native static Response<Void> refuse(int callId);

  public native static Response<Void> refusePhone(int callId, int onSuccessOpen4GCallService, String phoneNum);

  public native static Response<Void> answer(int callId, int callType);

  public native static Response<Void> answer2(int callId, int callType, boolean flag);

  public native static Response<Void> answerPhone(int callId, CallParam param);
  /** 根据给定的号码和呼叫参数，发起一次呼叫
   * @param number 目标呼叫的联系人ID,如果为OpenSIP，则需要添加opensip:前缀。
   * @param param 呼叫参数
   * @return callId 新创建会话的 callId
   */
  public native static Response<Integer> makePhoneCall(String number, CallParam param);
  /** 根据给定的通讯录联系人id，发起一次呼叫（如果当前正在通话，指定是否将当前通话保持）
   * @param uri 目标呼叫的联系人ID,如果为OpenSIP，则需要添加opensip:前缀。
   * @param callType 指定呼叫类型。（语音或视频等）
   * @return 新建callId
   */
  public native static Response<Integer> makeCallByUri(String uri, int callType);
  /** 获取指定通话的详细信息
   * @param callId 获取指定通话
   * @return 该通话详细信息
   */
  public native static Response<CallInfo> getCallInfo(int callId);
  
  /**
   * A generic Response needs an object type, so the state comes back wrapped as CallState.Data.
   */
  public native static Response<CallState.Data> getCallState(int callId); 
    /** 获取当前存在的所有通话的Id
   * @return 通话Id列表
   */
  public native static Response<ArrayList<Integer>> getAllExistCall();
  /** 切换当前选中呼叫的麦克风状态
   * @param callId 呼叫会话Id
   * @param callback 设置结果回调
   */
  public native static void setMicrophoneState(int callId, Callback<Void> callback);
  /** 对当前通话设置远屏音量
   * @param callId 呼叫会话Id
   * @param volume 音量值
   * @param callback 设置结果回调
   */
  public native static void setSpkVolume(int callId, int volume, Callback<Void> callback);
  /** 获取当前通话的批注文件名
   * @param callId 呼叫会话Id
   * @return 批注文件名
   */
  public native static Response<String> getAnnotationFileName(int callId);
      /** 对当前通话进行静音操作,设置本地静音
   * @param callId 会话id
   * @param callback 操作结果回调
   */
  public native static void mute(int callId, Callback<Void> callback);
  /** 对当前通话进行取消静音
   * @param callId 会话id
   * @param callback 操作结果回调
   */
  public native static void unMute(int callId, Callback<Void> callback);
  /** 获取当前通话是否为静音状态
   * @param callId 会话id
   * @param callback 返回是否为静音状态
   * */
  public native static void isMute(int callId, Callback<Boolean> callback);
  /** 发送自定义信息
   * @param callId 会话id
   * @param customInfo 发送自定义信息
   * */
  public native static Response<Void> sendCustomInfo(int callId, String customInfo);
  /** 发起转接动作
   * @param sourceId 将要被转接的会话的id
   * @param targetId 转接目标呼叫的联系人信息,如果为OpenSIP，则需要添加opensip:前缀。
   * */
  public native static Response<Void> blindTransfer(int sourceId, String targetId);
  /** 通知key帧
   * @param callId 会话id
   * @param keyFrameStreamId 视频流id
   * */
  public native static Response<Void> requestKeyFrame(int callId, String keyFrameStreamId);

  /**
   * Recording state has a RecordRequesting step between UnRecorded and Recording, as
   * AudioRecordStatus shows.
   */
  public native static Response<Void> startAudioRecord(int callId);

  public native static Response<Void> stopAudioRecord(int callId);
  /** 获取呼叫是否可用
   * @return 呼叫是否可用
   */
  public native static Response<Boolean> getCallEnable();
  /** 设置呼叫是否可用
   * @return 设置结果
   */
  public native static Response<Void> setCallEnable(boolean callEnable);

  public native static Response<Boolean> getVideoCallEnable();
  /** 设置视频呼叫是否可用
   * @return 设置结果
   */
  public native static Response<Void> setVideoCallEnable(boolean videoCallEnable);
  /** 发送DTMF
   * @param callId 会话id
   * @param dtmf DTMF字符
   * */
  public native static void sendDtmf(int callId, byte dtmf, Callback<Void> callback);

  public native static Response<VideoStreamInfo> getVideoStreamInfo(int callId);

  public native static Response<CoopShareStreamInfo> getCoopShareInfo(int callId);

  /**
   * Returns a path, while getAnnotationFileName returns only the file name.
   */
  public native static Response<String> getAnnotationFilePath(int callId);

  /**
   * The Response carries a Boolean value instead of Void.
   */
  public native static Response<Boolean> flash(int callId);

  public native static Response<Integer> switchCallToPC(int callId);

  public native static Response<Integer> switchCallToPhone(int callId, String endpointId);

  /**
   * Registration is static and not tied to any call. Keep the instance so the same object can be
   * passed to removeCallEventObserver.
   */
  public native static void addCallEventObserver(CallEventObserver observer);

  public native static void removeCallEventObserver(CallEventObserver observer);

  /**
   * Same pairing as the event observer: remove with the instance that was added.
   */
  public native static void addCallStateObserver(CallStateObserver observer);

  public native static void removeCallStateObserver(CallStateObserver observer);
}
