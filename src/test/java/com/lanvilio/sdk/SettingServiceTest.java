package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.ISettingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J101: the host app's settings through the SDK: beauty level within 0..100, virtual background, mic float view. */
@RunWith(RobolectricTestRunner.class)
public class SettingServiceTest {

    @Test
    public void settingsAreKeptAndLevelsOutOfRangeRefused() throws Exception {
        AppStart.awaitSdk();
        ISettingService settings = LanvilioSdk.getSettingService();
        assertEquals(200, settings.setVideoBeautificationLevel(60));
        assertEquals(60, settings.getVideoBeautificationLevel());
        assertEquals(-200, settings.setVideoBeautificationLevel(150));
        assertEquals("a refused level leaves the stored one", 60, settings.getVideoBeautificationLevel());

        settings.enableVirtualBackground(true);
        assertTrue(settings.getEnableBackgroundVague());
        settings.enableVirtualBackground(false);
        assertFalse(settings.getEnableBackgroundVague());

        settings.enableOpenMicView(true);
        assertTrue(settings.getMicFloatingViewEnable());
        settings.enableOpenMicView(false);
        assertFalse(settings.getMicFloatingViewEnable());
    }

    /** J101: the host turns the watermark of the meeting it hosts on and off; in a meeting it does not host the change is refused. */
    @Test
    public void watermarkFollowsTheHostsSwitch() throws Exception {
        ISettingService settings = LanvilioSdk.getSettingService();
        try {
            AppStart.joinMeeting("10003");
            settings.setMeetingWaterMarkEnable(true);
            assertTrue(settings.getMeetingWaterMarkEnable());
            settings.setMeetingWaterMarkEnable(false);
            assertFalse(settings.getMeetingWaterMarkEnable());
            AppStart.leave();

            AppStart.joinMeeting("10001");
            settings.setMeetingWaterMarkEnable(true);
            assertFalse("Alice hosts 10001", settings.getMeetingWaterMarkEnable());
        } finally {
            AppStart.leave();
        }
    }
}
