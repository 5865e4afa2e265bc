package com.lanvilio.mobile.phone.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanvilio.notify.AbsNotifyBuilder;

public class BadgeNotificationHelper {
    private static final String NOTIFICATION_CHANNEL = "com.lanvilio.vc.mobile";
    /**
     * The id of the notification last shown. Each pop cancels it and takes the next id of the app's
     * notification counter, which no other notification shares, so at most one of these
     * notifications stays up. The id is shared by all callers.
     */
    private static int sNotificationId;

    public interface ContentWrapper {
        Intent getSkipIntent();

        String getNotificationTitle();

        String getNotificationText();

        int getSmallIcon();

    }

    public static void pop(Context context, int count, ContentWrapper wrapper, String channelName) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(sNotificationId);
        // The old notification is cancelled and the id advanced before the intent is checked. A
        // null intent therefore clears the notification and shows nothing.
        sNotificationId = AbsNotifyBuilder.incrementAndGetNotifyId();
        Intent intent = wrapper.getSkipIntent();
        if (intent == null) {
            return;
        }
        PendingIntent pendingIntent;
        // Android 12 and later require a mutability flag. Request code 0 means every pop targets
        // the same PendingIntent slot for an equal intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(wrapper.getNotificationTitle())
                .setContentText(wrapper.getNotificationText())
                .setSmallIcon(wrapper.getSmallIcon())
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setNumber(count)
                .setAutoCancel(true);

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }

        // Notification channels exist from Android 8. Creating an existing channel again changes
        // only its display name, so doing it on every pop is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId(NOTIFICATION_CHANNEL);
        }

        Notification notification = builder.build();

        manager.notify(sNotificationId, notification);
    }

    public static void hide(Context context) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(sNotificationId);
    }

    /**
     * Always returns true, whether or not a notification was posted.
     */
    public static boolean applyCountWithNotification(Context context, int count, ContentWrapper
            wrapper, String channelName) {
        pop(context, count, wrapper, channelName);
        return true;
    }
}
