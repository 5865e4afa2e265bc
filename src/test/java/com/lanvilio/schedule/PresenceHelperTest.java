package com.lanvilio.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.aqua.presence.DeviceMeetingData;
import com.lanvilio.aqua.presence.OnMeetingDevice;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.schedule.model.MeetingDevicesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import standin.aqua.ShadowPresence;

/** J68: my devices in a meeting are listed with the meeting's live and recurring badges. */
@RunWith(RobolectricTestRunner.class)
public class PresenceHelperTest {

    @Test
    public void myDevicesInAMeetingCarryTheMeetingsBadges() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        DeviceMeetingData meeting = new DeviceMeetingData("10001", "Board", "Room PC", 0, 0, "m1")
                .setHasRtmp(true).setRecurrence(true);
        ShadowPresence.reportMeetingDevices(Collections.singletonList(
                new OnMeetingDevice("pc-1", 1, 0, 3, meeting)));

        List<MeetingDevicesModel> devices = PresenceHelper.getInstance().getOnMeetingDevices();

        assertEquals(1, devices.size());
        assertEquals("10001", devices.get(0).getMeetingData().getMeetingNum());
        assertTrue(devices.get(0).getMeetingData().isHasRtmp());
        assertTrue(devices.get(0).getMeetingData().isRecurrence());
    }
}
