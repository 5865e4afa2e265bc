package com.lanvilio.sdk.api.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvilio.aqua.call.AudioRecordStatus;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.mobile.phone.p2p.ui.PhoneCallActivity;
import com.lanvilio.mobile.phone.p2p.view.CallFloatWindowManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * J92: in a call the call screen's minimize button turns it into the float window; the host holds and unholds it, then
 * hands the far end over to another number, which ends my side.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneControlTest {
    private PhoneCalls calls;

    @After
    public void tearDown() throws Exception {
        calls.end();
    }

    @Test
    public void holdUnholdThenTransfer() throws Exception {
        calls = PhoneCalls.signIn();
        calls.talkTo("6002");
        Intent started = PhoneCalls.started(PhoneCallActivity.class);
        ActivityController<PhoneCallActivity> screen = Robolectric.buildActivity(PhoneCallActivity.class, started).setup();
        ShadowSettings.setCanDrawOverlays(true);
        screen.get().findViewById(com.lanvilio.ui.phone.mobile.R.id_2.iv_minimize).performClick();
        IdleMainLooper.until(() -> CallFloatWindowManager.getInstance().isShow());
        assertTrue(CallFloatWindowManager.getInstance().isShow());
        screen.pause().stop().destroy();

        LanvilioSdk.getPhoneService().hold();
        IdleMainLooper.until(() -> calls.events.contains("held"));
        LanvilioSdk.getPhoneService().unHold();
        IdleMainLooper.until(() -> calls.events.contains("unheld"));

        LanvilioSdk.getPhoneService().setPhoneTransferNumber("6004");
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.IDLE);
        assertTrue(calls.events.toString(), calls.events.contains("finish 900200"));
        assertEquals(PhoneUiState.IDLE, PhoneCalls.state());
    }

    /** J92: the recording a talk starts and stops reaches the phone listeners as that call's record state. */
    @Test
    public void recordingReportsItsState() throws Exception {
        calls = PhoneCalls.signIn();
        calls.talkTo("6002");
        List<Integer> states = new ArrayList<>();
        PhoneEventLsnrAdapter recorder = new PhoneEventLsnrAdapter() {
            @Override
            public void onPhoneAudioRecordStatusChanged(int cid, int status) {
                states.add(status);
            }
        };
        PhoneServiceManager.getPhoneService().addCallListener(recorder);

        assertTrue(PhoneServiceManager.getPhoneService().getActiveCall().recording(true));
        IdleMainLooper.until(() -> states.size() == 1);
        assertTrue(PhoneServiceManager.getPhoneService().getActiveCall().recording(false));
        IdleMainLooper.until(() -> states.size() == 2);
        PhoneServiceManager.getPhoneService().removeCallListener(recorder);
        assertEquals(List.of(AudioRecordStatus.Recording, AudioRecordStatus.UnRecorded), states);
    }
}
