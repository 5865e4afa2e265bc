/*
 * Exposes video profile settings as static native get/set pairs called through JNI, each wrapping
 * its result in Response. Void marks setters that return no value, boxed Boolean and Integer carry
 * flags and counts, and the @IntDef types come back as their Data wrappers. Share mode changes
 * reach observers registered through addObserver and removed through removeObserver.
 */
package com.lanvilio.aqua.video_profile;

import com.lanvilio.aqua.Response;

/**
 * 视频配置模块，处理视频的填充配置
 */
public class VideoProfile {
    public static native Response<Boolean> getH265EncodeEnable();

    public static native Response<Void> setH265EncodeEnable(boolean isEnable);

    public static native Response<Integer> getVideoStreamFps();

    public static native Response<Void> setVideoStreamFps(int fps);

    public static native Response<Integer> getShareStreamFps();

    public static native Response<Void> setShareStreamFps(int fps);

    public static native Response<Integer> getMaxFps();

    public static native Response<Void> setMaxFps(int fps);

    /**
     * Unlike most flags here, this one has no matching getter in this class.
     */
    public static native Response<Void> setUseHardwareCodec(boolean useHardwareCodec);

    public static native Response<Void> set1080P60FpsEnable(boolean isEnable);

    public static native Response<Boolean> get1080P60FpsEnable();

    public static native Response<Void> set4KShareEnable(boolean isEnable);

    public static native Response<Boolean> get4KShareEnable();

    public static native Response<Void> set4KMainStreamEnable(boolean isEnable);

    public static native Response<Boolean> get4KMainStreamEnable();

    public static native Response<Void> setSvcVisualControlEnable(boolean isEnable);

    public static native Response<Boolean> getSvcVisualControlEnable();

    /**
     * Takes a ShareMode from this package, not the com.lanvilio.aqua.video type that VideoSetting
     * uses.
     */
    public static native Response<Void> setShareModeConfig(@ShareMode int shareMode);

    /**
     * The returned Data holds a raw int; compare getData() with this package's ShareMode
     * constants, where -1 is Invalid.
     */
    public static native Response<ShareMode.Data> getShareModeConfig();

    /**
     * The wrapped int follows HardwareType, so a getData() of 0 means Invalid.
     */
    public static native Response<HardwareType.Data> getHardwareType();

    public static native Response<Void> setHardwareType(@HardwareType int hardwareType);

    /**
     * Read-only here: this class declares no setter for the performance level.
     */
    public static native Response<DevicePerformanceLevel.Data> getDevicePerformanceLevel();

    public static native Response<Void> setHighPerformanceSubscribeMaxScore(int score);

    public static native Response<Integer> getHighPerformanceSubscribeMaxScore();

    public static native Response<Void> setLowPerformanceSubscribeMaxScore(int score);

    public static native Response<Integer> getLowPerformanceSubscribeMaxScore();

    public static native Response<Void> setSmoothDataEnc720P1080PCoexist(boolean isEnable);

    public static native Response<Boolean> getSmoothDataEnc720P1080PCoexist();

    /**
    * 设置视频码流是否打印帧log<br>
    */
    public static native Response<Void> setFrameLogEnable(boolean enable);

    /**
    * 获取视频码流是否打印帧log<br>
    */
    public static native Response<Boolean> getFrameLogEnable();

    /**
     * Returns all the dump settings as one DumpConfig; this class declares no matching setter.
     */
    public static native Response<DumpConfig> getDumpConfig();

    public static native Response<Boolean> getHardwareEnable();

    public static native Response<Void> setHardwareEnable(boolean enable);

    public static native Response<Boolean> getNamePlateEnable();

    public static native Response<Void> setNamePlateEnable(boolean enable);

    public static native Response<Boolean> getFrameLevelRateCtrlEnable();

    public static native Response<Void> setFrameLevelRateCtrlEnable(boolean enable);

    public static native Response<Boolean> getYuv444Enable();

    public static native Response<Void> setYuv444Enable(boolean enable);

    /**
     * Registers a VideoProfileObserver subclass for share mode change callbacks; removeObserver
     * takes the observer to unregister.
     */
    public static native void addObserver(VideoProfileObserver observer);

    public static native void removeObserver(VideoProfileObserver observer);

}
