package com.lanvilio.service.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.lanvilio.call.AppStart.idle;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import standin.aqua.ShadowMeeting;

/**
 * J23: the meeting background service (started by the start's startCallService) hears an invitation while no screen
 * is showing and posts a notification; once the invitation is answered on my other device, the notification says so
 * and no ring screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingBackgroundTest {

    @After
    public void leave() throws Exception {
        AppStart.leave();
    }

    private static String lastNotice(NotificationManager nm) {
        List<Notification> all = shadowOf(nm).getAllNotifications();
        return all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void anInvitationInTheBackgroundIsNotifiedUntilAnsweredElsewhere() throws Exception {
        AppStart.awaitSdk();
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        idle();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);

        int talk = ShadowMeeting.invite("10001", "Alice");
        idle();
        assertEquals(app.getString(R.string.tk_push_meeting_invite_tip, "Weekly sync"), lastNotice(nm));

        ShadowMeeting.cancelInvite(talk, 900200);
        idle();
        assertEquals(app.getString(R.string.tk_push_talk_has_been_answered_tip, "Weekly sync"), lastNotice(nm));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
