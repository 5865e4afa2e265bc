package com.lanvilio.ylservice.config;

import static org.junit.Assert.assertEquals;

import com.lanvilio.aqua.video.PortraitResolution;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.icu.YppIcuManager;
import org.lanvilio.camera.YLCaptureManager;
import org.lanvilio.camera.YppCameraManager;
import com.lanvilio.service.meeting.icu.MeetingIcuPolicy;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.aqua.ShadowVideoSetting;

/**
 * J154: a CPU overload warning steps the meeting down from two streams to one; stopping restores it. In a joined meeting
 * a GPU warning first lowers the camera from 1080p60 to 1080p30, a CPU warning and the next GPU warning each lay the
 * meeting out with fewer pictures, and leaving restores the camera and the count from before any step-down.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceReduceTest {

    @Test
    public void aCpuWarningDropsTheSecondStreamUntilStopped() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        YLCaptureManager.getInstance().initialize();
        MeetingSettingServiceImpl settings = MeetingSettingServiceImpl.getInstance();
        settings.initialize();
        settings.setMeetingMainStreamMode(1);
        MeetingIcuPolicy policy = new MeetingIcuPolicy();
        policy.start();

        YppIcuManager.getInstance().warn(YppIcuManager.WARNING_TYPE_CPU);
        assertEquals(0, settings.getMeetingMainStreamMode());

        policy.stop();
        assertEquals(1, settings.getMeetingMainStreamMode());

        SettingConfig.setMultiStreamReduceEnable(false);
        policy.start();
        YppIcuManager.getInstance().warn(YppIcuManager.WARNING_TYPE_CPU);
        assertEquals(1, settings.getMeetingMainStreamMode());
        policy.stop();
    }

    @Test
    public void gpuWarningsStepTheCameraThenTheLayoutDown() throws Exception {
        ActivityController<MeetingCallActivity> screen = AppStart.openMeetingScreen("10001");
        SettingsManager settings = SettingsManager.getInstance();
        try {
            YppCameraManager.getInstance().setAquaResolution(PortraitResolution.Pixel1080P60Fps);
            settings.setMaxVideoSquare(25);
            YppIcuManager.getInstance().warn(YppIcuManager.WARNING_TYPE_GPU);
            assertEquals(PortraitResolution.Pixel1080P30Fps, ShadowVideoSetting.portraitResolution());
            assertEquals(25, settings.getMaxVideoSquare());

            SettingConfig.setCameraAiReduceEnable(false);
            SettingConfig.setRenderFrameRateReduceEnable(false);
            YppIcuManager.getInstance().warn(YppIcuManager.WARNING_TYPE_CPU);
            assertEquals(21, settings.getMaxVideoSquare());
            YppIcuManager.getInstance().warn(YppIcuManager.WARNING_TYPE_GPU);
            assertEquals(17, settings.getMaxVideoSquare());
        } finally {
            AppStart.leave(screen);
        }
        assertEquals(PortraitResolution.Pixel1080P60Fps, ShadowVideoSetting.portraitResolution());
        assertEquals(25, settings.getMaxVideoSquare());
    }
}
