/*
 * No-op implementation of every projection callback, so a subclass overrides only the events it
 * needs.
 */
package com.lanvilio.service.meeting.ylservice.projection;

import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;

import org.lanvilio.projection.ProjectionStreamInfo;

public class ProjectionListener implements IProjectionListener {

  @Override
  public void onShareKeyChanged(String shareKey) {
    //投屏码
  }

  @Override
  public void onLocalShareKeyChanged(String localShareKey) {
    //本地投屏码

  }

  @Override
  public void onWaitForHost(int cause) {
    //等待投屏到会议主持人同意

  }

  @Override
  public void onProjectionChanged(int cause) {
    //投屏状态改变

  }

  @Override
  public void onProjectionToMeeting(int reason, int cause) {
    //投屏到会议请求结果

  }

  @Override
  public void onFinished(int reason, int errorCode, String errorMsg, ProjectionEntity entity) {
    //与投屏人断开连接

  }

  @Override
  public void onUpGradeProjectionToMeetingFailed(int errorCode) {
    //投屏到会议升级失败结果

  }

  @Override
  public void onShareStreamAdd(int reason, ProjectionStreamInfo stream) {
    //存在投屏流加入

  }

  @Override
  public void onShareStreamReplace(int reason, ProjectionStreamInfo oldStream,
      ProjectionStreamInfo newStream) {
    //现有投屏人停止投屏, 有新内容开始投屏

  }

  @Override
  public void onShareStreamRemove(int reason, ProjectionStreamInfo stream) {
    //现有投屏人停止投屏, 无新人投屏

  }

  @Override
  public void onProjectionRequestProjection(int cause) {
    //投屏请求投屏结果

  }

  @Override
  public void onProjectionConnecting(int cause) {
    //投屏正在建立连接

  }

  @Override
  public void onProjectionEstablished(int cause) {
    //投屏连接建立成功
  }

  /**
   * The value here is the interface's dark flag, received under a different name.
   */
  @Override
  public void onShareGuideInfoStateChanged(boolean isShow) {

  }

  @Override
  public void onAutoShareConfigChanged(boolean autoShare) {

  }

  @Override
  public void onProjectionInfoChange(int cause) {

  }
}
