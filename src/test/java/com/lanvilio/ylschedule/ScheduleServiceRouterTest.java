package com.lanvilio.ylschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** J61: a booked meeting is listed on its day through "/schedule/service", and no more once deleted. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleServiceRouterTest {

    @Test
    public void aBookedMeetingIsListedOnItsDayUntilDeleted() throws Exception {
        IScheduleServiceRouter schedule = ModuleManager.getService(IScheduleServiceRouter.PATH);
        assertEquals(Boolean.TRUE, book(schedule, "Weekly review", "2026-12-16"));

        long day = new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-16").getTime();
        List<SimpleEntity> onTheDay = list(schedule, day, day + 24 * 3600 * 1000L - 1);
        assertEquals(1, onTheDay.size());
        assertEquals("Weekly review", onTheDay.get(0).getSubject());
        assertTrue(list(schedule, day + 24 * 3600 * 1000L, day + 48 * 3600 * 1000L).isEmpty());

        AtomicReference<Boolean> deleted = new AtomicReference<>();
        schedule.deleteSerialSchedulePlan(onTheDay.get(0).getPlanId(), new CallBack<Boolean, String>() {
            @Override
            public void onSuccess(Boolean ok) {
                deleted.set(ok);
            }
        });
        IdleMainLooper.until(() -> deleted.get() != null);
        assertTrue(list(schedule, day, day + 24 * 3600 * 1000L - 1).isEmpty());
    }

    /** Books a one-hour meeting at 10:00 on the day ("yyyy-MM-dd"); the service's answer. */
    static Boolean book(IScheduleServiceRouter schedule, String subject, String day) throws InterruptedException {
        PlanInfoEntity plan = new PlanInfoEntity();
        plan.setSubject(subject);
        plan.setStartDate(day);
        plan.setStartTime("10:00");
        plan.setDurationHour(1);
        plan.setJoinAutoMuteModeEntity(JoinAutoMuteModeEntity.CLOSE);
        AtomicReference<Boolean> booked = new AtomicReference<>();
        schedule.addSchedulePlan(plan, new CallBack<Boolean, String>() {
            @Override
            public void onSuccess(Boolean ok) {
                booked.set(ok);
            }
        });
        IdleMainLooper.until(() -> booked.get() != null);
        return booked.get();
    }

    /** This test's meetings listed in the range; other tests' bookings stay in the schedule stand-in. */
    private static List<SimpleEntity> list(IScheduleServiceRouter schedule, long from, long to) throws Exception {
        AtomicReference<List<SimpleEntity>> result = new AtomicReference<>();
        schedule.getScheduleListWithoutRecurrence(from, to, new CallBack<List<SimpleEntity>, Void>() {
            @Override
            public void onSuccess(List<SimpleEntity> list) {
                List<SimpleEntity> mine = new ArrayList<>();
                for (SimpleEntity meeting : list) {
                    if ("Weekly review".equals(meeting.getSubject())) {
                        mine.add(meeting);
                    }
                }
                result.set(mine);
            }
        });
        IdleMainLooper.until(() -> result.get() != null);
        return result.get();
    }
}
