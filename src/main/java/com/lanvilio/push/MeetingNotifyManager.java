/*
 * Shows and cancels meeting-invite notifications and registers the notification channels they post
 * to. A lazily created process-wide instance creates the channels in its constructor, so they
 * exist before any instance method can post to them. An invite first clears the incoming
 * notification held by the UI module and this class's own full-screen one. It then either reuses
 * one TalkNotifyBuilder bound to the invite channel, or posts a fresh TalkNormalNotify that stays
 * tracked in a map until removeMeetingNotification cancels them all.
 */
package com.lanvilio.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.yltalk.R;

import java.util.HashMap;
import java.util.Map;

public class MeetingNotifyManager{

    private static MeetingNotifyManager sManager;

    /**
     * Synchronized so that concurrent first calls build a single instance, which registers the
     * channels once per process.
     */
    public static synchronized MeetingNotifyManager getInstance() {
        if (sManager == null) {
            sManager = new MeetingNotifyManager();
        }
        return sManager;
    }

    private MeetingNotifyManager() {
        addIncomingNotifyChannel();
        addForegroundNotifyChannel();
    }

    /**
     * Normal invite notifications keyed by their id. A notify whose id is already present replaces
     * that map entry, and only entries still in the map are cancelled by
     * removeMeetingNotification.
     */
    private final Map<Integer, TalkNormalNotify> mCommonNotifyMap = new HashMap<>();
    /**
     * Created on the first full-screen invite and reused afterwards, always bound to the invite
     * channel.
     */
    private TalkNotifyBuilder mIncomingNotify;

    /**
     * The UI module's incoming notification and this class's own are both cleared before anything
     * is decided, so an invite removes them even when it is then suppressed.
     */
    public void showMeetingInviteNotification(String title, String content, boolean fullScreen) {
        IPhoneUIRouter uiRouter = (IPhoneUIRouter) ModuleManager.getService("/uiphone/ui");
        if (uiRouter != null) {
            uiRouter.removeIncomingNotification();
        }
        removeIncomingNotification();

        IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // The invite is suppressed only when isUc() is true, the account service is available, and
        // that service reports call notifications disabled. A missing service lets the invite
        // through.
        if (BuildConfigInfo.getInstance().isUc() && service != null && !service.isEnableNotifyCall()) {
            YLog.i("TalkNotifyManager", "can not show notification,talk push enable");
            return;
        }
        // When fullScreen is true, the reused TalkNotifyBuilder shows the invite. When it is
        // false, a new TalkNormalNotify is built on each call and recorded so it can be cancelled
        // later.
        if (fullScreen) {
            if (mIncomingNotify == null) {
                mIncomingNotify = new TalkNotifyBuilder(AppWrapper.getApp(), TalkNotifyBuilder.INCOMING_CHANNEL_INVITE);
            }
            mIncomingNotify.showMeetingInviteNotification(title, content);
        } else {
            removeIncomingNotification();//移除其它类型的消息通知
            TalkNormalNotify notify = new TalkNormalNotify(AppWrapper.getApp());
            notify.showMeetingInviteNotification(title, content);
            mCommonNotifyMap.put(notify.getId(), notify);
        }
    }


    /**
     * Cancels only the full-screen invite. Before the first one has been shown the builder is
     * still null, so this does nothing.
     */
    public void removeIncomingNotification() {
        if (mIncomingNotify != null) {
            mIncomingNotify.cancel();
        }
    }

    /**
     * Cancels every tracked normal invite and empties the map, so a second call does nothing.
     */
    public void removeMeetingNotification() {
        for (TalkNormalNotify notify : mCommonNotifyMap.values()) {
            notify.cancel();
        }
        mCommonNotifyMap.clear();
    }

