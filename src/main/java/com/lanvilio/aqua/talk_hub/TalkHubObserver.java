package com.lanvilio.aqua.talk_hub;

/**
 * * 通话相关事件
 */
public class TalkHubObserver {

  /**
   * *  通话状态事件回调
   * @param inTalking - [in] true:在通话中；false:不在通话中；
   */
  public void onCallStateChanged(boolean inTalking) {
  }

  /**
   * *  会议状态
   * @param inMeeting - [in] true:在会议中；false:不在会议中；
   */
  public void onMeetingStateChanged(boolean inMeeting) {
  }

  /**
   * *  通话提示音发生改变事件
   * @param enable - [in] true:开启；false:关闭；
   */
  public void onPromptSoundChanged(boolean enable) {
  }

  /**
   * *  远方设备接受当前设备的呼叫或邀请入会事件
   * @param userId - [in] 远方设备的id
   */
  public void onMicDeviceAcceptMeetingInvite(int userId) {
  }

  /**
   * *  远方设备拒绝当前设备的呼叫或邀请入会事件
   * @param userId - [in] 远方设备的id
   */
  public void onMicDeviceRejectMeetingInvite(int userId) {
  }
}
