/*
 * Posts a normal, non-full-screen meeting invite through the NormalNotify base class, supplying
 * its icon, color and channel-name resources. Tapping or dismissing the notification sends the
 * same intent, aimed at the app's launch activity.
 */
package com.lanvilio.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanvilio.basic.resource.R;
import com.lanvilio.notify.NormalNotify;

public class TalkNormalNotify extends NormalNotify {
    public TalkNormalNotify(Context context) {
        super(context);
    }

    public void showMeetingInviteNotification(String ticker, String content) {
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (launchIntent != null) {
            // A PendingIntent that starts an activity from outside an activity context needs
            // FLAG_ACTIVITY_NEW_TASK.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        PendingIntent deleteIntent;
        PendingIntent contentIntent;
        int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 (API 31) and later reject a PendingIntent without an explicit mutability
        // flag, so FLAG_IMMUTABLE is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlag |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means each call updates one shared PendingIntent
        // instead of creating a new one. With no launch intent, both the content intent and the
        // delete intent are null.
        deleteIntent = contentIntent = launchIntent == null ? null : PendingIntent.getActivity(mContext, 0, launchIntent, pendingFlag);
        createBuilder(ticker, content, contentIntent, ticker, false);
        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), AudioManager.STREAM_RING)
                .setPriority(NotificationCompat.PRIORITY_MAX) // Heads-up Notification
                .setVibrate(TalkNotifyBuilder.RING_VIBRATE_PATTERN)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setDeleteIntent(deleteIntent)
                .setNumber(1);
        Notification notification = build();
        // FLAG_ONLY_ALERT_ONCE is added to the flags the builder set, which are kept.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        mNM.notify(getId(), notification);
    }

    @Override
    protected int iconResource() {
        return R.drawable.welcome_logo;
    }

    @Override
    protected int colorResource() {
        return R.color.colorPrimary;
    }

    @Override
    protected int channelNameResource() {
        return com.lanvilio.yltalk.R.string.com_notification_channel_name;
    }
}
