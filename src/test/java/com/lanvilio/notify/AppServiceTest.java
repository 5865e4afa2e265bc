package com.lanvilio.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.lanvilio.call.AppStart;
import com.lanvilio.common.extend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * J3: once the SDK is up the host app keeps itself in the SDK's foreground service; the close action
 * of its notification takes the notification away and leaves the service running, and the restart
 * broadcast brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {

    @Test
    public void theStartKeepsTheAppInTheForeground() throws Exception {
        AppStart.awaitSdk();
        AppStart.idle();
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        int id = AppNotify.getInstance(app).getId();
        Notification shown = notifications.getNotification(id);
        assertTrue(AppService.hasStarted());
        assertEquals(app.getString(R.string.app_running), String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));

        shown.actions[0].actionIntent.send();
        AppStart.idle();
        assertNull(notifications.getNotification(id));
        assertTrue(AppService.hasStarted());

        app.sendBroadcast(new Intent("foreground.service.action.restart").setPackage(app.getPackageName()));
        AppStart.idle();
        assertEquals(app.getString(R.string.app_running),
                String.valueOf(notifications.getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(AppService.hasStarted());
    }
}
