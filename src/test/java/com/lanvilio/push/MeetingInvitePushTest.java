package com.lanvilio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lanvilio.JoinMeetingActivity;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.vc.android.PushIncomingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J131: a pushed meeting-invite link opens PushIncomingActivity, which hands it to the launcher; the launcher gives it to
 * /yltalk/router, and the signed-in user joins the invited meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingInvitePushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void leave() throws Exception {
        AppStart.leave();
    }

    @Test
    public void anInviteLinkReachesTheLauncherAndJoinsTheMeeting() throws Exception {
        AppStart.awaitSdk();
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        AppStart.idle();
        Uri link = Uri.parse("meetinginvite://invite?meetingNum=10001&credential=credential-10001&inviteTransID=t-7");

        Robolectric.buildActivity(PushIncomingActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(JoinMeetingActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(link, launcher.getData());

        ((IMeetingUIRouter) ModuleManager.getService("/yltalk/router")).handlePushIntent(launcher);
        AppStart.idle();
        assertNotNull(meetingScreen());
        IdleMainLooper.until(() -> "10001".equals(ServiceManager.getActiveCall().getMeeting().getMeetingNumber()));
        assertEquals("10001", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
    }

    /** An invite pushed while nobody is signed in waits, and is joined once the user signs in. */
    @Test
    public void anInvitePushedBeforeSignInIsJoinedAtSignIn() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.logout();
        AppStart.idle();
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("meetinginvite://invite?meetingNum=10003&credential=credential-10003"));

        ((IMeetingUIRouter) ModuleManager.getService("/yltalk/router")).handlePushIntent(push);
        AppStart.idle();
        assertNull(meetingScreen());

        account.loginByCommon("alice", "alice-pass", null);
        AppStart.idle();
        assertNotNull(meetingScreen());
        IdleMainLooper.until(() -> "10003".equals(ServiceManager.getActiveCall().getMeeting().getMeetingNumber()));
        assertEquals("10003", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
    }

    private Intent meetingScreen() {
        Intent meeting = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (MeetingCallActivity.class.getName().equals(i.getComponent().getClassName())) {
                meeting = i;
            }
        }
        return meeting;
    }
}
