package com.lanvilio.aqua.talk_hub;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.media_common.UserSignalData;

import java.util.ArrayList;

/**
 * * TalkHub提供统计相关接口和状态事件回调通知
 */
public class TalkHub 
{

  /**
   * *  添加TalkHubObserver
   */
  public static native void addObserver(TalkHubObserver observer);
  /**
   * *  移除TalkHubObserver
   */
  public static native void removeObserver(TalkHubObserver observer);

  /**
   * *  查看是否在通话中
   * @return 在通话中返回true
   */
  public static native Response<Boolean> isTalking();

  /**
   * *  设置是否开启Ice调度功能
   * @param enable - [in] 是否开启
   */
  public static native Response<Void> setIceSchedulerEnable(
    boolean enable
  );

  /**
   * *  获取是否开启了Ice调度功能
   * @return 开启则返回true
   */
  public static native Response<Boolean> isIceSchedulerEnable();

  /**
   * *  获取memoryinfo
   * @param callback - [in] 回调
   */
  public static native void getMemoryInfo(Callback<MemoryInfo> callback);

  /**
   * *  获取cpuInfo
   * @param callback - [in] 回调
   */
  public static native void getCpuInfo(Callback<CpuInfo> callback);

  /**
   * *  获取当前(最后一次)信号强度
   * @param userId - [in] 用户id
   * @param callback - [in] 信号值
   */
  public static native void getSignalBarLevel(
    int userId,
    Callback<Integer> callback
  );

  /**
   * *  获取远端用户当前(最后一次)信号强度
   * @param userId - [in] 用户id
   * @param callback - [in] 远端用户信号数据
   */
  public static native void getRemoteSignalBarLevel(
    int userId,
    Callback<ArrayList<UserSignalData>> callback
  );

  /**
   * * @brief 设置是否开启通话提示音
   * @param enable : false-关闭  true-开启
   */
  public static native Response<Void> setPromptSoundEnable(boolean enable);

  /**
   * * @brief 获取是否开启了通话提示音
   * @return 返回是否开启了通话提示音，返回值true-开启，false-关闭
   */
  public static native Response<Boolean> getPromptSoundEnable();

  /**
   * *  获取统计信息
   * @param meetingDuration - [in] 当前会议时长
   * @param callback - [in] 回调
   */
  public static native void getStats(
    int meetingDuration,
    Callback<TalkStats> callback
  );

  /**
   * *  获取指定时间段内的统计信息
   * @param timePeriodSecond - [in] 时间段
   * @param callback - [in] 统计信息集
   */
  public static native void getSpecifyTimePeriodStats(
    int timePeriodSecond,
    Callback<ArrayList<TalkStats>> callback
  );

  /**
   * *  上报视频通话卡顿事件
   * @param meetingDuration - [in] 会议时长
   * @param stats - [in] 统计信息
   * @param callback - [in] 回调
   */
  public static native void reportPoorNetworkEvent(
    int meetingDuration,
    TalkStats stats,
    Callback<Void> callback
  );

  /** Default constructor */
  public TalkHub() {
  }
}