    /**
     * The app cannot change a channel's sound, importance or vibration once the channel exists, so
     * each channel is configured only when getNotificationChannel returns null. Editing these
     * settings here has no effect on devices where the channel already exists.
     */
    private void addIncomingNotifyChannel() {
        if (android.os.Build.VERSION.SDK_INT >= 26) {// 8.0 及以上需要通知渠道；先删除旧渠道，再创建邀请渠道和第三方来电渠道
            NotificationManager mNotMag = AppWrapper.getApp().getSystemService(NotificationManager.class);
            // Removes four channel ids, none of which is one of the three channels created in this
            // class.
            mNotMag.deleteNotificationChannel("TALK_CHANNEL_ID");
            mNotMag.deleteNotificationChannel("FORE_CHANNEL_ID");
            mNotMag.deleteNotificationChannel("CHANNEL_ID_TALK");
            mNotMag.deleteNotificationChannel("90002");
            NotificationChannel channel = mNotMag.getNotificationChannel(TalkNotifyBuilder.INCOMING_CHANNEL_INVITE);
            if (channel == null) {
                channel = new NotificationChannel(TalkNotifyBuilder.INCOMING_CHANNEL_INVITE, AppWrapper.getString(R.string.tk_meeting_invite_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(AppWrapper.getString(R.string.tk_meeting_invite_notification_channel_name));
                channel.enableLights(true);
                channel.setLightColor(ContextCompat.getColor(AppWrapper.getApp(), com.lanvilio.basic.resource.R.color.colorPrimary));
                if (channel.canShowBadge()) {
                    channel.setShowBadge(false);//是否在久按桌面图标时显示此渠道的通知,针对应用图标角标作用
                }
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//是否在锁屏上显示
                channel.setBypassDnd(true);
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.setVibrationPattern(TalkNotifyBuilder.RING_VIBRATE_PATTERN);

                // Ringtone usage combined with the ring legacy stream makes the channel sound
                // follow ringer volume. FLAG_AUDIBILITY_ENFORCED is set only on this invite
                // channel, not on the third channel below.
                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                //设置渠道音频用于什么类型
                builder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
                builder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
                builder.setLegacyStreamType(AudioManager.STREAM_RING);
                builder.setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED);
                Uri defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppWrapper.getApp().getPackageName() + "/" + R.raw.tk_invite);
                channel.setSound(defaultSoundUri, builder.build());
                mNotMag.createNotificationChannel(channel);
            }
            // The second channel is configured like the invite channel except for its sound,
            // tk_income, and the absence of the audibility flag.
            channel = mNotMag.getNotificationChannel(TalkNotifyBuilder.INCOMING_THIRD_CHANNEL_ID);
            if (channel == null) {
                channel = new NotificationChannel(TalkNotifyBuilder.INCOMING_THIRD_CHANNEL_ID, AppWrapper.getString(R.string.tk_notification_channel_name_third), NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(AppWrapper.getString(R.string.tk_notification_channel_name_third));
                channel.enableLights(true);
                channel.setLightColor(ContextCompat.getColor(AppWrapper.getApp(), com.lanvilio.basic.resource.R.color.colorPrimary));
                if (channel.canShowBadge()) {
                    channel.setShowBadge(false);//是否在久按桌面图标时显示此渠道的通知,针对应用图标角标作用
                }
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//是否在锁屏上显示
                channel.setBypassDnd(true);
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.setVibrationPattern(TalkNotifyBuilder.RING_VIBRATE_PATTERN);

                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                builder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
                builder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
                builder.setLegacyStreamType(AudioManager.STREAM_RING);

                Uri defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppWrapper.getApp().getPackageName() + "/" + R.raw.tk_income);
                channel.setSound(defaultSoundUri, builder.build());
                mNotMag.createNotificationChannel(channel);//创建渠道
            }
        }
    }

    /**
     * Unlike the channels above, this one is created on every construction without a lookup first.
     * Recreating an existing channel only updates its name and description, so its other settings
     * stay as they were when it was first created.
     */
    private void addForegroundNotifyChannel() {
        if (android.os.Build.VERSION.SDK_INT >= 26) {// 8.0 及以上需要通知渠道
            // IMPORTANCE_MIN, with lights, vibration and badge off, keeps notifications on this
            // channel silent and out of the status bar.
            NotificationChannel channel = new NotificationChannel(TalkNotifyBuilder.TALKING_CHANNEL_ID, AppWrapper.getString(R.string.tk_foreground_channel_name), NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(AppWrapper.getString(R.string.tk_foreground_channel_name));
            channel.enableLights(false);
            channel.setLightColor(ContextCompat.getColor(AppWrapper.getApp(), com.lanvilio.basic.resource.R.color.colorPrimary));
            channel.setShowBadge(false);//是否在久按桌面图标时显示此渠道的通知
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//是否在锁屏上显示
            channel.setBypassDnd(false);//设置是否可以绕过，请勿打扰模式
            channel.enableVibration(false);//设置是否应在此频道发布的通知时震动。
            channel.setImportance(NotificationManager.IMPORTANCE_MIN);
            NotificationManager mNotMag = AppWrapper.getApp().getSystemService(NotificationManager.class);
            mNotMag.createNotificationChannel(channel);//创建渠道
        }
    }
}
