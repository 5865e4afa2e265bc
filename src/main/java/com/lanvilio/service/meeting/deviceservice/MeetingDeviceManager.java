/*
 * Asks the video profile module for the device performance level and maps its integer code to a
 * DeviceLevelEntity, returning Invalid whenever the call fails.
 */
package com.lanvilio.service.meeting.deviceservice;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video_profile.DevicePerformanceLevel;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.core.data.DeviceLevelEntity;

public class MeetingDeviceManager {
    public static final String TAG = "DeviceManager";
    /**
     * Only this business code counts as success; any other code is logged as an error and yields
     * Invalid.
     */
    private static final int BIZCODE_SUCCESS = 900200;

    public static DeviceLevelEntity getDevicePerformanceLevel() {
        Response<DevicePerformanceLevel.Data> response = VideoProfile.getDevicePerformanceLevel();
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            YLogHelper.logI(TAG, "getDevicePerformanceLevel:", response.getData());
            // The response wraps a Data object whose own getData holds the integer level.
            return convert(response.getData().getData());
        }
        YLogHelper.logE(TAG, "getDevicePerformanceLevel:", response.getBizCode());
        return DeviceLevelEntity.Invalid;
    }

    /**
     * 0 gives VeryLow, 1 Low, 2 Medium and 3 High; -1 and any other value, for example 4, give
     * Invalid.
     */
    public static DeviceLevelEntity convert(int data) {
        switch (data) {
            case 3:
                return DeviceLevelEntity.High;
            case 1:
                return DeviceLevelEntity.Low;
            case 2:
                return DeviceLevelEntity.Medium;
            case 0:
                return DeviceLevelEntity.VeryLow;
            case -1:
                return DeviceLevelEntity.Invalid;
        }
        return DeviceLevelEntity.Invalid;
    }
}
