/*
 * Shows FileDownloader download state as a system notification that opens MainActivity when
 * tapped. The constructor builds one NotificationCompat.Builder, and every later show call reuses
 * it, so the icon and tap target are set once while progress and text change. show maps each
 * download status either to reposting the notification or to removing it. Both actions use the
 * base item's manager and id, so each item keeps its own notification slot.
 */
package com.zalmevel.app.businesskit.module.message.model;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.application.AppApplication;
import com.zalmevel.app.businesskit.module.main.MainActivity;
import com.zalmevel.app.imlib.utils.ResourcesUtils;
import com.zalmevel.app.util.utils.Utils;

public class NotificationItem extends BaseNotificationItem {
    private final NotificationCompat.Builder builder;

    public NotificationItem(int id, String title, String desc, String channelId) {
        super(id, title, desc);
        // A main-activity intent that targets MainActivity, wrapped in a PendingIntent with
        // request code 0 and FLAG_UPDATE_CURRENT.
        final Intent intent = Intent.makeMainActivity(new ComponentName(AppApplication.getInstance(), MainActivity.class));
        PendingIntent pendingIntent = Utils.getPendingIntent(AppApplication.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From API 26 a notification must name a channel, so channelId is used only there. Older
        // versions get lights and minimum priority set directly on the builder instead.
        if (Build.VERSION.SDK_INT >= 26) {
            this.builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), channelId);
        } else {
            this.builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext())
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_MIN);
        }
        this.builder.setContentTitle(getTitle())
                .setContentText(desc)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification_small);
    }

    @Override
    public void show(boolean statusChanged, int status, boolean isShowProgress) {
        // Only pending, progress and started post the notification. Error, paused, completed, warn
        // and retry all cancel it, so the progress set just before a cancel is never displayed.
        // Any other status leaves the builder and the notification untouched.
        switch (status) {
            case FileDownloadStatus.pending: {
                String desc = ResourcesUtils.getString(R.string.et_pending);
                // Pending shows an indeterminate bar whatever the current totals are.
                this.builder.setProgress(getTotal(), getSofar(), true);

                invalidateNotification(desc);
                break;
            }
            case FileDownloadStatus.progress: {
                final String desc = ResourcesUtils.getString(R.string.et_downloading);
                // The bar is determinate only when the total is known. For example, 40 of 100
                // draws a bar at 40 percent, while a total of 0 or less makes it indeterminate.
                this.builder.setProgress(getTotal(), getSofar(), getTotal() <= 0);

                invalidateNotification(desc);
                break;
            }
            case FileDownloadStatus.error: {
                String desc = ResourcesUtils.getString(R.string.et_error);
                this.builder.setProgress(getTotal(), getSofar(), false);

                cancelNotification();
                break;
            }
            case FileDownloadStatus.paused: {
                String desc = ResourcesUtils.getString(R.string.et_pause);
                this.builder.setProgress(getTotal(), getSofar(), false);

                cancelNotification();
                break;
            }
            case FileDownloadStatus.completed: {
                String desc = ResourcesUtils.getString(R.string.et_complete);
                this.builder.setProgress(getTotal(), getSofar(), false);
                cancelNotification();

                break;
            }
            case FileDownloadStatus.warn: {
                String desc = ResourcesUtils.getString(R.string.et_warn);
                // Warn resets the bar to an indeterminate one with no totals before cancelling.
                this.builder.setProgress(0, 0, true);
                cancelNotification();
                break;
            }
            case FileDownloadStatus.retry: {
                String desc = ResourcesUtils.getString(R.string.et_retry);
                this.builder.setProgress(getTotal(), getSofar(), true);
                cancelNotification();
                break;
            }
            case FileDownloadStatus.started: {
                String desc = ResourcesUtils.getString(R.string.et_start);
                this.builder.setProgress(getTotal(), getSofar(), true);
                invalidateNotification(desc);

                break;
            }
        }
    }

    private void invalidateNotification(String desc) {
        // The constructor's desc is replaced here by the status text, and the title is reapplied
        // from getTitle before building.
        this.builder.setContentTitle(getTitle())
                .setContentText(desc);
        final Notification notification = this.builder.build();
        getManager().notify(getId(), notification);

    }

    private void cancelNotification() {
        // Only the posted notification is removed. The builder keeps its progress and text for any
        // later show call.
        getManager().cancel(getId());
    }
}
