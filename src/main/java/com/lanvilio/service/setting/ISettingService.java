/*
 * Declares get/set pairs for meeting, audio, video, call, telnet and double-channel settings. Each
 * setter takes the new boolean and each query returns the current one, except the two default mic
 * and camera queries, which have no setter.
 */
package com.lanvilio.service.setting;

public interface ISettingService {
    boolean isDefaultOpenMic();

    boolean isDefaultOpenCamera();

    void setSkipPreviewEnable(boolean skipPreviewEnable);

    boolean getSkipPreviewEnable();

    boolean isPhoneVideoEnable();

    void setPhoneVideoEnable(boolean phoneVideoEnable);

    /**
     * Paired with setEnableAudioRecord, although the query has no is or get prefix.
     */
    boolean enableAudioRecord();

    void setEnableAudioRecord(boolean enable);

    boolean isOpenVtuner();

    void setVtunerEnable(boolean vtunerEnable);

    boolean isEnableHdVideoEncode();

    void setEnableHdVideoEncode(boolean enableHdVideoEncode);

    boolean getTransportStrategyEnable();

    void setTransportStrategyEnable(boolean enable);

    boolean getFrameLevelRateCtrlEnable();

    void setFrameLevelRateCtrlEnable(boolean enable);

    boolean getH265Enable();

    void setH265Enable(boolean enable);

    boolean isTelnetServerEnabled();

    void enableTelnetServer(boolean enable);

    boolean getSvcVisualControlEnable();

    void setSvcVisualControlEnable(boolean enable);

    boolean getDoubleChannelEnable();

    void setDoubleChannelEnable(boolean enable);
}
