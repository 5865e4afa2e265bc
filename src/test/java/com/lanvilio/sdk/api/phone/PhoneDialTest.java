package com.lanvilio.sdk.api.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.lanvilio.aqua.call.Call;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.mobile.phone.p2p.ForegroundService;
import com.lanvilio.mobile.phone.p2p.push.TalkNotifyManager;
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

import java.util.function.Supplier;

/**
 * J89: the host dials a number through the SDK on the signed-in SIP line; it rings, the far end answers, the host hangs up;
 * a video dial is a video call.
 * J134: while the call talks, the phone's foreground service keeps the app in the foreground with the talking notification.
 */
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

    /**
     * J89: a video dial through the SDK places a video call (the engine's call carries video); once the host switches
     * the phone's video calling off, the same dial is an audio call.
     */
    @Test
    public void aVideoDialIsAVideoCall() throws Exception {
        calls = PhoneCalls.signIn();
        assertTrue(videoDial());
        LanvilioSdk.getPhoneService().hangup();
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.IDLE);

        LanvilioSdk.getPhoneService().getPhoneController().setPhoneVideoCallEnable(false);
        try {
            calls.events.clear();
            assertFalse(videoDial());
        } finally {
            LanvilioSdk.getPhoneService().getPhoneController().setPhoneVideoCallEnable(true);
        }
    }

    /** Dials 6002 with video through the SDK; answers whether the call placed carries video, for the app and the engine. */
    private boolean videoDial() throws InterruptedException {
        LanvilioSdk.getPhoneService().dial(RuntimeEnvironment.getApplication(), "6002", true);
        IdleMainLooper.until(() -> calls.events.contains("connected"));
        int id = PhoneUIController.getInstance().getActiveCallId();
        boolean video = PhoneServiceManager.getPhoneService().getHandler(id).getSession().isEnableVideo();
        assertEquals(video, Call.getCallInfo(id).getData().getSupportVideo());
        return video;
    }

    /** Whether the app asked for the phone's foreground service among the next intents that the supplier hands out. */
    private static boolean asked(Supplier<Intent> next) {
        for (Intent i; (i = next.get()) != null; ) {
            if (i.getComponent() != null && ForegroundService.class.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dialRingsThenTalks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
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
        assertTrue("the talking call starts the foreground service", asked(shadowOf(app)::getNextStartedService));
        assertTrue(ForegroundService.hasStarted());
        Notification talking = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(TalkNotifyManager.getInstance().getTalkingNotificationId());
        assertNotNull("with the talking notification", talking);
        assertEquals(app.getString(com.lanvilio.ui.phone.mobile.R.string.tk_notification_text),
                String.valueOf(talking.extras.getCharSequence(Notification.EXTRA_TEXT)));

        LanvilioSdk.getPhoneService().hangup();
        IdleMainLooper.until(() -> calls.events.contains("finish 900200"));
        assertTrue(calls.events.toString(), calls.events.contains("finish 900200"));
        assertEquals(PhoneUiState.IDLE, PhoneCalls.state());
        assertTrue("hanging up stops the foreground service", asked(shadowOf(app)::getNextStoppedService));
        assertFalse(ForegroundService.hasStarted());
    }
}
