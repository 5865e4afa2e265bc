/*
 * A reduction step that sets the camera resolution code to 3 and later restores the earlier code.
 * canReduce reads the portrait resolution and, only when it is 1 or 2, saves it and allows the
 * step. reduce does not re-check and always applies 3, so it relies on canReduce being called
 * first.
 */
package com.lanvilio.service.meeting.icu;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video.PortraitResolution;
import com.lanvilio.aqua.video_setting.VideoSetting;
import com.lanvilio.base.debug.YLog;

import org.lanvilio.camera.YppCameraManager;

/**
 * 摄像头分辨率，降低，恢复
 */
public class CameraSizeReducePolicy implements IReducePolicy {
    /**
     * 0 means nothing was saved, and recovery then does nothing.
     */
    private int mSavePortraitResolution = 0;

    @Override
    public boolean enable() {
        // Always enabled, since no setting switch gates this step.
        return true;
    }

    @Override
    public boolean canReduce() {
        Response<PortraitResolution.Data> response = VideoSetting.getPortraitResolution();
        // A failed read leaves the saved value unchanged and blocks the step.
        if (response.isSuccess()) {
            int portraitResolution = response.getData().getData();
            if (portraitResolution == 1 ||
                    portraitResolution == 2) {
                mSavePortraitResolution = portraitResolution;
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean reduce() {
        YLog.i(MeetingIcuPolicy.TAG, "reduce PortraitResolution " + mSavePortraitResolution + " -> 1080px30");
        // 3 对应 1080px30
        YppCameraManager.getInstance().setAquaResolution(3);
        return true;
    }

    @Override
    public boolean recovery() {
        if (mSavePortraitResolution != 0) {
            YLog.i(MeetingIcuPolicy.TAG, "recovery PortraitResolution 1080px30 -> " + mSavePortraitResolution);
            YppCameraManager.getInstance().setAquaResolution(mSavePortraitResolution);
            return true;
        }
        return false;
    }

    @Override
    public float getPriority() {
        return 0;
    }
}
