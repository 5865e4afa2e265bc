/*
 * Caps the default render frame rate at 30 and restores the rate captured on the first canReduce.
 * canReduce allows the step only while the current rate is above 30, so 60 allows it and 30 does
 * not.
 */
package com.lanvilio.service.meeting.icu;

import com.lanvilio.core.SettingsManager;
import com.lanvilio.ylservice.config.SettingConfig;

/**
 * 渲染帧率，降低至30帧
 */
public class RenderFrameRateReducePolicy implements IReducePolicy {
    private int mSaveFps = 0;
    private int currentFps = 30;

    @Override
    public boolean enable() {
        return SettingConfig.getRenderFrameRateReduceEnable();
    }

    @Override
    public boolean canReduce() {
        // Captured once and never cleared, so recovery always restores the first rate seen.
        if (mSaveFps == 0) {
            mSaveFps = SettingsManager.getInstance().getDefaultRenderFps();
        }
        currentFps = SettingsManager.getInstance().getDefaultRenderFps();
        return currentFps > 30;
    }

    @Override
    public boolean reduce() {
        currentFps = 30;
        SettingsManager.getInstance().setDefaultRenderFps(currentFps);
        return true;
    }

    @Override
    public boolean recovery() {
        if (mSaveFps > 0) {
            SettingsManager.getInstance().setDefaultRenderFps(mSaveFps);
            return true;
        }
        return false;
    }


    @Override
    public float getPriority() {
        return 0;
    }

    @Override
    public String toString() {
        return "RenderFrameRateReducePolicy";
    }
}
