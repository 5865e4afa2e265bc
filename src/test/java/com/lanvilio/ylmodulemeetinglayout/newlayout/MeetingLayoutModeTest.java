package com.lanvilio.ylmodulemeetinglayout.newlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanvilio.base.view.YLViewPager;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.MeetingScreenTest;
import com.lanvilio.call.view.svc.VideoPagerView;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutEnum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.interf.impl.DefaultMeetingLayoutComponentImpl;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.LayoutUpdateParam;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** J30: which layout mode the meeting gets, in the order the provider checks the meeting state, and a meeting's custom layout. */
@RunWith(RobolectricTestRunner.class)
public class MeetingLayoutModeTest {

    /** The meeting state as the call part's component reports it. */
    static class Meeting extends DefaultMeetingLayoutComponentImpl {
        boolean inLobby;
        MeetingLayoutRollCallEntity rollCall = new MeetingLayoutRollCallEntity();

        @Override
        public boolean selfInLobby() {
            return inLobby;
        }

        @Override
        public MeetingMemberRole getSelfRole() {
            return MeetingMemberRole.HOST;
        }

        @Override
        public MeetingLayoutRollCallEntity getRollCallLayoutEntity() {
            return rollCall;
        }
    }

    @Test
    public void modeFollowsConnectionFloatLobbyAndRollCall() {
        Meeting meeting = new Meeting();
        // The component is process-wide: the meeting module's own one comes back after the test.
        IMeetingLayoutComponent meetingModule = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        LayoutComponentManager.getInstance().setMeetingLayoutComponent(meeting);
        MeetingLayoutManager manager = new MeetingLayoutManager();
        MeetingLayoutModeProvider provider = new MeetingLayoutModeProvider();

        // Nothing is laid out before the meeting has connected.
        assertEquals(MeetingLayoutModeEnum.INVALID,
                provider.provideLayoutMode(new LayoutUpdateParam("onUserListChanged", true), manager).getLayout());

        // A host with no custom layout gets the free layout once connected.
        assertEquals(MeetingLayoutModeEnum.FREE2,
                provider.provideLayoutMode(new LayoutUpdateParam("onMeetingConnected", true), manager).getLayout());

        // The lobby wins over the role layout.
        meeting.inLobby = true;
        assertEquals(MeetingLayoutModeEnum.LOBBY,
                provider.provideLayoutMode(new LayoutUpdateParam("onLobby", false), manager).getLayout());
        meeting.inLobby = false;

        // Roll call gives the custom mode and reports its start once.
        meeting.rollCall.setRollCallType(MeetingLayoutEnum.CALLING_USER);
        ProviderResultModel start = provider.provideLayoutMode(new LayoutUpdateParam("onRollCall", false), manager);
        assertEquals(MeetingLayoutModeEnum.CUSTOM2, start.getLayout());
        assertTrue(start.isRollCallLayoutStart());
        assertNull(provider.provideLayoutMode(new LayoutUpdateParam("onRollCall", false), manager).isRollCallLayoutStart());

        // The float window wins over everything once connected.
        provider.setFloatLayout(true);
        assertEquals(MeetingLayoutModeEnum.FLOAT,
                provider.provideLayoutMode(new LayoutUpdateParam("onFloat", false), manager).getLayout());
        manager.release();
        LayoutComponentManager.getInstance().setMeetingLayoutComponent(meetingModule);
    }
    /**
     * 10011 gives its host a custom layout of 2*2 windows: the meeting is laid out in the custom mode, and its screen
     * shows Liam's share, then a page of the custom windows; once the host stops the share, the windows alone, one of
     * them filled by Mia, whose camera the host turned on, without its waiting text.
     */
    @Test
    public void theHostGetsTheMeetingsCustomLayout() throws InterruptedException {
        ActivityController<MeetingCallActivity> screen = AppStart.openMeetingScreen("10011");
        MeetingLayoutManager manager = new MeetingLayoutManager();
        try {
            assertEquals(MeetingLayoutModeEnum.CUSTOM2, new MeetingLayoutModeProvider()
                    .provideLayoutMode(new LayoutUpdateParam("onMeetingConnected", true), manager).getLayout());
            MeetingCallActivity meeting = screen.get();
            YLViewPager pager = ((VideoPagerView) meeting.findViewById(R.id.videoPager)).getViewPager();
            assertEquals(List.of("Liam is sharing"), MeetingScreenTest.laidOut(meeting, t -> true));
            assertEquals(2, pager.getAdapter().getCount());
            // Mia is user 3, Liam user 2.
            ServiceManager.getActiveCall().getMeeting().setVideoSendOn(3, true, new VoidCallback());
            ServiceManager.getActiveCall().getMeeting().stopMemberShare(2, new VoidCallback());
            assertEquals(List.of("Mia"), MeetingScreenTest.laidOut(meeting, t -> !t.contains("Liam is sharing")));
            // Her window, drawn while it waited for her, no longer says it does.
            View mia = (View) AppStart.shown(meeting.getWindow().getDecorView(), "Mia").getParent().getParent();
            assertFalse(mia.findViewById(R.id.tv_center_name).isShown());
            assertEquals(1, pager.getAdapter().getCount());
        } finally {
            manager.release();
            AppStart.leave(screen);
        }
    }
}
