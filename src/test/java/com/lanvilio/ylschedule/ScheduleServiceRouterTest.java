package com.lanvilio.ylschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** J61: a booked meeting is listed on its day through "/schedule/service", and no more once deleted. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleServiceRouterTest {

    @Test
    public void aBookedMeetingIsListedOnItsDayUntilDeleted() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        IScheduleServiceRouter schedule = ModuleManager.getService(IScheduleServiceRouter.PATH);
        PlanInfoEntity plan = new PlanInfoEntity();
        plan.setSubject("Weekly review");
        plan.setStartDate("2026-12-16");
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
        idleUntil(() -> booked.get() != null);
        assertEquals(Boolean.TRUE, booked.get());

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
        idleUntil(() -> deleted.get() != null);
        assertTrue(list(schedule, day, day + 24 * 3600 * 1000L - 1).isEmpty());
    }

    private static List<SimpleEntity> list(IScheduleServiceRouter schedule, long from, long to) throws Exception {
        AtomicReference<List<SimpleEntity>> result = new AtomicReference<>();
        schedule.getScheduleListWithoutRecurrence(from, to, new CallBack<List<SimpleEntity>, Void>() {
            @Override
            public void onSuccess(List<SimpleEntity> list) {
                result.set(new ArrayList<>(list));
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
    }
}
