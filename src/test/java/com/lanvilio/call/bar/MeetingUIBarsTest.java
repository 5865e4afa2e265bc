package com.lanvilio.call.bar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.call.AppStart;
import com.lanvilio.call.bar.vc.meeting.BottomBar;
import com.lanvilio.call.bar.vc.meeting.TopBar;
import com.lanvilio.sdk.api.IMeetingUIController;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.phone.model.CallStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J36: the host app's show/hide flags decide which bars the meeting screen builds. */
@RunWith(RobolectricTestRunner.class)
public class MeetingUIBarsTest {

    private static List<Class<?>> meetingBars() {
        List<Class<?>> classes = new ArrayList<>();
        for (IBar bar : BarFactory.create(CallStyle.Meeting)) {
            classes.add(bar.getClass());
        }
        return classes;
    }

    @Test
    public void hidingTheTopBarLeavesItOutOfTheMeetingScreen() throws InterruptedException {
        // The host app's start (initSdk) brings up the meeting API.
        AppStart.awaitSdk();
        IMeetingUIController ui = LanvilioSdk.getMeetingService().getMeetingUIController();
        ui.setShowTopBar(false);
        assertFalse(ui.isShowTopBar());
        assertFalse(meetingBars().contains(TopBar.class));
        assertTrue(meetingBars().contains(BottomBar.class));

        ui.setShowTopBar(true);
        assertTrue(meetingBars().contains(TopBar.class));
    }
}
