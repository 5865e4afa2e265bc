/*
 * Singleton that owns the call notification channels and two lazily created TalkNotifyBuilder
 * instances. Its construction on first getInstance deletes four other channel ids and, on Android
 * O and later, creates two high-importance incoming channels and one min-importance talking
 * channel. Each builder is created on first use and then reused. The incoming builder is cancelled
 * before each new show; the talking notification is built and handed back for the caller to post.
 */
package com.lanvilio.mobile.phone.p2p.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.mobile.phone.p2p.action.RingAction;
import com.lanvilio.ui.phone.mobile.R;

public class TalkNotifyManager {

  private static TalkNotifyManager sManager;

  private TalkNotifyBuilder mIncomingNotify;
  private TalkNotifyBuilder mTalkingNotify;

  /**
   * Channels are set up once, here, so they exist before either builder posts anything.
   */
  private TalkNotifyManager() {
    addIncomingNotifyChannel();
    addForegroundNotifyChannel();
  }

  public static synchronized TalkNotifyManager getInstance() {
    if (sManager == null) {
      sManager = new TalkNotifyManager();
    }
    return sManager;
  }

  public void showIncomingNotification(String title, String text) {
    if (mIncomingNotify == null) {
      mIncomingNotify = new TalkNotifyBuilder(AppWrapper.getApp(), TalkNotifyBuilder.INCOMING_CHANNEL_ID);
    }
    // Cancels the previous incoming alert first, so its insistent sound stops before the new alert
    // starts.
    removeIncomingNotification();
    mIncomingNotify.showIncomingNotification(title, text);
  }

  public void removeIncomingNotification() {
    if (mIncomingNotify != null) {
      mIncomingNotify.cancel();
    }
  }

  public Notification getTalkingNotification() {
    if (mTalkingNotify == null) {
      mTalkingNotify = new TalkNotifyBuilder(AppWrapper.getApp(), TalkNotifyBuilder.TALKING_CHANNEL_ID);
    }
    return mTalkingNotify.createTalkingNotification();
  }

  public void removeTalkNotification() {
    if (mTalkingNotify != null) {
      mTalkingNotify.cancel();
    }
  }

  /**
   * Creates the talking builder if needed, so the id is available even before
   * getTalkingNotification has run.
   */
  public int getTalkingNotificationId() {
    if (mTalkingNotify == null) {
      mTalkingNotify = new TalkNotifyBuilder(AppWrapper.getApp(), TalkNotifyBuilder.TALKING_CHANNEL_ID);
    }
    return mTalkingNotify.getId();
  }


