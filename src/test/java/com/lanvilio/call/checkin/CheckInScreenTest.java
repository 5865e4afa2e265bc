package com.lanvilio.call.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.aqua.ShadowMeetingUsers;

/**
 * J44: once the host opens a check-in in the joined meeting, the check-in screen checks me in
 * through the meeting and then offers to close; while none is open, the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInScreenTest {

    @After
    public void leave() throws InterruptedException {
        AppStart.leave();
    }

    @Test
    public void checkingInReachesTheMeetingAndTheButtonTurnsToClose() throws InterruptedException {
        AppStart.joinMeeting("10001");
        int talkId = AppStart.talkId();
        ShadowMeetingUsers.openCheckIn(talkId, "Sign in please", 300);

        CheckInActivity activity = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        // The countdown reads minutes and seconds, as 04:59 reads, from the five minutes the check-in gives.
        assertTrue(shown(activity.findViewById(R.id.timeDisplayView)).matches("0[45]:\\d\\d"));
        TextView sure = activity.findViewById(R.id.check_in_sure);
        assertEquals(activity.getString(R.string.tk_meeting_check_in_now), sure.getText().toString());
        assertFalse(ShadowMeetingUsers.isCheckedIn(talkId));

        sure.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowMeetingUsers.isCheckedIn(talkId));
        assertEquals(activity.getString(R.string.tk_meeting_check_in_sure_close), sure.getText().toString());
    }

    /** A check-in screen that the system closed and then rebuilt from its saved state still hears the host open one. */
    @Test
    public void aRebuiltScreenStillHearsACheckInOpen() throws InterruptedException {
        AppStart.joinMeeting("10001");
        Bundle saved = new Bundle();
        Robolectric.buildActivity(CheckInActivity.class).setup().pause().saveInstanceState(saved).stop().destroy();

        CheckInActivity activity = Robolectric.buildActivity(CheckInActivity.class).setup(saved).get();
        ShadowLooper.idleMainLooper();
        ShadowMeetingUsers.openCheckIn(AppStart.talkId(), "Sign in please", 300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ViewSwitcher) activity.findViewById(R.id.view_switcher)).getDisplayedChild());
    }

    /** The texts that a view shows, in their order. */
    private static String shown(View v) {
        if (!v.isShown()) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return texts.toString();
    }

    /** While no check-in is open, More > Check in opens the check-in screen, which shows that there is none. */
    @Test
    public void withNoCheckInOpenTheScreenShowsNone() throws InterruptedException {
        ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen("10001");
        AppStart.tapMoreEntry(meeting.get(), meeting.get().getString(R.string.tk_check_in_menu_text));
        Intent started = shadowOf(meeting.get()).getNextStartedActivity();
        CheckInActivity activity = Robolectric.buildActivity(CheckInActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.view_switcher)).getDisplayedChild());
        meeting.pause().stop().destroy();
    }
}
