/*
 * Builds two call notifications on top of AbsNotifyBuilder: an insistent incoming-call alert,
 * which it posts directly, and an ongoing in-call notification, which it returns to the caller.
 * The tap target of the incoming alert depends on whether the app has exited: the package launch
 * intent after exit, otherwise PhoneCallActivity started from the top activity. The tap target of
 * the in-call notification depends on the current phone UI state.
 */
package com.lanvilio.mobile.phone.p2p.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.basic.resource.R;
import com.lanvilio.mobile.phone.p2p.action.RingAction;
import com.lanvilio.mobile.phone.p2p.ui.PhoneCallActivity;
import com.lanvilio.notify.AbsNotifyBuilder;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.ActivityStackManager;

public class TalkNotifyBuilder extends AbsNotifyBuilder {
  /**
   * Channel ids created by TalkNotifyManager; the incoming and talking ids are passed to this
   * constructor as the builder id.
   */
  public static final String INCOMING_CHANNEL_ID = "CHANNEL_ID_INCOMING";
  public static final String INCOMING_THIRD_CHANNEL_ID = "90001";

  public static final String TALKING_CHANNEL_ID = "CHANNEL_ID_FORE";

  public TalkNotifyBuilder(Context ctx, String id) {
    super(ctx, id);
  }

  @Override
  protected int iconResource() {
    return com.lanvilio.basic.resource.R.drawable.welcome_logo;
  }

  @Override
  protected int colorResource() {
    return R.color.colorPrimary;
  }

  public void showIncomingNotification(String title, String text) {
    Intent intent;
    ActivityStackManager activityManger = ActivityStackManager.getInstance();
    // After the app has exited, the package launch intent replaces the call screen;
    // getLaunchIntentForPackage can return null, which produces a null PendingIntent below and so
    // no tap action.
    if (activityManger.hasExitApp()) {
      String pkgName = AppWrapper.getApp().getPackageName();
      PackageManager pm = AppWrapper.getApp().getPackageManager();
      intent = pm.getLaunchIntentForPackage(pkgName);
    } else {
      intent = new Intent();
      intent.setClass(activityManger.getTopActivity(), PhoneCallActivity.class);
    }
    int flag = PendingIntent.FLAG_UPDATE_CURRENT;
    // Android 12 and later require a PendingIntent to declare its mutability, so FLAG_IMMUTABLE is
    // added there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      flag |= PendingIntent.FLAG_IMMUTABLE;
    }
    PendingIntent pendingIntent = intent == null ? null
        : PendingIntent.getActivity(AppWrapper.getApp(), 0, intent, flag);
    // An empty title falls back to the text, so the tip string is formatted with the text instead.
    if (TextUtils.isEmpty(title)) {
      title = text;
    }
    String tip = AppWrapper.getString(com.lanvilio.ui.phone.mobile.R.string.tk_incoming_push_tip, title);
    createBuilder(title, tip, pendingIntent, tip, true);
    // Sound, vibration and priority set on the builder take effect before Android O; from O onward
    // the channel's own settings govern them.
    setSound(Uri.parse("android.resource://" + AppWrapper.getApp().getPackageName() + "/"
            + com.lanvilio.ui.phone.mobile.R.raw.tk_income), AudioManager.STREAM_RING)
        .setPriority(NotificationCompat.PRIORITY_MAX).setVibrate(RingAction.RING_VIBRATE_PATTERN)
        .setAutoCancel(true).setShowWhen(true).setWhen(System.currentTimeMillis()).setCategory(
            NotificationCompat.CATEGORY_CALL).setNumber(1);
    Notification notification = build();
    // On these two models the flags are replaced and the notification only auto-cancels.
    // Elsewhere FLAG_INSISTENT is added to the builder's flags and repeats the sound until the
    // notification is cancelled or opened.
    if ((DevType.isOppo() && "PDBM00".equalsIgnoreCase(Build.MODEL)) || (DevType.isXiaoMi() && "Redmi 5 Plus".equalsIgnoreCase(Build.MODEL))) {
      notification.flags = Notification.FLAG_AUTO_CANCEL;
    } else {
      notification.flags |= Notification.FLAG_INSISTENT;
    }
    // Posting again with the same builder id replaces the previous incoming notification instead
    // of adding another.
    mNM.notify(getId(), notification);
  }

  public Notification createTalkingNotification() {
    // Before Android O an empty Notification is returned and no builder is used.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return new Notification();
    }
    int flag = PendingIntent.FLAG_UPDATE_CURRENT;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      flag |= PendingIntent.FLAG_IMMUTABLE;
    }
    PendingIntent pendingIntent;
    // Incoming, outgoing and established states open PhoneCallActivity on tap; IDLE returns an
    // empty Notification; any other state builds a notification with no tap action.
    switch (PhoneUIController.getInstance().getPhoneUiState()) {
      case PHONE_INCOMING:
      case PHONE_OUTGOING:
      case PHONE_ESTABLISH:
        Intent fullscreenIntent = new Intent(AppWrapper.getApp(), PhoneCallActivity.class);
        pendingIntent =
            PendingIntent.getActivity(AppWrapper.getApp(), 0, fullscreenIntent, flag);
        break;
      case IDLE:
        return new Notification();
      default:
        pendingIntent = null;
        break;
    }
    createBuilder(null, AppWrapper.getString(com.lanvilio.ui.phone.mobile.R.string.tk_notification_text), pendingIntent, "", false);
    // Ongoing and not auto-cancelled, so tapping it does not remove it.
    setAutoCancel(false);
    setOngoing(true);
    setPriority(NotificationCompat.PRIORITY_MAX);
    return build();
  }
}
