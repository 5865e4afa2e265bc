package com.lanvilio.base.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification checks.
 */
public class NotificationHelper {

    /** Whether the user lets this app post notifications. */
    public static boolean checkNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
