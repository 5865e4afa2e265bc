package com.lanvilio.call;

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

import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/**
 * J134: a joined meeting keeps the app in the foreground with the call notification, for the
 * camera and microphone it may use; leaving the meeting stops the service.
 * The app binds the service and the bound instance enters the foreground (ShadowLocalServiceBinding
 * stands in for Android's binding).
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
    @After
    public void tearDown() throws Exception {
        AppStart.leave();
    }

    /** Whether the app asked for the given service among the next intents that the supplier hands out. */
    private static boolean asked(Supplier<Intent> next, Class<?> service) {
        for (Intent i; (i = next.get()) != null; ) {
            if (i.getComponent() != null && service.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aMeetingRunsInTheForegroundUntilLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NotificationManager nm = app.getSystemService(NotificationManager.class);

        AppStart.joinMeeting("10001");
        AppStart.idle();

        assertTrue(asked(shadowOf(app)::getNextStartedService, ForegroundService.class));
        Notification notification = shadowOf(nm).getNotification(ForegroundService.TALK_NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals(app.getString(R.string.tk_notification_text), notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(ForegroundService.hasStarted());

        AppStart.leave();
        assertTrue(asked(shadowOf(app)::getNextStoppedService, ForegroundService.class));
        assertFalse(ForegroundService.hasStarted());
    }
}
