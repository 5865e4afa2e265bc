package com.lanvilio.sdk.api.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.mobile.phone.p2p.push.TalkNotifyBuilder;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.ui.phone.mobile.R;

import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.aqua.ShadowCall;

/**
 * J133: a call to me while the app is in the background posts the full-screen incoming-call notification; answering
 * takes it away; a call to me that nobody answers lands in the call log as missed and posts the missed-call
 * notification, which stays while another call rings and is answered. Runs in a JVM of its own: "in the background"
 * is read from the process-wide ActivityStackManager, which would still count the screens that other tests left open.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNotificationTest {
    /** The channel of the missed-call notification (the badge channel of BadgeNotificationHelper). */
    private static final String MISSED_CHANNEL_ID = "com.lanvilio.vc.mobile";
    private PhoneCalls calls;

    @After
    public void tearDown() throws Exception {
        calls.end();
    }

    /** The posted notification of that channel, or null. */
    private static Notification posted(String channelId) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (channelId.equals(n.getChannelId())) {
                return n;
            }
        }
        return null;
    }

    /** The missed-call notification needs an account that asks to be told of calls and may use PBX calls. */
    @Test
    public void unansweredCallNotifiesMissed() throws Exception {
        calls = PhoneCalls.signIn();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.setEnableNotifyCall(true);
        assertTrue("an account with no capacity list may use PBX calls", account.isEnablePbx());

        ShadowCall.callMe("6002", false);
        IdleMainLooper.until(() -> calls.events.contains("ring"));
        PhoneCalls.ringOut();
        IdleMainLooper.until(() -> posted(MISSED_CHANNEL_ID) != null);
        Notification n = posted(MISSED_CHANNEL_ID);
        assertNotNull("the missed-call notification is posted", n);
        assertEquals("Bob Li", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tk_incoming_miss_call_push, "Bob Li"),
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(1, n.number);

        // a second missed call: the launcher badge counts both
        ShadowCall.callMe("6004", false);
        IdleMainLooper.until(() -> calls.events.stream().filter("ring"::equals).count() >= 2);
        PhoneCalls.ringOut();
        IdleMainLooper.until(() -> posted(MISSED_CHANNEL_ID) != null && posted(MISSED_CHANNEL_ID).number == 2);
        assertEquals(2, posted(MISSED_CHANNEL_ID).number);
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.IDLE);

        // a third call rings while the app is in the background, and is answered: the missed-call notification stays
        calls.toBackground();
        ShadowCall.callMe("6004", false);
        IdleMainLooper.until(() -> calls.events.stream().filter("ring"::equals).count() >= 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        IdleMainLooper.until(() -> posted(TalkNotifyBuilder.INCOMING_CHANNEL_ID) != null);
        assertNotNull(posted(TalkNotifyBuilder.INCOMING_CHANNEL_ID));
        LanvilioSdk.getPhoneService().answerCall(false);
        IdleMainLooper.until(() -> calls.events.contains("establish") && posted(TalkNotifyBuilder.INCOMING_CHANNEL_ID) == null);
        assertEquals(2, posted(MISSED_CHANNEL_ID).number);
    }

    @Test
    public void incomingCallInBackgroundNotifiesFullScreen() throws Exception {
        calls = PhoneCalls.signIn();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.setEnableNotifyCall(true);
        calls.toBackground();

        ShadowCall.callMe("6002", false);
        IdleMainLooper.until(() -> calls.events.contains("ring"));
        // The app gives its call screen half a second before it notifies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        IdleMainLooper.until(() -> posted(TalkNotifyBuilder.INCOMING_CHANNEL_ID) != null);
        Notification n = posted(TalkNotifyBuilder.INCOMING_CHANNEL_ID);
        assertNotNull("the incoming-call notification is posted", n);
        assertNotNull("it opens the call screen full screen", n.fullScreenIntent);
        assertEquals(Notification.CATEGORY_CALL, n.category);
        assertEquals("Bob Li is calling you", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));

        LanvilioSdk.getPhoneService().answerCall(false);
        IdleMainLooper.until(() -> calls.events.contains("establish") && posted(TalkNotifyBuilder.INCOMING_CHANNEL_ID) == null);
        assertNull("answering removes it", posted(TalkNotifyBuilder.INCOMING_CHANNEL_ID));
    }
}
