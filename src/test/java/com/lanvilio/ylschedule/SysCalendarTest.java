package com.lanvilio.ylschedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.IntSupplier;

import standin.device.CalendarProvider;

/**
 * J69: once the schedule service copies schedules into the system calendar, a meeting booked for
 * tomorrow is there as an event with a reminder, and leaves it when the booking is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SysCalendarTest {

    @Test
    public void aBookedMeetingIsCopiedIntoTheCalendarUntilDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        AppStart.awaitSdk();
        IScheduleServiceRouter schedule = ModuleManager.getService(IScheduleServiceRouter.PATH);
        schedule.initSysCalendar();

        assertEquals(Boolean.TRUE, ScheduleServiceRouterTest.book(schedule, "Calendar review",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L))));

        awaitCount(1, () -> count(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.TITLE + " = ?", "Calendar review"));
        String eventId;
        try (Cursor event = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.TITLE + " = ?", new String[]{"Calendar review"}, null)) {
            event.moveToFirst();
            eventId = event.getString(0);
        }
        awaitCount(1, () -> count(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID + " = ?", eventId));

        String planId = planIdOf(schedule);
        AtomicReference<Boolean> deleted = new AtomicReference<>();
        schedule.deleteSerialSchedulePlan(planId, new CallBack<Boolean, String>() {
            @Override
            public void onSuccess(Boolean ok) {
                deleted.set(ok);
            }
        });
        IdleMainLooper.until(() -> deleted.get() != null);
        awaitCount(0, () -> count(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.TITLE + " = ?", "Calendar review"));
        schedule.unInitSysCalendar();
    }

    private static String planIdOf(IScheduleServiceRouter schedule) {
        for (com.lanvilio.ylservice.schedule.bean.SimpleEntity e : schedule.syncGetScheduleDetailList(0, Long.MAX_VALUE)) {
            if ("Calendar review".equals(e.getSubject())) {
                return e.getPlanId();
            }
        }
        return null;
    }

    private static int count(android.net.Uri uri, String selection, String arg) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection,
                arg == null ? null : new String[]{arg}, null)) {
            return cursor == null ? -1 : cursor.getCount();
        }
    }

    /** The calendar is rewritten on a worker thread, at most once a second. */
    private static void awaitCount(int expected, IntSupplier count) throws InterruptedException {
        for (int i = 0; i < 100 && count.getAsInt() != expected; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertEquals(expected, count.getAsInt());
    }
}
