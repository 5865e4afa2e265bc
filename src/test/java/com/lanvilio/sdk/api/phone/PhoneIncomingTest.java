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

import standin.aqua.ShadowCall;

/** J90: a call to me rings, the call screen opens, the host answers it through the SDK and the two talk. */
@RunWith(RobolectricTestRunner.class)
public class PhoneIncomingTest {
    private PhoneCalls calls;

    @After
    public void tearDown() throws Exception {
        calls.end();
    }

    @Test
    public void ringingCallIsAnswered() throws Exception {
        calls = PhoneCalls.signIn();

        int id = ShadowCall.callMe("6002", false);
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.PHONE_INCOMING && calls.events.contains("ring"));
        assertEquals(id, PhoneUIController.getInstance().getActiveCallId());
        assertNotNull("the call screen opens", PhoneCalls.started(PhoneCallActivity.class));
        assertTrue(PhoneServiceManager.getPhoneService().getHandler(id).getSession().isIncoming());

        LanvilioSdk.getPhoneService().answerCall(false);
        IdleMainLooper.until(() -> calls.events.contains("establish"));
        assertEquals(PhoneUiState.PHONE_ESTABLISH, PhoneCalls.state());
    }
}
