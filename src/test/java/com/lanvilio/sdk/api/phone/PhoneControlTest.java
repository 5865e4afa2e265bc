package com.lanvilio.sdk.api.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.aqua.call.AudioRecordStatus;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.mobile.phone.p2p.action.MediaAction;
import com.lanvilio.mobile.phone.p2p.ui.PhoneCallActivity;
import com.lanvilio.mobile.phone.p2p.view.CallFloatWindowManager;
import com.lanvilio.mobile.phone.p2p.view.CallMorePopMenu;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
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

    /**
     * J92: the call screen's signal button opens the statistics; their audio rows show the call's streams, both gone
     * ("-") while the call is held and back once it is unheld; the cloud acceleration says the fusion cloud is off.
     */
    @Test
    public void statisticsFollowTheCall() throws Exception {
        calls = PhoneCalls.signIn();
        calls.talkTo("6002");
        Intent started = PhoneCalls.started(PhoneCallActivity.class);
        ActivityController<PhoneCallActivity> screen = Robolectric.buildActivity(PhoneCallActivity.class, started).setup();
        screen.get().findViewById(R.id_2.network_signal).performClick();
        IdleMainLooper.until(() -> screen.get().findViewById(R.id_2.calldata_audio) != null);
        View audio = screen.get().findViewById(R.id_2.calldata_audio);
        IdleMainLooper.until(() -> !text(audio, R.id_2.tk_calldata_bandwidth_send).isEmpty());
        assertEquals(screen.get().getString(R.string.tk_calldata_audio), text(audio, R.id_2.calldata_header));
        assertEquals(List.of("0 Kbps", "0 Kbps"), List.of(text(audio, R.id_2.tk_calldata_bandwidth_send),
                text(audio, R.id_2.tk_calldata_bandwidth_recv)));
        assertEquals(screen.get().getString(R.string.setting_cloud_accelerate_fail),
                text(screen.get().getWindow().getDecorView(), R.id_2.tv_cloud_accelerate));

        LanvilioSdk.getPhoneService().hold();
        IdleMainLooper.until(() -> calls.events.contains("held"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("-", "-"), List.of(text(audio, R.id_2.tk_calldata_bandwidth_send),
                text(audio, R.id_2.tk_calldata_bandwidth_recv)));
        LanvilioSdk.getPhoneService().unHold();
        IdleMainLooper.until(() -> calls.events.contains("unheld"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0 Kbps", text(audio, R.id_2.tk_calldata_bandwidth_recv));
        screen.get().findViewById(R.id_2.btn_close).performClick();
        screen.pause().stop().destroy();
    }

    /**
     * J92: in a video call my camera, turned off as the More menu's "Stop video" does (with no camera in this JVM the
     * menu offers only "Start video"), can be turned on again: the menu, enabled, still offers "Start video".
     */
    @Test
    public void videoOnAfterItWasOff() throws Exception {
        calls = PhoneCalls.signIn();
        LanvilioSdk.getPhoneService().dial(RuntimeEnvironment.getApplication(), "6002", true);
        IdleMainLooper.until(() -> calls.events.contains("connected"));
        PhoneCalls.ringOut();
        IdleMainLooper.until(() -> calls.events.contains("establish"));
        ActivityController<PhoneCallActivity> screen = Robolectric.buildActivity(PhoneCallActivity.class,
                PhoneCalls.started(PhoneCallActivity.class)).setup();
        new MediaAction().setCameraOff();
        AppStart.idle();
        assertFalse(PhoneServiceManager.getPhoneService().getActiveCall().isVideoCapture());

        View video = moreMenuItem(screen.get(), R.id_2.tk_menu_video);
        assertEquals(screen.get().getString(R.string.tk_open_video), text(video, R.id_2.tv_title));
        assertTrue("the video item is enabled", video.isEnabled());
        video.findViewById(R.id_2.tk_menu_video).performClick();
        AppStart.idle();
        assertTrue(PhoneServiceManager.getPhoneService().getActiveCall().isVideoCapture());
        screen.pause().stop().destroy();
    }

    /** Taps the call screen's More button and answers the item of that id in the menu it opens. */
    private static View moreMenuItem(PhoneCallActivity screen, int id) throws InterruptedException {
        screen.findViewById(R.id_2.tk_menu_more).performClick();
        AppStart.idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CallMorePopMenu) {
                return (View) f.getView().findViewById(id).getParent();
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * J92: the call screen's More menu offers Record in a talk; the recording it starts and stops reaches the phone
     * listeners as that call's record state, and the menu then offers to stop it; the call screen marks the recording.
     */
    @Test
    public void recordingReportsItsState() throws Exception {
        calls = PhoneCalls.signIn();
        calls.talkTo("6002");
        ActivityController<PhoneCallActivity> screen = Robolectric.buildActivity(PhoneCallActivity.class,
                PhoneCalls.started(PhoneCallActivity.class)).setup();
        List<Integer> states = new ArrayList<>();
        PhoneEventLsnrAdapter recorder = new PhoneEventLsnrAdapter() {
            @Override
            public void onPhoneAudioRecordStatusChanged(int cid, int status) {
                states.add(status);
            }
        };
        PhoneServiceManager.getPhoneService().addCallListener(recorder);

        View record = moreMenuItem(screen.get(), R.id_2.tk_menu_record);
        assertEquals(screen.get().getString(R.string.tk_submenu_recording), text(record, R.id_2.tv_title));
        assertTrue("the record item is enabled", record.isEnabled());
        record.findViewById(R.id_2.tk_menu_record).performClick();
        IdleMainLooper.until(() -> states.size() == 1);
        assertEquals("the call screen marks the recording", View.VISIBLE, screen.get().findViewById(R.id_2.iv_record).getVisibility());
        View stop = moreMenuItem(screen.get(), R.id_2.tk_menu_record);
        assertEquals(screen.get().getString(R.string.tk_submenu_recording_stop), text(stop, R.id_2.tv_title));
        stop.findViewById(R.id_2.tk_menu_record).performClick();
        IdleMainLooper.until(() -> states.size() == 2);
        assertEquals(View.GONE, screen.get().findViewById(R.id_2.iv_record).getVisibility());
        PhoneServiceManager.getPhoneService().removeCallListener(recorder);
        assertEquals(List.of(AudioRecordStatus.Recording, AudioRecordStatus.UnRecorded), states);
        screen.pause().stop().destroy();
    }
}
