package com.lanvilio.device;

import static org.junit.Assert.assertEquals;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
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
}
