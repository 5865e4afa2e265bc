package com.lanvilio.sdk.api.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.mobile.phone.p2p.ui.PhoneCallActivity;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.aqua.ShadowCall;

/**
 * J90: a video call to me rings, the call screen opens, the host answers it with video through the SDK and the two
 * talk, the screen showing the call's video.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneIncomingTest {
    private PhoneCalls calls;
    private ActivityController<PhoneCallActivity> screen;

    @After
    public void tearDown() throws Exception {
        calls.end();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void ringingCallIsAnswered() throws Exception {
        calls = PhoneCalls.signIn();

        int id = ShadowCall.callMe("6002", true);
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.PHONE_INCOMING && calls.events.contains("ring"));
        assertEquals(id, PhoneUIController.getInstance().getActiveCallId());
        Intent started = PhoneCalls.started(PhoneCallActivity.class);
        assertNotNull("the call screen opens", started);
        screen = Robolectric.buildActivity(PhoneCallActivity.class, started).setup();
        assertTrue(PhoneServiceManager.getPhoneService().getHandler(id).getSession().isIncoming());

        LanvilioSdk.getPhoneService().answerCall(true);
        IdleMainLooper.until(() -> calls.events.contains("establish"));
        assertEquals(PhoneUiState.PHONE_ESTABLISH, PhoneCalls.state());
        IdleMainLooper.until(() -> screen.get().findViewById(com.lanvilio.ui.phone.mobile.R.id_2.video_mute_view) != null);
        assertNotNull("the video call's picture", screen.get().findViewById(com.lanvilio.ui.phone.mobile.R.id_2.video_mute_view));
    }
}
