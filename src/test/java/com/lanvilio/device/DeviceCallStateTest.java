package com.lanvilio.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.api.phone.PhoneCalls;
import com.lanvilio.sdk.partner.YLPartnerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** J136: a phone call that the SDK hangs up leaves the partner device service idle. */
    @Test
    public void thePartnerServiceFollowsThePhoneCall() throws Exception {
        PhoneCalls calls = PhoneCalls.signIn();
        try {
            calls.talkTo("6002");
            assertNotEquals(DeviceCallState.IDLE, YLPartnerManager.getInstance().getCallState());

            LanvilioSdk.getPhoneService().hangup();
            IdleMainLooper.until(() -> YLPartnerManager.getInstance().getCallState() == DeviceCallState.IDLE);
            assertEquals(DeviceCallState.IDLE, YLPartnerManager.getInstance().getCallState());
        } finally {
            calls.end();
        }
    }
}
