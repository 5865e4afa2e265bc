package com.lanvilio.ylservice.config;

import static org.junit.Assert.assertEquals;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.icu.YppIcuManager;
import org.lanvilio.camera.YLCaptureManager;
import com.lanvilio.service.meeting.icu.MeetingIcuPolicy;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J154: a CPU overload warning steps the meeting down from two streams to one; stopping restores it. */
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
}
