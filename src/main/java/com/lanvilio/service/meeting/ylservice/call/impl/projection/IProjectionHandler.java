/*
 * Defines the operations on one screen-share (projection) session that callers use. They cover
 * reading share and stream details, stopping the share, setting its password, and upgrading it to
 * a full meeting. Most methods act on the call id the handler holds, which getCid returns. The
 * getProjectionInfo overload instead queries any call id it is given. Upgrade, stop and password
 * requests return nothing, so any result has to come back through other channels.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.projection;

import com.lanvilio.service.meeting.ylservice.call.impl.base.IHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionStreamEntity;

/**
 * Extends IHandler with Void, so initialize and unInitialize take no real argument.
 */
public interface IProjectionHandler extends IHandler<Void> {
    /**
     * 投屏升级为会议
     * @param isMicEnable 是否支持使用麦克风
     * @param isMicOpen 是否打开麦克风
     * @param isCameraEnable 是否支持使用摄像头
     * @param isCameraOpen 是否打开摄像头
     */
    void upgradeProjectionToMeeting(boolean isMicEnable, boolean isMicOpen, boolean isCameraEnable, boolean isCameraOpen);

    /**
     * 获取共享投屏信息
     */
    ProjectionEntity getProjectionInfo();

    /**
     * 获取共享投屏码流信息
     */
    ProjectionStreamEntity getProjectionStreamInfo();

    /**
     * 停止共享投屏
     */
    void stopShare();

    /**
     * 设置共享投屏密码
     */
    void setSharePassword(String password);

    /**
     * 获取共享投屏信息
     */
    ProjectionEntity getProjectionInfo(int callId);

    /**
     * 获取callId
     */
    int getCid();

    /**
     * 获取共享投屏码流信息
     */
    ProjectionStreamEntity getProjectionStreamInfoEx();
}
