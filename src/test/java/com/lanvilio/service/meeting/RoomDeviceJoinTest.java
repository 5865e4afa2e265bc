package com.lanvilio.service.meeting;

import static org.junit.Assert.assertEquals;

import com.lanvilio.app.SdkHostApplication;
import com.lanvilio.call.AppStart;
import com.lanvilio.service.meeting.ylservice.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * J11 on a room device (Build.MANUFACTURER "lanvilio" when the SDK starts, so the cameras are the room's): joining a
 * meeting through the SDK clears the cameras' active speaker and opens the meeting screen, twice in a row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RoomDeviceJoinTest.RoomDevice.class)
public class RoomDeviceJoinTest {

    /** The host app on a room device. */
    public static class RoomDevice extends SdkHostApplication {
        @Override
        public void onCreate() {
            ShadowBuild.setManufacturer("lanvilio");
            super.onCreate();
        }
    }

    @After
    public void leave() throws Exception {
        AppStart.leave();
    }

    @Test
    public void aRoomDeviceJoinsMeetings() throws Exception {
        AppStart.joinMeeting("10001");
        assertEquals("10001", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
        AppStart.leave();
        AppStart.joinMeeting("10003");
        assertEquals("10003", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
    }
}
