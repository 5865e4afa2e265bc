/*
 * Handles a tap on a meeting notification by restoring the minimized meeting UI, or else showing
 * the meeting call window, and then finishes without a screen of its own.
 */
package com.lanvilio.call;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.service.meeting.step.MeetingUiController;

public class MeetingNotificationEntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (MeetingUiController.getInstance().isMinimize()) {
            MeetingUiController.getInstance().minimize(false);
        } else {
            MeetingUiController.getInstance().getMeetingUI().showMeetingCallWindow();

        }
        finish();
    }
}
