package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J134: a joined meeting keeps the app in the foreground with the call notification, for the
 * camera and microphone it may use; leaving the meeting stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {

    @After
    public void tearDown() throws Exception {
        AppStart.leave();
    }

    @Test
    public void aMeetingRunsInTheForegroundUntilLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The system creates the service and hands its binder to the app's start request (type "START_FOREGROUND",
        // no service type yet), as Android does on binding; Robolectric does neither.
        ForegroundService service = Robolectric.setupService(ForegroundService.class);
        IBinder binder = service.onBind(new Intent(app, ForegroundService.class).setType("START_FOREGROUND0"));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ForegroundService.class), binder);

        AppStart.joinMeeting("10001");
        AppStart.idle();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(app.getString(R.string.tk_notification_text), notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(ForegroundService.hasStarted());

        AppStart.leave();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(ForegroundService.class.getName(), stopped.getComponent().getClassName());
        assertFalse(ForegroundService.hasStarted());
    }
}
