package com.lanvilio.sdk.api.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanvilio.call.AppStart;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.phone.IPhoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J94: do-not-disturb for a number of minutes (one day at most) and its cancel, and the multi-call limit, through the SDK's phone service. */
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
}
