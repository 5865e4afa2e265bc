package com.lanvilio.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.lanvilio.JoinMeetingActivity;
import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J105: the host sets the meeting entry preferences through the SDK; the join screen opens with them. */
@RunWith(RobolectricTestRunner.class)
public class MeetingEntryPreferencesTest {

    private static JoinMeetingActivity joinScreen() {
        return Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
    }

    @Test
    public void entryPreferencesReachTheJoinScreen() throws Exception {
        AppStart.awaitSdk();
        IMeetingService meeting = LanvilioSdk.getMeetingService();
        meeting.setEnableCameraOnMeetingEntry(true);
        meeting.setEnableMicOnMeetingEntry(false);
        meeting.setEnableSkipPreviewWhenJoinMeeting(false);
        JoinMeetingActivity screen = joinScreen();
        assertTrue(((Switch) screen.findViewById(R.id.open_camera)).isChecked());
        assertFalse(((Switch) screen.findViewById(R.id.open_mic)).isChecked());
        assertFalse(meeting.enableSkipPreviewWhenJoinMeeting());

        meeting.setEnableCameraOnMeetingEntry(false);
        meeting.setEnableMicOnMeetingEntry(true);
        meeting.setEnableSkipPreviewWhenJoinMeeting(true);
        screen = joinScreen();
        assertFalse(((Switch) screen.findViewById(R.id.open_camera)).isChecked());
        assertTrue(((Switch) screen.findViewById(R.id.open_mic)).isChecked());
        assertTrue(meeting.enableSkipPreviewWhenJoinMeeting());
        assertFalse(meeting.getEnableCameraOnMeetingEntry());
    }
}
