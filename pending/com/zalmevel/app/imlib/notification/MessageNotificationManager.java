/*
 * Posts chat notifications either as system tray notifications on one shared channel or as in-app
 * banners through OnlineNotificationHelper. Both entry points take an id from the clock and record
 * it per message id, so a later message of type 10 reuses the earlier id and replaces that
 * notification. They then pick a path: an icon URL goes to GlideNotification, and a ready bitmap
 * is posted directly. When message detail is switched off in the cache, both paths replace the
 * title and text with generic values. Each entry point ends by updating the badge count through
 * WeaverIMClient.
 */
package com.zalmevel.app.imlib.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zalmevel.app.imlib.R;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetBusinessKitService;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.log.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MessageNotificationManager {
    public static final String CHANNEL_MESSAGE = "CHANNEL_MESSAGE";
    /**
     * Filled with the id of each posted non-type-10 message that has a message id; nothing in this
     * class removes entries, not even clearAllNotification.
     */
    public static final Map<String, Integer> msgIdNotificationIdMap = new HashMap<>();

    /**
     * Backs notificationId, where a conversation's index in this list is its id;
     * clearAllNotification empties it.
     */
    private static final List<ChatTarget> notificationChatTargetList = new ArrayList<>();

    public static void showNewOnlineNotification(Context context, MessageNotificationContent content) {
        if (content == null) {
            return;
        }
        int id = getUniqueId();
        String originalMsgID = content.getMsgId();
        if (!TextUtils.isEmpty(originalMsgID)) {
            // Type 10 looks up the id stored for the same message id, so the tray or banner entry
            // is replaced rather than duplicated; if none is stored, the fresh id is used and
            // nothing is recorded. Any other type records its id for such later updates.
            if (content.getMessageType() == 10) {
                Integer cacheID = msgIdNotificationIdMap.get(originalMsgID);
                if (cacheID != null) {
                    id = cacheID;
                }
            } else {
                msgIdNotificationIdMap.put(originalMsgID, id);
            }
        }
        // Foreground state decides the route in both icon cases: in-app banner when the app is in
        // front, tray otherwise.
        boolean isForeGround = AppActivityManager.getInstance().isForeground();
        // An icon URL goes through GlideNotification. Otherwise something is shown only when a
        // bitmap is present, and that bitmap is passed on as the icon. With neither, nothing is
        // shown.
        if (!TextUtils.isEmpty(content.getIcon())) {
            GlideNotification notification = new GlideNotification(context, id, content, isForeGround);
            notification.renderIcon();
        } else if (content.getBitmap() != null) {
            // Type 2 is a reminder, type 3 a call and all others msg; the value becomes the
            // notification category.
            String category = "msg";
            if (content.getType() == 2) {
                category = "reminder";
            } else if (content.getType() == 3) {
                category = "call";
            }
            if (isForeGround) {
                showNewCustomOnlineNotification(context, content.getBitmap(), id, content.getTitle(), content.getContent(), content.getIntent(), category);
            } else {
                showNotification(context, content.getBitmap(), id, content.getTitle(), content.getContent(), content.getPendingIntent(), category);
            }
        }
        WeaverIMClient.getInstance().updateHwBadgeNumber();
    }


    public static void showNotification(Context context, MessageNotificationContent content) {
        if (content == null) {
            return;
        }
        int id = getUniqueId();
        String originalMsgID = content.getMsgId();
        if (!TextUtils.isEmpty(originalMsgID)) {
            if (content.getMessageType() == 10) {
                Integer cacheID = msgIdNotificationIdMap.get(originalMsgID);
                if (cacheID != null) {
                    id = cacheID;
                }
            } else {
                msgIdNotificationIdMap.put(originalMsgID, id);
            }
        }
        // Same routing as the online variant but always to the tray, since GlideNotification is
        // built here with isOnlineNew false.
        if (!TextUtils.isEmpty(content.getIcon())) {
            GlideNotification notification = new GlideNotification(context, id, content);
            notification.renderIcon();
        } else if (content.getBitmap() != null) {
            String category = "msg";
            if (content.getType() == 2) {
                category = "reminder";
            } else if (content.getType() == 3) {
                category = "call";
            }
            showNotification(context, content.getBitmap(), id, content.getTitle(), content.getContent(), content.getPendingIntent(), category);
        }
        WeaverIMClient.getInstance().updateHwBadgeNumber();
    }

    /**
     * Formats the time of day as hours, minutes, seconds and milliseconds and parses the result as
     * a number: 09:05:03.123 gives "090503123", which is 90503123. The largest possible value,
     * 235959999, fits in an int.
     */
    public static int getUniqueId() {
        Date now = new Date();
        return Integer.parseInt(new SimpleDateFormat("HHmmssSSS", Locale.CHINA).format(now));
    }

    /**
     * Cancels every notification this app has posted, including ones not made here, and resets the
     * conversation list.
     */
    public static void clearAllNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        notificationChatTargetList.clear();
    }


    /**
     * Convenience overload that posts in the msg category.
     */
    public static void showNotification(Context context, Bitmap icon, int id, String title,
                                        String content, PendingIntent intent) {
        showNotification(context, icon, id, title, content, intent, "msg");
    }

    public static void showNewCustomOnlineNotification(Context context, Bitmap icon, int id, String title,
                                                       String content, Intent intent, String category) {
        // When the detail setting is off (it defaults to on), the title becomes the app name from
        // the business kit service, or "eteams" if no service loads, and the message becomes a
        // localized generic text with the literal as fallback.
        if (!AppCacheUtils.get("KEY_NOTIFICATION_SHOW_DETAIL", Boolean.valueOf(true))) {
            IGetBusinessKitService service = EmobileServiceLoader.load(IGetBusinessKitService.class);
            title = service != null ? service.getAppName() : "eteams";
            content = LanguageUtil.getTextFromId("119510", "您收到一条消息");
        }
        if (TextUtils.isEmpty(category)) {
            category = "msg";
        }
        // The banner receives only the title, the text and the intent that is started on tap.
        OnlineNotificationHelper.showOnlineMessageNofication(title, content, intent);
    }

    public static void showNotification(Context context, Bitmap icon, int id, String title,
                                        String content, PendingIntent intent, String category) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists does not
        // change its importance or lights, so these settings keep the values from the first post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @SuppressLint("WrongConstant") NotificationChannel channel = new NotificationChannel(CHANNEL_MESSAGE,
                    context.getString(R.string.et_notification_chat_message),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_MESSAGE);
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        // Same detail-hiding rule as the banner path; it runs after the large icon is set, so the
        // avatar still shows.
        if (!AppCacheUtils.get("KEY_NOTIFICATION_SHOW_DETAIL", Boolean.valueOf(true))) {
            IGetBusinessKitService service = EmobileServiceLoader.load(IGetBusinessKitService.class);
            title = service != null ? service.getAppName() : "eteams";
            content = LanguageUtil.getTextFromId("119510", "您收到一条消息");
        }
        if (TextUtils.isEmpty(category)) {
            category = "msg";
        }
        AppLog.i("notificationCategory", category);
        // BigTextStyle lets the expanded notification show the full text instead of one truncated
        // line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(content);
        // Auto-cancel removes the notification when tapped; DEFAULT_ALL requests default sound,
        // vibration and lights, which on API 26 and above are governed by the channel instead.
        builder.setSmallIcon(R.drawable.ic_notification_small)
                .setAutoCancel(true)
                .setCategory(category)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(intent)
                .setContentTitle(title)
                .setStyle(style)
                .setContentText(content);
        Notification notification = builder.build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Posting with an id that is already showing replaces that notification, which is what the
        // type-10 id reuse relies on.
        notificationManager.notify(id, notification);
    }

    /**
     * Gives each distinct conversation a stable index in insertion order, matched by the list's
     * equals; the first conversation gets 0.
     */
    private static int notificationId(ChatTarget conversation) {
        final List<ChatTarget> list = notificationChatTargetList;
        if (!list.contains(conversation)) {
            list.add(conversation);
        }
        return list.indexOf(conversation);
    }
}
