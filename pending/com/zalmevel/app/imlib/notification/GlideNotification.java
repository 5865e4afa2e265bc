/*
 * Holds what is needed to post one message notification under a fixed id, plus a Glide bitmap
 * target that posts it with a loaded avatar. renderIcon posts straight away with no large icon: to
 * the in-app banner when isOnlineNew is set, or to the system tray otherwise. The target's
 * callbacks post the tray notification with the loaded bitmap, or with the chat target's
 * placeholder resource if loading fails. onDismissed clears that target through Glide.
 */
package com.zalmevel.app.imlib.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zalmevel.app.imlib.utils.LogUtils;

public class GlideNotification {
    private final Context context;
    private final int id;
    private MessageNotificationContent content;
    /**
     * When true, renderIcon routes to the in-app banner, which takes a plain Intent rather than
     * the PendingIntent.
     */
    private boolean isOnlineNew;

    GlideNotification(Context context, int id, MessageNotificationContent content) {
        this.context = context;
        this.id = id;
        this.content = content;
        this.isOnlineNew = false;
    }

    GlideNotification(Context context, int id, MessageNotificationContent content,boolean isOnlineNew) {
        this.context = context;
        this.id = id;
        this.content = content;
        this.isOnlineNew = isOnlineNew;
    }

    void renderIcon() {
        LogUtils.d("IM_NOTIFICATION", "GlideNotification ----> renderIcon");
        String category;
        // Type 2 maps to the reminder category and every other type to msg; unlike the manager's
        // bitmap path, type 3 is not mapped to call here.
        if (content != null && content.getType() == 2) {
            category = "reminder";
        } else {
            category = "msg";
        }
        if (isOnlineNew){
            MessageNotificationManager.showNewCustomOnlineNotification(context, null, id, content.getTitle(), content.getContent(), content.getIntent(),category);
        } else {
            MessageNotificationManager.showNotification(context, null, id, content.getTitle(), content.getContent(), content.getPendingIntent(), category);
        }
    }

    void onDismissed() {
        // Clearing through Glide cancels any pending load into target and releases its resource;
        // onLoadCleared then runs and does nothing.
        Glide.with(context).clear(target);
    }

    private final Target<Bitmap> target = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            LogUtils.d("IM_NOTIFICATION", "GlideNotification ----> onResourceReady");
            String category = "msg";
            if (content != null && content.getType() == 2) {
                category = "reminder";
            }
            MessageNotificationManager.showNotification(context, resource, id, content.getTitle(),
                    content.getContent(), content.getPendingIntent(), category);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            String category = "msg";
            if (content != null && content.getType() == 2) {
                category = "reminder";
            }
            // The fallback icon is decoded from the drawable resource id that the chat target
            // supplies as its placeholder.
            MessageNotificationManager.showNotification(context, BitmapFactory.decodeResource(context.getResources(), content.getChatTarget().getPlaceholder()),
                    id, content.getTitle(), content.getContent(), content.getPendingIntent(), category);
        }
    };

}
