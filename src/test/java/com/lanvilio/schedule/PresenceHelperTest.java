package com.lanvilio.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.aqua.presence.DeviceMeetingData;
import com.lanvilio.aqua.presence.OnMeetingDevice;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.schedule.model.MeetingDevicesModel;
import com.lanvilio.service.meeting.ylservice.utils.ServiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.aqua.ShadowPresence;

/** J68: my other devices in a meeting are all listed, this one left out, with the meeting's live and recurring badges. */
@RunWith(RobolectricTestRunner.class)
public class PresenceHelperTest {

    @Test
    public void myDevicesInAMeetingCarryTheMeetingsBadges() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        DeviceMeetingData meeting = new DeviceMeetingData("10001", "Board", "Room PC", 0, 0, "m1")
                .setHasRtmp(true).setRecurrence(true);
        DeviceMeetingData other = new DeviceMeetingData("10002", "Sync", "Tablet", 0, 0, "m2");
        // this device is reported first; my two other devices follow
        ShadowPresence.reportMeetingDevices(Arrays.asList(new OnMeetingDevice(ServiceUtils.getUUID(), 1, 0, 3, other),
                new OnMeetingDevice("pc-1", 1, 0, 3, meeting), new OnMeetingDevice("pad-1", 1, 0, 3, other)));

        List<MeetingDevicesModel> devices = PresenceHelper.getInstance().getOnMeetingDevices();

        assertEquals(2, devices.size());
        assertEquals("pad-1", devices.get(1).getClientId());
        assertEquals("10001", devices.get(0).getMeetingData().getMeetingNum());
        assertTrue(devices.get(0).getMeetingData().isHasRtmp());
        assertTrue(devices.get(0).getMeetingData().isRecurrence());
    }
}
