/*
 * Exposes the settings service to other modules through a route-registered ISettingServiceRouter
 * and keeps the camera's portrait resolution in step with schedule configuration. initialize()
 * registers a schedule listener, pushes the current resolution to YppCameraManager, then
 * initializes SettingServiceManager; unInitialize() removes the same listener. Most accessors
 * delegate to the SettingServiceManager singleton. The HD-encode setter and both SVC visual
 * control methods call MeetingProfile or VideoProfile directly.
 */
package com.lanvilio.service.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.model.schedule.ScheduleConferenceRoomConfig;
import com.lanvilio.model.schedule.ScheduleRoomDeviceConfig;
import com.lanvilio.router.ISettingServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylschedule.IScheduleListener;
import com.lanvilio.ylschedule.IScheduleServiceRouter;
import com.lanvilio.ylschedule.ScheduleLsnrAdapter;

import org.lanvilio.camera.YppCameraManager;

/**
 * Other modules use this path as the key to look this implementation up, so it must match the path
 * their lookups request.
 */
@Route(path = "/setting/service")
public class SettingServiceRouter implements ISettingServiceRouter {
    private static final int BIZCODE_SUCCESS = 900200;

    public void init(Context context) {
    }

    public void initialize() {
        // The schedule module is looked up by path and may be absent. In that case the resolution
        // is updated only once, at initialize.
        IScheduleServiceRouter scheduleService = (IScheduleServiceRouter) ModuleManager.getService("/schedule/service");
        if (scheduleService != null) {
            scheduleService.addScheduleListener(mRoomsListener);
        }
        updateVideoResolution();
        SettingServiceManager.Companion.getInstance().initialize();
    }

    public void unInitialize() {
        IScheduleServiceRouter scheduleService = (IScheduleServiceRouter) ModuleManager.getService("/schedule/service");
        if (scheduleService != null) {
            // Must pass the same listener instance that initialize registered, which is why the
            // listener is held in a field rather than created on each call.
            scheduleService.removeScheduleListner(mRoomsListener);
        }
    }

    /**
     * Any conference-room or room-device config change re-reads the portrait resolution; the
     * update payloads themselves are ignored.
     */
    private IScheduleListener mRoomsListener = new ScheduleLsnrAdapter() {

        @Override
        public void onConferenceRoomConfigUpdate(ScheduleConferenceRoomConfig data) {
            updateVideoResolution();
        }

        @Override
        public void onRoomDeviceConfigUpdate(ScheduleRoomDeviceConfig data) {
            updateVideoResolution();
        }
    };

    /**
     * Receives the portrait resolution through a callback and applies it to the camera on success.
     * On failure it sets the resolution to 0 rather than keeping the previous value.
     */
    private void updateVideoResolution() {
        SettingServiceManager.Companion.getInstance().getVideo().getPortraitResolution(new CallBack<Integer, BizCodeModel>() {

            @Override
            public void onSuccess(Integer integer) {
                YppCameraManager.getInstance().setResolution(integer);
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                YppCameraManager.getInstance().setResolution(0);
            }
        });
    }

    @Override
    public void getPortraitResolution(CallBack<Integer, BizCodeModel> result) {
        // Passes the caller's callback through unchanged, so the caller gets the result without it
        // being applied to the camera.
        SettingServiceManager.Companion.getInstance().getVideo().getPortraitResolution(result);
    }

    @Override
    public boolean getEnableAutoDump() {
        return SettingServiceManager.Companion.getInstance().getEnableAutoDump();
    }

    @Override
    public void setEnableAutoDump(boolean enable) {
        SettingServiceManager.Companion.getInstance().setEnableAutoDump(enable);
    }

    @Override
    public boolean isVtunerEnabled() {
        return SettingServiceManager.Companion.getInstance().isVtunerEnabled();
    }

    @Override
    public void setVtunerEnable(boolean vtunerEnable) {
        SettingServiceManager.Companion.getInstance().setVtunerEnable(vtunerEnable);
    }

    @Override
    public boolean isEnableHdVideoEncode() {
        return SettingServiceManager.Companion.getInstance().isEnableHdVideoEncode();
    }

    @Override
    public void setEnableHdVideoEncode(boolean enableHdVideoEncode) {
        // Writes MeetingProfile directly instead of going through SettingServiceManager, as the
        // matching getter does.
        MeetingProfile.setEnableHdVideoEncode(enableHdVideoEncode);
    }

    @Override
    public boolean getTransportStrategyEnable() {
        return SettingServiceManager.Companion.getInstance().getTransportStrategyEnable();
    }

    @Override
    public void setTransportStrategyEnable(boolean enable) {
        SettingServiceManager.Companion.getInstance().setTransportStrategyEnable(enable);
    }

    @Override
    public boolean getFrameLevelRateCtrlEnable() {
        return SettingServiceManager.Companion.getInstance().getFrameLevelRateCtrlEnable();
    }

    @Override
    public void setFrameLevelRateCtrlEnable(boolean enable) {
        SettingServiceManager.Companion.getInstance().setFrameLevelRateCtrlEnable(enable);
    }

    @Override
    public boolean getH265EncodeEnable() {
        return SettingServiceManager.Companion.getInstance().getH265EncodeEnable();
    }

    @Override
    public void setH265EncodeEnable(boolean enable) {
        SettingServiceManager.Companion.getInstance().setH265EncodeEnable(enable);
    }

    @Override
    public boolean isTelnetServerEnabled() {
        return SettingServiceManager.Companion.getInstance().isTelnetServerEnabled();
    }

    @Override
    public void enableTelnetServer(boolean enabled) {
        SettingServiceManager.Companion.getInstance().enableTelnetServer(enabled);
    }

    @Override
    public boolean getSvcVisualControlEnable() {
        // Follows the same rule as SettingManager.getSvcVisualControlEnable: anything but a
        // successful non-null false reads as enabled. For example, a failed call returns true.
        Response<Boolean> response = VideoProfile.getSvcVisualControlEnable();
        boolean result = !response.isSuccess() || response.getData() == null || response.getData();
        YLog.i("SettingsService", "getSvcVisualControlEnable, result: " + result + " ,biz: " + response.getBizCode());
        return result;
    }

    @Override
    public void setSvcVisualControlEnable(boolean enable) {
        // Writes VideoProfile directly and, unlike the SettingManager setter, does not log.
        VideoProfile.setSvcVisualControlEnable(enable);
    }

    @Override
    public boolean isPhoneVideoEnable() {
        return SettingServiceManager.Companion.getInstance().isPhoneVideoEnable();
    }

    @Override
    public void setPhoneVideoEnable(boolean enable) {
        SettingServiceManager.Companion.getInstance().setPhoneVideoEnable(enable);
    }
}
