/*
 * Base for the app's notification builders, built on NotificationCompat.Builder. Each instance
 * takes a unique id from a shared atomic counter at construction, sets its icon, color and default
 * sound from subclass hooks, and keeps a NotificationManagerCompat so it can cancel by that id.
 * Callers refill it through createBuilder or update, which record the texts and return the builder
 * or a built Notification.
 */
package com.lanvilio.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbsNotifyBuilder extends NotificationCompat.Builder {

    private static final String TAG = "AbsNotifyBuilder";

    /**
     * Shared by the constructor and incrementAndGetNotifyId, so ids from either source never
     * repeat within the process; the first id handed out is 1.
     */
    private static final AtomicInteger ID_DEFAULT = new AtomicInteger(0);

    private final int mId;
    protected Context mContext;
    protected NotificationManagerCompat mNM;
    protected String mTitle;
    protected String mSubTitle;
    protected String mState;

    public static int incrementAndGetNotifyId() {
        return ID_DEFAULT.incrementAndGet();
    }

    public AbsNotifyBuilder(Context context, String countName) {
        super(context, countName);
        mId = ID_DEFAULT.incrementAndGet();
        mContext = context;
        // These subclass hooks run before the subclass constructor body, so iconResource and
        // colorResource must not depend on subclass instance fields.
        setSmallIcon(this.iconResource());
        setColor(mContext.getResources().getColor(colorResource()));
        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mNM = NotificationManagerCompat.from(context.getApplicationContext());
    }

    public void cancel() {
        mNM.cancel(getId());
    }

    public int getId() {
        return mId;
    }

    public Notification update(final String title, final String subTitle,
                               final PendingIntent intent, String state, boolean fullScreenIntent) {
        return createBuilder(title, subTitle, intent, state, fullScreenIntent).build();
    }

    /**
     * Overwrites the title, text, time, content intent and ticker on each call, and returns this
     * same builder so callers can chain more setters before build.
     */
    public AbsNotifyBuilder createBuilder(final String title, final String subTitle,
                                          final PendingIntent intent, String state, boolean fullScreenIntent) {
        mTitle = title;
        mSubTitle = subTitle;
        mState = state;
        setOngoing(false);
        setAutoCancel(isAutoCancel());
        setContentTitle(title);
        setContentText(subTitle);
        setWhen(System.currentTimeMillis());
        setShowWhen(true);
        setContentIntent(intent);
        setSmallIcon(iconResource());
        setTicker(state);
        if (fullScreenIntent) {
            setFullScreenIntent(intent, true);
        }
        setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return this;
    }

    protected abstract int iconResource();

    protected boolean isAutoCancel() {
        return false;
    }

    protected abstract int colorResource();

    /**
     * Null-aware inequality: null to null counts as unchanged, while null to "a" or "a" to null
     * counts as changed.
     */
    protected boolean textChanged(String oldText, String newText) {
        if (oldText != null) {
            return !oldText.equals(newText);
        } else {
            return newText == null ? false : true;
        }
    }
}
