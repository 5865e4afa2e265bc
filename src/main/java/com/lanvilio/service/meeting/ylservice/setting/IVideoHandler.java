/*
 * Declares video settings and diagnostics: share mode and smoothness flags, codec switches such as
 * hardware coding and H.265, resolution scores, downlink bandwidth info, and send and receive
 * metric reports.
 */
package com.lanvilio.service.meeting.ylservice.setting;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.DownBandwidthInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoRecvMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoSendMetricsEntity;

public interface IVideoHandler {
    DownBandwidthInfoEntity getDownBandwidthInfo();

    int getResolutionLevelScore(int index);

    /**
     * The receive and send reports come back through the callback, with errors as BizCodeModel;
     * the send report also takes an index.
     */
    void getVideoRecvReport(int timeNo, CallBack<VideoRecvMetricsEntity, BizCodeModel> callback);

    void getVideoSendReport(int index, int timeNo, CallBack<VideoSendMetricsEntity, BizCodeModel> callback);

    void setVideoShareSmooth(int index, boolean isSmooth);

    int getShareModeConfig();

    void setShareModeConfig(int shareMode);

    void setShareSmoothConfig(boolean isClear);

    boolean getShareSmoothConfig();

    boolean getEnableHardwareCode();

    void setEnableHardwareCode(boolean isEnable);

    /**
     * Setter only; no getter for the 4K share flag is declared.
     */
    void setShare4KEnable(boolean isOpen);

    boolean getH265Enable();

    void setH265Enable(boolean enable);

    boolean getFrameLevelRateCtrlEnable();

    void setFrameLevelRateCtrlEnable(boolean enable);

    int getRealSubscribeScore();
}
