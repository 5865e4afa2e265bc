/*
 * Builds and posts the notification used for full-screen meeting invites, on a channel chosen by
 * the caller. It also holds the channel ids and the vibration pattern shared with the channel
 * setup and with the normal notify.
 */
package com.lanvilio.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanvilio.MeetingInviteActivity;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.basic.resource.R;
import com.lanvilio.notify.AbsNotifyBuilder;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.ActivityStackManager;

public class TalkNotifyBuilder extends AbsNotifyBuilder {
    public static final String INCOMING_THIRD_CHANNEL_ID = "90001";
    public static final String INCOMING_CHANNEL_INVITE = "CHANNEL_ID_INVITE";
    public static final String TALKING_CHANNEL_ID = "CHANNEL_ID_FORE";
    /**
     * Read as a delay followed by alternating on/off times in milliseconds: wait 2 s, vibrate 1 s,
     * pause 2 s, vibrate 1 s.
     */
    public static final long[] RING_VIBRATE_PATTERN = new long[]{2000, 1000, 2000, 1000};


    @Override
    protected int iconResource() {
        return R.drawable.welcome_logo;
    }

    @Override
    protected int colorResource() {
        return R.color.colorPrimary;
    }

    public TalkNotifyBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public void showMeetingInviteNotification(String ticker, String content) {
        // 应用已退出时拉起启动页，否则打开会议邀请页
        Intent launchIntent;

        if (ActivityStackManager.getInstance().hasExitApp()) {
            String packageName = AppWrapper.getApp().getPackageName();
            launchIntent = AppWrapper.getApp().getPackageManager().getLaunchIntentForPackage(packageName);

        } else {
            launchIntent = new Intent();
            // setClass takes only the package from the top activity, using it to build an explicit
            // component for MeetingInviteActivity.
            launchIntent.setClass(ActivityStackManager.getInstance().getTopActivity(), MeetingInviteActivity.class);
        }
        // FLAG_IMMUTABLE is added on API 31 and later, where a mutability flag is mandatory. With
        // request code 0, a later invite with an equal intent reuses and updates the existing
        // PendingIntent.
        int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlag |= PendingIntent.FLAG_IMMUTABLE;
        }
        // A null launch intent, which happens when the package has no launcher activity, leaves
        // the notification without a tap action.
        PendingIntent contentIntent = launchIntent == null ? null : PendingIntent.getActivity(AppWrapper.getApp(), 0, launchIntent, pendingFlag);

        createBuilder(ticker, content, contentIntent, ticker, true);
        // Before Android 8.0 there are no channels, so the sound and vibration set on this builder
        // are the ones that apply.
        setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppWrapper.getApp().getPackageName() + "/" + com.lanvilio.yltalk.R.raw.tk_invite), AudioManager.STREAM_RING)
                .setPriority(NotificationCompat.PRIORITY_MAX) // Heads-up Notification
                .setVibrate(RING_VIBRATE_PATTERN)
                .setAutoCancel(true)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setNumber(1);
        Notification notification = build();
        // On these two models the notification only auto-cancels. Elsewhere FLAG_INSISTENT repeats
        // the sound until the notification is cancelled or opened. The first assignment replaces the
        // builder's own flags.
        if ((DevType.isOppo() && "PDBM00".equalsIgnoreCase(Build.MODEL))
                || (DevType.isXiaoMi() && "Redmi 5 Plus".equalsIgnoreCase(Build.MODEL))) {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags |= Notification.FLAG_INSISTENT;
        }
        mNM.notify(getId(), notification);
    }
}
