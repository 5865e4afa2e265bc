/*
 * Provides the single ongoing notification for the app's foreground service on the app_service
 * channel. getInstance builds it lazily, once. It adds a Close action that broadcasts
 * AppService.ACTION_CLOSE to this package, a tap that opens the launcher activity, and no sound or
 * vibration. On Android O and later, the constructor also registers a silent channel with minimum
 * importance. getNotification builds from the shared instance when that instance exists.
 */
package com.lanvilio.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ApkUtil;
import com.lanvilio.common.extend.R;

public class AppNotify extends AbsNotifyBuilder {
    public static final String CHANNEL_ID = "app_service";

    /**
     * Set on the first getInstance call and reused afterwards, so the notification id stays the
     * same for the process.
     */
    private static AppNotify mNotifyBuilder = null;

    /**
     * Must be assigned before the first getInstance call, because the base constructor reads them
     * through iconResource and colorResource.
     */
    public static int smallIconRes = 0;
    public static int colorRes = 0;

    public static AppNotify getInstance(Context context) {
        if (mNotifyBuilder == null) {
            Context appContext = context.getApplicationContext();
            mNotifyBuilder = new AppNotify(appContext);
            // 隐藏前台服务通知
            Intent closeIntent = new Intent(AppService.ACTION_CLOSE);
            // Setting the package keeps the broadcast inside this app, where AppService's receiver
            // listens for ACTION_CLOSE.
            closeIntent.setPackage(AppWrapper.getApp().getPackageName());
            // From Android S, PendingIntents must declare mutability, so IMMUTABLE is added there;
            // UPDATE_CURRENT refreshes an existing matching PendingIntent.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(appContext,
                    0, closeIntent, flag);
            NotificationCompat.Action.Builder closeAction =
                    new NotificationCompat.Action.Builder(0, appContext.getString(R.string.app_service_close), cancelPendingIntent);
            PackageManager packageManager = appContext.getPackageManager();
            Intent resultIntent = packageManager.getLaunchIntentForPackage(appContext.getPackageName());
            PendingIntent resultPendingIntent = null;
            // getLaunchIntentForPackage can return null when there is no launcher activity; in
            // that case the content intent stays null.
            if (resultIntent != null) {
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                resultPendingIntent = PendingIntent.getActivity(appContext,
                        0, resultIntent, flag);
            }

            mNotifyBuilder.setAutoCancel(false)
                    .setContentTitle(appContext.getString(R.string.app_running))
                    .setOngoing(true)
                    .addAction(closeAction.build())
                    .setSound(null)
                    .setVibrate(null)
                    .setContentIntent(resultPendingIntent)
                    .setShowWhen(true);
        }
        return mNotifyBuilder;
    }


    private AppNotify(Context context) {
        super(context, CHANNEL_ID);
        // Notification channels exist only from Android O; below that the builder is used without
        // a channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = AppWrapper.getApp().getSystemService(NotificationManager.class);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, ApkUtil.getAppName(context), NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            // 关闭桌面图标显示小圆点
            notificationChannel.setShowBadge(false);
            notificationChannel.setName(context.getString(R.string.app_notify));
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            // 关闭绕过DND模式
            notificationChannel.setBypassDnd(false);
            notificationChannel.setVibrationPattern(null);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);

            notificationChannel.setImportance(NotificationManager.IMPORTANCE_MIN);
            //向通知管理中心注册改渠道
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Builds from the singleton rather than from this, though the two are the same object once
     * getInstance has run; otherwise it returns a blank Notification.
     */
    @Override
    public Notification getNotification() {
        if (mNotifyBuilder != null){
            return mNotifyBuilder.build();
        }
        return new Notification();
    }


    @Override
    protected int iconResource() {
        return smallIconRes;
    }

    @Override
    protected int colorResource() {
        return colorRes;
    }
}
