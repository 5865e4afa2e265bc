/*
 * Base observer for VideoSetting with empty callbacks, so a subclass overrides only the changes it
 * needs.
 */
package com.lanvilio.aqua.video_setting;

public class VideoSettingObserver {
    /**
    * 现场会配置发生改变<br>
    */
    @SuppressWarnings("unused")
    public void onTelepresenceConfigChanged(boolean telepresenceConfig) { }

    /**
    * 共享模式配置发生改变<br>
    */
    @SuppressWarnings("unused")
    public void onShareModeConfigChanged(int shareModeConfig) { }

    /**
    * 人像竖屏分辨率改变<br>
    */
    @SuppressWarnings("unused")
    public void onPortraitResolutionChanged(int portraitResolution) { }

    /**
     * The int is not annotated with ShareResolution, so lint does not check it against those
     * constants.
     */
    @SuppressWarnings("unused")
    public void onShareResolutionChanged(int shareTexpoints) { }

    /**
     * Boolean form of the smooth-mode share switch set by setShareSmoothConfig.
     */
    @SuppressWarnings("unused")
    public void onShareSmoothConfigChanged(boolean isOpenSmooth) { }
}
