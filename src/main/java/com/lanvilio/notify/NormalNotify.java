/*
 * Base for ordinary alert notifications on the shared CHANNEL_ID_NORMAL channel. On Android O and
 * later, the constructor creates that channel only if it does not exist yet. The channel gets
 * default importance, lights in the subclass color, vibration, bypass of Do Not Disturb, public
 * lock-screen content and the default notification sound. Subclasses supply the channel name and
 * the color.
 */
package com.lanvilio.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;

public abstract class NormalNotify extends AbsNotifyBuilder {

    public static final String NORMAL_CHANNEL_ID = "CHANNEL_ID_NORMAL";

    public NormalNotify(Context context) {
        super(context, NORMAL_CHANNEL_ID);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = AppWrapper.getApp().getSystemService(NotificationManager.class);
            // The early return means the first subclass to build the channel fixes its name and
            // color; later subclasses with other resources change nothing.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(NORMAL_CHANNEL_ID);
            if (notificationChannel != null) {
                return;
            }
            // channelNameResource is a subclass hook called from this constructor, before the
            // subclass's own fields are set.
            notificationChannel = new NotificationChannel(NORMAL_CHANNEL_ID, AppWrapper.getString(channelNameResource()), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(AppWrapper.getString(channelNameResource()));
            //是否开启指示灯
            notificationChannel.enableLights(true);
            //指示灯颜色
            notificationChannel.setLightColor(ContextCompat.getColor(AppWrapper.getApp(), colorResource()));
            //关闭桌面图标显示小圆点
            if (notificationChannel.canShowBadge()) {
                notificationChannel.setShowBadge(false);
            }
            //锁屏时显示通知内容
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            //开启绕过DND模式
            notificationChannel.setBypassDnd(true);
            //重要性设置
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);

            //设置通知出现时的震动
            notificationChannel.enableVibration(true);

            AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
            //设置音频用途为铃声
            audioAttributesBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
            //音频类型为提示音
            audioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
            audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_RING);
            AudioAttributes audioAttributes = audioAttributesBuilder.build();
            // 推送通知提示声音uri，这里使用系统提示音
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // On Android O and later the channel's sound and attributes govern playback, taking
            // precedence over the setSound call made on the builder.
            notificationChannel.setSound(soundUri, audioAttributes);
            //向通知管理中心注册改渠道
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    //主题名 展示在系统设置的通知设置里
    protected abstract int channelNameResource();
}
