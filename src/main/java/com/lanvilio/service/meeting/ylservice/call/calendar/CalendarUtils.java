package com.lanvilio.service.meeting.ylservice.call.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;

import java.util.List;
import java.util.TimeZone;

/**
 * Writes schedules into the system calendar as events with a reminder, in a local calendar of
 * this app, and removes them again.
 */
public class CalendarUtils {
    private static final String TAG = "CalendarUtils";
    private static final String CALENDAR_NAME = "lanvilio";
    private static final String CALENDAR_ACCOUNT_NAME = "lanvilio@meeting";
    private static final String CALENDAR_DISPLAY_NAME = "Meetings";

    public interface onCalendarRemindListener {
        enum Status {
            CALENDAR_ERROR,
            EVENT_ERROR,
            REMIND_ERROR
        }

        void onSuccess();

        void onFailed(Status error_code);
    }

    /** The id of this app's local calendar, created when missing; -1 if the provider refuses. */
    private static long checkAndAddCalendarAccount(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + " = ?",
                new String[]{CALENDAR_ACCOUNT_NAME}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /** Adds an event from start to end (ms) that reminds remindMinutes before it starts. */
    public static void addCalendarEventRemind(Context context, String title, String description, long start, long end,
                                              int remindMinutes, onCalendarRemindListener listener) {
        long calendarId = checkAndAddCalendarAccount(context);
        if (calendarId < 0) {
            listener.onFailed(onCalendarRemindListener.Status.CALENDAR_ERROR);
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            listener.onFailed(onCalendarRemindListener.Status.EVENT_ERROR);
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        if (context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
            listener.onFailed(onCalendarRemindListener.Status.REMIND_ERROR);
            return;
        }
        listener.onSuccess();
    }

    /** Removes every event of this app's calendar whose description holds the given text. */
    public static void deleteAllCalendarEventRemind(Context context, String description) {
        int rows = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.DESCRIPTION + " LIKE ? AND " + CalendarContract.Events.CALENDAR_ID + " = ?",
                new String[]{"%" + description + "%", String.valueOf(checkAndAddCalendarAccount(context))});
        YLog.i(TAG, "deleteAllCalendarEventRemind rows=" + rows);
    }

    /** Removes the events of the given schedules, matched by subject and start time. */
    public static void deleteCalendarEventRemind(Context context, List<SimpleEntity> schedules) {
        String calendarId = String.valueOf(checkAndAddCalendarAccount(context));
        for (SimpleEntity schedule : schedules) {
            int rows = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DTSTART + " = ? AND "
                            + CalendarContract.Events.CALENDAR_ID + " = ?",
                    new String[]{schedule.getSubject(), String.valueOf(schedule.getStartDateTime()), calendarId});
            YLog.i(TAG, "deleteCalendarEventRemind " + schedule.getPlanId() + " rows=" + rows);
        }
    }
}
