package com.lanvilio.service.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.aqua.video.PortraitResolution;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.model.schedule.ScheduleConferenceRoomConfig;
import com.lanvilio.router.ISettingServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.setting.helper.SettingGeneralHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.YppCameraManager;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowSchedule;

/**
 * J103: /setting/service serves the settings that the other modules read: each switch set through it is
 * kept by the engine and read back, do-not-disturb included; its start gives the camera the portrait
 * resolution that the server negotiates for this terminal's conference room, which it also answers other
 * modules, and follows the room's changes; the room's settings and management password.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingServiceRouterTest {

    @Test
    public void switchesAreKeptAndTheRoomsSettingsServed() throws Exception {
        AppStart.awaitSdk();
        ISettingServiceRouter settings = ModuleManager.getService(ISettingServiceRouter.PATH);
        SettingServiceManager manager = SettingServiceManager.Companion.getInstance();
        for (boolean on : new boolean[]{true, false}) {
            settings.setEnableHdVideoEncode(on);
            assertEquals(on, settings.isEnableHdVideoEncode());
            settings.setH265EncodeEnable(on);
            assertEquals(on, settings.getH265EncodeEnable());
            settings.setEnableAutoDump(on);
            assertEquals(on, settings.getEnableAutoDump());
            settings.setFrameLevelRateCtrlEnable(on);
            assertEquals(on, settings.getFrameLevelRateCtrlEnable());
            settings.setVtunerEnable(on);
            assertEquals(on, settings.isVtunerEnabled());
            settings.setSvcVisualControlEnable(on);
            assertEquals(on, settings.getSvcVisualControlEnable());
            manager.getMeeting().setDoNotDisturb(on);
            assertEquals(on, manager.getMeeting().getDoNotDisturb());
        }

        // the host app's settings start the route
        settings.initialize();
        IdleMainLooper.until(() -> YppCameraManager.getInstance().getResolution() == PortraitResolution.Pixel720P30Fps);
        assertEquals(PortraitResolution.Pixel720P30Fps, YppCameraManager.getInstance().getResolution());
        List<Integer> resolution = new ArrayList<>();
        settings.getPortraitResolution(new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer value) {
                resolution.add(value);
            }
        });
        IdleMainLooper.until(() -> !resolution.isEmpty());
        assertEquals(List.of(PortraitResolution.Pixel720P30Fps), resolution);

        List<String> password = new ArrayList<>();
        manager.getSchedule().getRoomManagePassword(new CallBack<String, String>() {
            @Override
            public void onSuccess(String value) {
                password.add(value);
            }
        });
        IdleMainLooper.until(() -> !password.isEmpty());
        assertEquals(List.of("2468"), password);

        // the camera follows the room as the server moves its portrait resolution
        ShadowSchedule.changeRoom("room.svc-portrait-resolution", String.valueOf(PortraitResolution.Pixel1080P30Fps));
        IdleMainLooper.until(() -> YppCameraManager.getInstance().getResolution() == PortraitResolution.Pixel1080P30Fps);
        assertEquals(PortraitResolution.Pixel1080P30Fps, YppCameraManager.getInstance().getResolution());
        ShadowSchedule.changeRoom("room.svc-portrait-resolution", String.valueOf(PortraitResolution.Pixel720P30Fps));
        IdleMainLooper.until(() -> YppCameraManager.getInstance().getResolution() == PortraitResolution.Pixel720P30Fps);
        assertEquals(PortraitResolution.Pixel720P30Fps, YppCameraManager.getInstance().getResolution());

        // the room's settings; this terminal is no room device, so it has no device password
        List<String> room = new ArrayList<>();
        manager.getSchedule().getScheduleConferenceRoomConfig(new CallBack<ScheduleConferenceRoomConfig, Integer>() {
            @Override
            public void onSuccess(ScheduleConferenceRoomConfig config) {
                room.add(config.getRoomId() + " " + config.getRoomManagePassword());
            }
        });
        manager.getSchedule().getRoomDeviceManagePassword(new CallBack<String, String>() {
            @Override
            public void onFailure(String message) {
                room.add("no device password: " + message);
            }
        });
        IdleMainLooper.until(() -> room.size() == 2);
        assertTrue(room.toString(), room.containsAll(List.of("room-101 2468", "no device password: no room device")));
    }

    /** J103: auto share switched on through the settings answers its caller. */
    @Test
    public void autoShareSwitchAnswers() throws Exception {
        AppStart.awaitSdk();
        SettingGeneralHelper meeting = SettingServiceManager.Companion.getInstance().getMeeting();
        assertEquals(1, IdleMainLooper.<Void, BizCodeModel>answer(done -> meeting.setAutoShareEnable(true, done)).size());
    }
}
