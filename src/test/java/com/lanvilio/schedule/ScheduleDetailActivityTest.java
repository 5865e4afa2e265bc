package com.lanvilio.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.aqua.schedule.ExtensionType;
import com.lanvilio.aqua.schedule.MemberRole;
import com.lanvilio.aqua.schedule.RecurrenceType;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;
import com.lanvilio.ylschedule.IScheduleServiceRouter;
import com.lanvilio.ylservice.schedule.bean.MemberInfoEntity;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * J63: a booked meeting's detail shows its organiser and how it repeats, copies its number, joins it and deletes one occurrence;
 * J65: its Share window opens the live stream's code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailActivityTest {

    @Test
    public void theDetailCopiesTheNumberAndDeletesTheMeeting() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.initialize();
        account.loginByCommon("alice", "alice-pass", new CallBack<>() {});
        idleUntil(account::isLoggedIn);
        try {
            bookCopyAndDelete();
        } finally {
            AppStart.leave();
        }
    }

    private void bookCopyAndDelete() throws Exception {
        IScheduleServiceRouter schedule = ModuleManager.getService(IScheduleServiceRouter.PATH);
        // tomorrow and the day after, whenever this runs
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String first = format.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String second = format.format(calendar.getTime());
        PlanInfoEntity plan = new PlanInfoEntity();
        plan.setSubject("Design review");
        plan.setStartDate(first);
        plan.setStartTime("09:00");
        plan.setDurationHour(1);
        plan.setRecurrenceType(RecurrenceType.Daily);
        plan.setRecurrenceInterval(1);
        plan.setExtensionType(ExtensionType.Rtmp);
        plan.setRangeEndDate(second);
        MemberInfoEntity organizer = new MemberInfoEntity();
        organizer.setIdentifier("bob");
        organizer.setShowName("Bob");
        organizer.setRole(MemberRole.Organizer);
        plan.setParticipants(new ArrayList<>(List.of(organizer)));
        plan.setJoinAutoMuteModeEntity(JoinAutoMuteModeEntity.CLOSE);
        schedule.addSchedulePlan(plan, new CallBack<>() {});
        long day = format.parse(first).getTime();
        long nextDay = format.parse(second).getTime();
        SimpleEntity meeting = list(schedule, day).get(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class)
                .putExtra("param_key", ValueManager.getInstance().putTempValue(meeting));
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
        idleUntil(() -> false);
        // the organiser's detail is loaded, not closed, and his name in the directory replaces the one he was booked with
        assertFalse(detail.isFinishing());
        assertEquals("Bob Li", ((TextView) detail.findViewById(R.id.schedule_detail_meeting_present)).getText().toString());
        String frequency = ((TextView) detail.findViewById(R.id.schedule_detail_meeting_frequency)).getText().toString();
        assertTrue(frequency, frequency.startsWith("Every day (recurring)"));

        // More and Share open on a panel of their own, not over the screen; the live entry opens the live code (type 1)
        View window = detail.getWindow().getDecorView();
        AppStart.tap(window, detail.findViewById(R.id.iv_meeting_more));
        View cancel = AppStart.shown(window, "Cancel");
        assertNotNull(((View) cancel.getParent()).getBackground());
        AppStart.tap(window, cancel);
        AppStart.tap(window, detail.findViewById(R.id.tv_share));
        View live = AppStart.shown(window, "Live stream QR code");
        assertNotNull(((View) live.getParent()).getBackground());
        AppStart.tap(window, live);
        assertEquals(1, shadowOf(detail).getNextStartedActivity().getIntExtra("extra_arg2", -1));
        detail.findViewById(R.id.icon_font_copy_id).performClick();

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getText().toString();
        assertTrue(copied, copied.startsWith(String.format(detail.getString(R.string.schedule_detail_id), meeting.getConferenceNo()) + "\n"));

        // the booked number is joined
        detail.findViewById(R.id.video_call).performClick();
        idleUntil(() -> MeetingUiController.getInstance().getActiveMeetingId() != -1
                && meeting.getConferenceNo().equals(ServiceManager.getActiveCall().getMeeting().getMeetingNumber()));
        assertEquals(meeting.getConferenceNo(), ServiceManager.getActiveCall().getMeeting().getMeetingNumber());

        // one occurrence goes, the next day's stays
        detail.deleteSchedule(false);
        idleUntil(detail::isFinishing);
        assertTrue(detail.isFinishing());
        String number = meeting.getConferenceNo();
        assertEquals(0, list(schedule, day).stream().filter(m -> number.equals(m.getConferenceNo())).count());
        assertEquals(1, list(schedule, nextDay).stream().filter(m -> number.equals(m.getConferenceNo())).count());
    }

    /** This test's meetings listed on the day; other tests' bookings stay in the schedule stand-in. */
    private static List<SimpleEntity> list(IScheduleServiceRouter schedule, long day) throws Exception {
        AtomicReference<List<SimpleEntity>> result = new AtomicReference<>();
        schedule.getScheduleListWithoutRecurrence(day, day + 24 * 3600 * 1000L - 1, new CallBack<List<SimpleEntity>, Void>() {
            @Override
            public void onSuccess(List<SimpleEntity> list) {
                List<SimpleEntity> mine = new ArrayList<>();
                for (SimpleEntity meeting : list) {
                    if ("Design review".equals(meeting.getSubject())) {
                        mine.add(meeting);
                    }
                }
                result.set(mine);
            }
        });
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
