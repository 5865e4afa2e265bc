package com.lanvilio.appcommunication;

import static org.junit.Assert.assertEquals;

import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.call.AppStart;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.aqua.ShadowAppCommunication;

/**
 * J127: once the SDK is up, the app hears the other apps' state over the app communication bus: when the main app
 * starts, the meeting settings it shares through the engine are read again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCommunicationTest {
    private Boolean dnd;

    @After
    public void restore() throws Exception {
        if (dnd != null) {
            MeetingProfile.setDnd(dnd);
            ShadowAppCommunication.appState("mainApp", 0);
            AppStart.idle();
        }
    }

    @Test
    public void theMainAppsStartRefreshesTheSharedSettings() throws Exception {
        AppStart.awaitSdk();
        MeetingSettingServiceImpl settings = MeetingSettingServiceImpl.getInstance();
        dnd = settings.getDoNotDisturb();

        // the main app changes do-not-disturb in the profile it shares with this app through the engine
        MeetingProfile.setDnd(!dnd);
        assertEquals(dnd, settings.getDoNotDisturb());

        ShadowAppCommunication.appState("mainApp", 0);
        AppStart.idle();
        assertEquals(!dnd, settings.getDoNotDisturb());
    }
}
