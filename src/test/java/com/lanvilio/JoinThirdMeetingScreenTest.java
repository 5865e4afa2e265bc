package com.lanvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.view.JoinMeetingDropEditText;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J13: the SIP/H.323 join screen keeps its join button off until an address is typed, and offers
 * both protocols; an H.323 address typed there is joined and kept in the screen's own history, and
 * the SDK's common join asks the server what a number is and joins a SIP meeting by its address.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinThirdMeetingScreenTest {

    @Test
    public void joinWaitsForAnAddressAndOffersBothProtocols() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        JoinThirdMeetingActivity activity = Robolectric.buildActivity(JoinThirdMeetingActivity.class).setup().get();

        View join = activity.findViewById(R.id.btn_join);
        assertFalse(join.isEnabled());
        JoinMeetingDropEditText address = activity.findViewById(R.id.et_meeting_id);
        address.setText("room@example.org");
        assertTrue(join.isEnabled());

        RadioGroup type = activity.findViewById(R.id.rg_join_type);
        type.check(R.id.cb_join_type_h323);
        assertTrue(activity.findViewById(R.id.cb_join_type_h323).isShown());
        assertTrue(activity.findViewById(R.id.cb_join_type_sip).isShown());
        address.setText("");
        assertFalse(join.isEnabled());
    }

    @Test
    public void anH323MeetingIsJoinedAndRememberedAndTheCommonJoinFindsASipOne() throws Exception {
        AppStart.awaitSdk();
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        AppStart.idle();
        try {
            JoinThirdMeetingActivity screen = Robolectric.buildActivity(JoinThirdMeetingActivity.class).setup().get();
            ((JoinMeetingDropEditText) screen.findViewById(R.id.et_meeting_id)).setText("h323:room30002@h323.example.test");
            ((RadioGroup) screen.findViewById(R.id.rg_join_type)).check(R.id.cb_join_type_h323);
            screen.findViewById(R.id.btn_join).performClick();
            AppStart.idle();
            assertTrue(meetingScreenStarted());
            assertEquals("h323:room30002@h323.example.test", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
            ServiceManager.getActiveCall().getMeeting().leave(null);
            AppStart.idle();

            // the screen offers the address again, as H.323
            screen = Robolectric.buildActivity(JoinThirdMeetingActivity.class).setup().get();
            AppStart.idle();
            assertEquals("h323:room30002@h323.example.test", ((JoinMeetingDropEditText) screen.findViewById(R.id.et_meeting_id)).getText());
            assertEquals(R.id.cb_join_type_h323, ((RadioGroup) screen.findViewById(R.id.rg_join_type)).getCheckedRadioButtonId());

            // a number the server does not know joins nothing; a SIP meeting's number joins its address
            meetingScreenStarted();
            MeetingRequest request = new MeetingRequest();
            request.getMeetingOptions().meetingId = "39999";
            LanvilioSdk.getMeetingService().joinCommonMeeting(RuntimeEnvironment.getApplication(), request);
            AppStart.idle();
            assertFalse(meetingScreenStarted());
            request.getMeetingOptions().meetingId = "30001";
            LanvilioSdk.getMeetingService().joinCommonMeeting(RuntimeEnvironment.getApplication(), request);
            AppStart.idle();
            assertTrue(meetingScreenStarted());
            assertEquals("sip:room30001@sip.example.test", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
        } finally {
            ServiceManager.getJoinHistoryService().clearThirdHistory(new VoidCallback());
            AppStart.leave();
        }
    }

    private static boolean meetingScreenStarted() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(MeetingCallActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
