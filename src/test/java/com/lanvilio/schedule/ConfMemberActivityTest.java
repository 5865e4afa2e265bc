package com.lanvilio.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;
import com.lanvilio.ylschedule.IScheduleServiceRouter;
import com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity;
import com.lanvilio.ylservice.schedule.bean.InterpreterLanguageEntity;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** J64: a booked meeting's members are counted in the member screen's title, its interpreters listed behind the detail's Interpretation row. */
@RunWith(RobolectricTestRunner.class)
public class ConfMemberActivityTest {

    @Test
    public void theMembersAndInterpretersOfABookedMeetingAreShown() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        IScheduleServiceRouter schedule = ModuleManager.getService(IScheduleServiceRouter.PATH);
        PlanInfoEntity plan = new PlanInfoEntity();
        plan.setSubject("Translated talk");
        // tomorrow, whenever this runs
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        plan.setStartDate(format.format(tomorrow.getTime()));
        plan.setStartTime("14:00");
        plan.setDurationHour(1);
        plan.setJoinAutoMuteModeEntity(JoinAutoMuteModeEntity.CLOSE);
        plan.setParticipants(new ArrayList<>(Arrays.asList(member("alice", 1), member("bob", 3), member("carol", 3))));
        plan.setEnableInterpretation(true);
        plan.setInterpreters(new ArrayList<>(Arrays.asList(interpreter("carol", "fr"), interpreter("bob", "de"))));
        schedule.addSchedulePlan(plan, new CallBack<>() {});
        SimpleEntity meeting = list(schedule, format.parse(plan.getStartDate()).getTime()).get(0);

        ConfMemberActivity members = Robolectric.buildActivity(ConfMemberActivity.class,
                new Intent().putExtra("KEY_SCHEDULEITEM", ValueManager.getInstance().putTempValue(meeting))).setup().get();
        idle();
        TextView title = members.findViewById(com.lanvilio.base.R.id.title);
        assertEquals(members.getString(R.string.schedule_detail_member_title) + " (3)", title.getText().toString());

        // the enterprise may interpret (schedule.properties): the detail's Interpretation row leads to both interpreters
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class,
                new Intent().putExtra("param_key", ValueManager.getInstance().putTempValue(meeting))).setup().get();
        idle();
        AppStart.tap(detail.getWindow().getDecorView(), detail.findViewById(R.id.layout_translation));
        InterpretersActivity interpreters = Robolectric.buildActivity(InterpretersActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        ListView list = interpreters.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
    }

    private static InterpreterInfoEntity interpreter(String id, String target) {
        InterpreterInfoEntity interpreter = new InterpreterInfoEntity();
        interpreter.setIdentifier(id);
        interpreter.setShowName(id);
        InterpreterLanguageEntity languages = new InterpreterLanguageEntity();
        languages.setSourceLanguage("en");
        languages.setTargetLanguage(target);
        interpreter.setLanguages(languages);
        return interpreter;
    }

    private static MemberInfoEntity member(String id, int role) {
        MemberInfoEntity member = new MemberInfoEntity();
        member.setIdentifier(id);
        member.setId(id);
        member.setShowName(id);
        member.setRole(role);
        return member;
    }

    /** This test's meetings listed on the day; other tests' bookings stay in the schedule stand-in. */
    private static List<SimpleEntity> list(IScheduleServiceRouter schedule, long day) throws Exception {
        AtomicReference<List<SimpleEntity>> result = new AtomicReference<>();
        schedule.getScheduleListWithoutRecurrence(day, day + 24 * 3600 * 1000L - 1, new CallBack<List<SimpleEntity>, Void>() {
            @Override
            public void onSuccess(List<SimpleEntity> list) {
                List<SimpleEntity> mine = new ArrayList<>();
                for (SimpleEntity meeting : list) {
                    if ("Translated talk".equals(meeting.getSubject())) {
                        mine.add(meeting);
                    }
                }
                result.set(mine);
            }
        });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            idle();
        }
        return result.get();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
