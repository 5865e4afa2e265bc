package com.lanvilio.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.api.phone.PhoneCalls;
import com.lanvilio.sdk.partner.YLPartnerManager;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;
import com.lanvilio.service.phone.PhoneUIController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.aqua.ShadowCall;

/** J136: joining a meeting through the SDK tells the partner device service that a call is on, leaving it that all is idle. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCallStateTest {

    @After
    public void leave() throws Exception {
        AppStart.leave();
    }

    @Test
    public void thePartnerServiceFollowsTheMeeting() throws Exception {
        AppStart.joinMeeting("10001");
        IdleMainLooper.until(() -> YLPartnerManager.getInstance().getCallState() == DeviceCallState.CALLING);
        assertEquals(DeviceCallState.CALLING, YLPartnerManager.getInstance().getCallState());

        AppStart.leave();
        IdleMainLooper.until(() -> YLPartnerManager.getInstance().getCallState() == DeviceCallState.IDLE);
        assertEquals(DeviceCallState.IDLE, (int) DeviceCallStateManager.getInstance().getCallState());
    }

    /**
     * J136: a phone call leaves the partner device service idle when the SDK hangs it up and when the far end hangs
     * up; a missed call and a call that the far end refuses leave it idle too.
     */
    @Test
    public void thePartnerServiceFollowsThePhoneCall() throws Exception {
        PhoneCalls calls = PhoneCalls.signIn();
        try {
            calls.talkTo("6002");
            assertNotEquals(DeviceCallState.IDLE, YLPartnerManager.getInstance().getCallState());
            LanvilioSdk.getPhoneService().hangup();
            awaitIdle();

            calls.events.clear();
            calls.talkTo("6004");
            assertNotEquals(DeviceCallState.IDLE, YLPartnerManager.getInstance().getCallState());
            ShadowCall.farEndHangUp(PhoneUIController.getInstance().getActiveCallId());
            awaitIdle();

            ShadowCall.callMe("6002", false);
            IdleMainLooper.until(() -> calls.events.contains("ring"));
            PhoneCalls.ringOut();
            awaitIdle();

            calls.events.clear();
            LanvilioSdk.getPhoneService().dial(RuntimeEnvironment.getApplication(), "6003", false);
            IdleMainLooper.until(() -> calls.events.stream().filter("connected"::equals).count() == 2);
            PhoneCalls.ringOut();
            awaitIdle();
        } finally {
            calls.end();
        }
    }

    /** Waits until the call has ended; the partner device service is then idle. */
    private static void awaitIdle() throws InterruptedException {
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.IDLE);
        AppStart.idle();
        assertEquals(DeviceCallState.IDLE, YLPartnerManager.getInstance().getCallState());
    }
}
