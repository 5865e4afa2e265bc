package com.lanvilio.mobile.phone.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.basic.resource.R;

public class BadgeNotificationUtils {

    /**
     * Shows an unread-message notification with from as the title and content as the text. Tapping
     * it opens the main screen on tab 4.
     */
    public static void popUnreadMsg(Context context, int count, String from, String content) {
        BadgeNotificationHelper.ContentWrapper wrapper = new BadgeNotificationHelper.ContentWrapper() {
            @Override
            public Intent getSkipIntent() {
                return getMainSkipIntent(context);
            }

            @Override
            public String getNotificationTitle() {
                return from;
            }

            @Override
            public String getNotificationText() {
                return content;
            }

            @Override
            public int getSmallIcon() {
                return getDefaultIcon();
            }
        };
        pop(context, count, wrapper);
    }

    private static Intent getMainSkipIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("lanvilio://" + context.getPackageName() + "/main?tab=4"));
        YLog.i("BadgeNotificationUtils" , "intent data: " + intent.getData());
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP
        // removes activities above an existing instance of the target.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    public static void hide(Context context) {
        BadgeNotificationHelper.hide(context);
    }

    private static int getDefaultIcon() {
        return R.drawable.welcome_logo;
    }

    private static void pop(Context context, int count, BadgeNotificationHelper.ContentWrapper wrapper) {
        // The channel's visible name comes from a string resource.
        BadgeNotificationHelper.applyCountWithNotification(context, count,
                wrapper, AppWrapper.getString(com.lanvilio.ui.phone.mobile.R.string.tk_unread_channel_name));
    }
}