  /**
   * 添加渠道
   */
  private void addIncomingNotifyChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager mNM = AppWrapper.getApp().getSystemService(NotificationManager.class);
      // Removes four channel ids that this class does not create or use.
      mNM.deleteNotificationChannel("TALK_CHANNEL_ID");
      mNM.deleteNotificationChannel("FORE_CHANNEL_ID");
      mNM.deleteNotificationChannel("CHANNEL_ID_TALK");
      mNM.deleteNotificationChannel("90002");
      // Created only when absent; once a channel exists, Android keeps the user's settings and
      // ignores sound or vibration changes, so edits here reach only new installs or a new channel
      // id.
      NotificationChannel notifyChannel = mNM.getNotificationChannel(TalkNotifyBuilder.INCOMING_CHANNEL_ID);
      if (notifyChannel == null) {
        String versions = AppWrapper.getString(R.string.tk_notification_channel_name);
        notifyChannel =
            new NotificationChannel(TalkNotifyBuilder.INCOMING_CHANNEL_ID, versions, NotificationManager.IMPORTANCE_HIGH);
        notifyChannel.setDescription(AppWrapper.getString(R.string.tk_notification_channel_name));
        //是否开启通知指示灯
        notifyChannel.enableLights(true);
        //指示灯颜色
        notifyChannel.setLightColor(ContextCompat.getColor(AppWrapper.getApp(), com.lanvilio.basic.resource.R.color.colorPrimary));
        //是否在久按桌面图标时显示此渠道的通知
        if (notifyChannel.canShowBadge()) {
          notifyChannel.setShowBadge(false);
        }
        //设置是否允许通知在锁屏时显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          int visibilityNo = NotificationCompat.VISIBILITY_PUBLIC;
          notifyChannel.setLockscreenVisibility(visibilityNo);
        }
        //设置是否允许在免打扰模式下应用通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          notifyChannel.setBypassDnd(true);
        }
        //设置重要程度
        notifyChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        //设置震动
        notifyChannel.enableVibration(true);
        notifyChannel.setVibrationPattern(RingAction.RING_VIBRATE_PATTERN);
        //设置提示音
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
          attrBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
          attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
          attrBuilder.setLegacyStreamType(AudioManager.STREAM_RING);
          notifyChannel.setSound(Uri.parse("android.resource://" + AppWrapper.getApp().getPackageName() + "/"
              + R.raw.tk_income), attrBuilder.build());
        }
        //创建渠道
        mNM.createNotificationChannel(notifyChannel);
      }
      // Checked separately from the first channel; the early return skips only the creation of
      // this third-party channel.
      notifyChannel = mNM.getNotificationChannel(TalkNotifyBuilder.INCOMING_THIRD_CHANNEL_ID);
      if (notifyChannel != null) return;
      String versions = AppWrapper.getString(R.string.tk_notification_channel_name_third);
      notifyChannel =
          new NotificationChannel(TalkNotifyBuilder.INCOMING_THIRD_CHANNEL_ID, versions, NotificationManager.IMPORTANCE_HIGH);
      notifyChannel
          .setDescription(AppWrapper.getString(R.string.tk_notification_channel_name_third));
      //是否开启通知指示灯
      notifyChannel.enableLights(true);
      //指示灯颜色
      notifyChannel.setLightColor(ContextCompat.getColor(AppWrapper.getApp(), com.lanvilio.basic.resource.R.color.colorPrimary));
      //是否在久按桌面图标时显示此渠道的通知
      if (notifyChannel.canShowBadge()) {
        notifyChannel.setShowBadge(false);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        int visibilityNo = NotificationCompat.VISIBILITY_PUBLIC;
        notifyChannel.setLockscreenVisibility(visibilityNo);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        notifyChannel.setBypassDnd(true);
      }
      notifyChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
      notifyChannel.enableVibration(true);
      notifyChannel.setVibrationPattern(RingAction.RING_VIBRATE_PATTERN);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        attrBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
        attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_RING);
        notifyChannel.setSound(Uri.parse("android.resource://" + AppWrapper.getApp().getPackageName() + "/"
            + R.raw.tk_income), attrBuilder.build());
      }
      mNM.createNotificationChannel(notifyChannel);
    }
  }

  private void addForegroundNotifyChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Created without an existence check on every construction; for an existing id,
      // createNotificationChannel updates only a few fields, such as name and description.
      NotificationChannel notifyChannel = new NotificationChannel(TalkNotifyBuilder.TALKING_CHANNEL_ID, AppWrapper.getString(
          R.string.tk_foreground_channel_name), NotificationManager.IMPORTANCE_MIN);
      notifyChannel.setDescription(AppWrapper.getString(R.string.tk_foreground_channel_name));
      //是否开启通知指示灯
      notifyChannel.enableLights(false);
      //指示灯颜色
      notifyChannel.setLightColor(ContextCompat.getColor(AppWrapper.getApp(), com.lanvilio.basic.resource.R.color.colorPrimary));
      //是否在久按桌面图标时显示此渠道的通知
      notifyChannel.setShowBadge(false);
      //设置是否允许通知在锁屏时显示
      notifyChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
      notifyChannel.setBypassDnd(false);
      //设置重要程度
      notifyChannel.setImportance(NotificationManager.IMPORTANCE_MIN);
      //设置震动
      notifyChannel.enableVibration(false);
      //创建渠道
      NotificationManager mNM = AppWrapper.getApp().getSystemService(NotificationManager.class);
      mNM.createNotificationChannel(notifyChannel);
    }
  }

}
