/*
 * Callbacks for changes to share mode, share smoothness and portrait resolution, the last taking a
 * VideoPortraitResolution code.
 */
package com.lanvilio.service.setting.listener;

import com.lanvilio.service.setting.bean.VideoPortraitResolution;

public interface IVideoSettingListener {
    void onShareModeConfigChanged(int shareMode);

    void onShareSmoothConfigChanged(boolean smoothConfig);

    void onPortraitResolutionChanged(@VideoPortraitResolution int resolution);
}
