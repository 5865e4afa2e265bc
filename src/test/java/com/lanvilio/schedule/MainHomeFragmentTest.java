package com.lanvilio.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.view.pinnedheaderlistview.SectionedBaseAdapter;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.meeting.MeetingHomeFragment;
import com.lanvilio.mobile.phone.p2p.ui.PhoneCallScreenTest;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;
import com.lanvilio.ylschedule.IScheduleServiceRouter;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.arouters.IScheduleARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * J60: the home schedule page, handed out by "/schedule_ui/router", lists a meeting booked for tomorrow; the meeting
 * home tab shows its entries and its "+" menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theMeetingHomeTabShowsItsEntries() throws Exception {
        AppStart.awaitSdk();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = ModuleManager.getFragment(IMeetingUIRouter.HOME_PAGE_PATH_MEETING);
        assertTrue(home instanceof MeetingHomeFragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        AppStart.idle();
        for (String entry : new String[]{"Join", "Third-party meeting", "Meet now", "Book"}) {
            assertTrue(entry, PhoneCallScreenTest.shows(home.getView(), entry));
        }

        // The "+" menu shows its entries in full, one line each; signed in, a touch on Start a meeting starts one.
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        AppStart.tap(activity.getWindow().getDecorView(), home.getView().findViewById(R.id.action_more));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String entry : new String[]{"Start a meeting", "Join meeting", "Scan"}) {
            TextView shown = (TextView) AppStart.shown(menu, entry);
            assertTrue(entry, shown.getLineCount() == 1 && shown.getHeight() >= shown.getLineHeight());
        }
        AppStart.tap(menu.getRootView(), AppStart.shown(menu, "Start a meeting"));
        assertEquals(MeetingCallActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        AppStart.leave();
    }

    @Test
    public void theHomePageListsAMeetingBookedForTomorrow() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        IScheduleARouter router = ModuleManager.getService(IScheduleARouter.PATH);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = router.getHomeScheduleFragment(activity);
        assertTrue(home instanceof MainHomeFragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        PlanInfoEntity plan = new PlanInfoEntity();
        plan.setSubject("Planning");
        plan.setStartDate(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()));
        plan.setStartTime("10:00");
        plan.setDurationHour(1);
        plan.setJoinAutoMuteModeEntity(JoinAutoMuteModeEntity.CLOSE);
        ((IScheduleServiceRouter) ModuleManager.getService(IScheduleServiceRouter.PATH)).addSchedulePlan(plan, new CallBack<>() {});

        SectionedBaseAdapter list = (SectionedBaseAdapter) ((android.widget.ListView) home.getView().findViewById(R.id.schedule_listview)).getAdapter();
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < 300 && !listed.contains("Planning"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            listed.clear();
            for (int section = 0; section < list.getSectionCount(); section++) {
                for (int row = 0; row < list.getCountForSection(section); row++) {
                    Object item = list.getItem(section, row);
                    if (item instanceof SimpleEntity) {
                        listed.add(((SimpleEntity) item).getSubject());
                    }
                }
            }
        }
        assertEquals(1, Collections.frequency(listed, "Planning"));
        TextView meetNow = (TextView) ((ViewGroup) home.getView().findViewById(R.id.conference_now)).getChildAt(1);
        assertEquals("the entry reads in full", 1, meetNow.getLineCount());
    }
}
