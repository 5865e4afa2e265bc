/*
 * No-op IVideoSettingListener: every callback has an empty body, so a subclass overrides only the
 * changes it cares about and inherits silence for the rest.
 */
package com.lanvilio.service.setting.listener;

import com.lanvilio.service.setting.bean.VideoPortraitResolution;

/**
 * {desc 多方设置监听}
 */
public class VideoSettingListenerAdapter implements IVideoSettingListener {

    @Override
    public void onShareModeConfigChanged(int shareMode) {

    }

    @Override
    public void onShareSmoothConfigChanged(boolean smoothConfig) {

    }

    @Override
    public void onPortraitResolutionChanged(@VideoPortraitResolution int resolution) {

    }

}
