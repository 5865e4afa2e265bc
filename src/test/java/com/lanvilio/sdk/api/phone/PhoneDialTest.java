package com.lanvilio.sdk.api.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.mobile.phone.p2p.ui.PhoneCallActivity;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J89: the host dials a number through the SDK on the signed-in SIP line; it rings, the far end answers, the host hangs up. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDialTest {
    private PhoneCalls calls;

    @After
    public void tearDown() throws Exception {
        calls.end();
    }

    /** J89: a number nobody has: the call ends at once with the engine's code, and the phone is idle again. */
    @Test
    public void unknownNumberEnds() throws Exception {
        calls = PhoneCalls.signIn();

        LanvilioSdk.getPhoneService().dial(RuntimeEnvironment.getApplication(), "7777", false);
        IdleMainLooper.until(() -> calls.events.contains("finish 902404"));
        assertTrue(calls.events.toString(), calls.events.contains("finish 902404"));
        assertEquals(PhoneUiState.IDLE, PhoneCalls.state());
    }

    @Test
    public void dialRingsThenTalks() throws Exception {
        calls = PhoneCalls.signIn();

        LanvilioSdk.getPhoneService().dial(RuntimeEnvironment.getApplication(), "6002", false);
        IdleMainLooper.until(() -> calls.events.contains("connected"));
        assertEquals(PhoneUiState.PHONE_OUTGOING, PhoneCalls.state());
        assertNotNull("the call screen opens", PhoneCalls.started(PhoneCallActivity.class));
        int id = PhoneUIController.getInstance().getActiveCallId();
        assertEquals("6002", PhoneServiceManager.getPhoneService().getHandler(id).getSession().getNumber());

        PhoneCalls.ringOut();
        IdleMainLooper.until(() -> calls.events.contains("establish"));
        assertEquals(PhoneUiState.PHONE_ESTABLISH, PhoneCalls.state());
        assertEquals("Bob Li", PhoneServiceManager.getPhoneService().getHandler(id).getSession().getDisplayName());

        LanvilioSdk.getPhoneService().hangup();
        IdleMainLooper.until(() -> calls.events.contains("finish 900200"));
        assertTrue(calls.events.toString(), calls.events.contains("finish 900200"));
        assertEquals(PhoneUiState.IDLE, PhoneCalls.state());
    }
}
