package com.lanvilio.sdk.api.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.call.AppStart;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.phone.IPhoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J94: do-not-disturb for a number of minutes (one day at most) and its cancel, and the multi-call limit, through the SDK's
 * phone service; the phone screen's UI options.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneDndTest {

    @Test
    public void doNotDisturbForAWhileThenCancel() throws Exception {
        AppStart.awaitSdk();
        IPhoneService phone = LanvilioSdk.getPhoneService();
        PresenceData before = Presence.getCurrentUserPresence().getData();
        assertEquals(408204, phone.setDndActivityTimeForMinute(24 * 60 + 1));
        assertEquals(before.getPresenceState(), Presence.getCurrentUserPresence().getData().getPresenceState());

        assertEquals(200, phone.setDndActivityTimeForMinute(30));
        PresenceData dnd = Presence.getCurrentUserPresence().getData();
        assertEquals(2, dnd.getPresenceState());
        assertEquals(30 * 60, dnd.getPresenceActivity());

        assertEquals(200, phone.cancelCurrentDndActivity());
        assertEquals(1, Presence.getCurrentUserPresence().getData().getPresenceState());
        assertFalse("no call yet", phone.isInMaxCallsCount());
    }

    /** The phone screen's items are lists in the profile: hiding some through the SDK leaves the others shown. */
    @Test
    public void theHostAppHidesPhoneButtons() throws Exception {
        AppStart.awaitSdk();
        IPhoneUIController ui = LanvilioSdk.getPhoneService().getPhoneController();
        ui.setShowHoldOn(false);
        ui.setShowMic(false);
        ui.setShowDuration(false);
        ui.setPhoneCardHidden(true);
        ui.setPhoneCardHidden(true);

        assertFalse(ui.isShowHoldOn());
        assertFalse(ui.isShowMic());
        assertFalse(ui.isShowDuration());
        assertTrue(ui.phoneCardHidden());
        assertTrue(ui.isShowTransfer());

        ui.setPhoneCardHidden(false);
        assertFalse(ui.phoneCardHidden());
        // The engine's profile outlives the test.
        ui.setShowHoldOn(true);
        ui.setShowMic(true);
        ui.setShowDuration(true);
    }
}
