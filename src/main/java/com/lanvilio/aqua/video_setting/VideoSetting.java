/*
 * Declares static native get/set pairs for telepresence, share mode, portrait resolution, share
 * resolution and the smooth-mode share switch. Each returns a Response, with @IntDef values read
 * back through their Data wrappers and flags as boxed Boolean.
 */
package com.lanvilio.aqua.video_setting;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video.PortraitResolution;
import com.lanvilio.aqua.video.ShareMode;
import com.lanvilio.aqua.video.ShareResolution;

/**
 * ShareMode here comes from com.lanvilio.aqua.video, not video_profile. Values for
 * setShareModeConfig must come from that type.
 */
public class VideoSetting {
    /**
    * 获取现场会配置<br>
    * 此接口用于获取现场会配置
    */
    public static native Response<Boolean> getTelepresenceConfig();

    /**
    * 设置现场会配置<br>
    */
    public static native Response<Void> setTelepresenceConfig(boolean telepresenceConfig);

    /**
    * 获取共享模式配置<br>
    * 此接口用于获取共享模式配置
    */
    public static native Response<ShareMode.Data> getShareModeConfig();

    /**
    * 设置共享模式配置<br>
    */
    public static native Response<Void> setShareModeConfig(@ShareMode int shareMode);

    /**
    * 获取人像竖屏分辨率<br>
    * 此接口用于获取人像竖屏分辨率
    */
    public static native Response<PortraitResolution.Data> getPortraitResolution();

    /**
    * 设置人像竖屏分辨率<br>
    */
    public static native Response<Void> setPortraitResolution(@PortraitResolution int portraitResolution);

    /**
    * 获取共享图像点数设定<br>
    */
    public static native Response<ShareResolution.Data> getShareResolution();

    /**
    * 设置共享图像点数设定<br>
    */
    public static native Response<Void> setShareResolution(@ShareResolution int shareResolution);

    /**
    * 获取智能流畅模式共享图像分辨率开关<br>
    */
    public static native Response<Boolean> getShareSmoothConfig();

    /**
    * 设置智能流畅模式共享图像分辨率开关<br>
    */
    public static native Response<Void> setShareSmoothConfig(boolean shareSmoothConfig);

    /**
     * Registers a VideoSettingObserver, whose five callbacks are named after the five settings
     * declared here.
     */
    public static native void addObserver(VideoSettingObserver observer);

    /**
     * Takes the observer that should stop receiving callbacks.
     */
    public static native void removeObserver(VideoSettingObserver observer);

}
