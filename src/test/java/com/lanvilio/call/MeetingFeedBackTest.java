package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanvilio.app.SdkHostApplication;
import com.lanvilio.aqua.feedback.MeetingQualityEvaluationInfo;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import standin.aqua.ShadowFeedback;
import standin.aqua.ShadowMeeting;

/**
 * J58: the end of a meeting asks for feedback when the feedback screen is switched on; "not satisfied" leads to the
 * reasons sheet, whose answer reaches the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingFeedBackTest {

    @Test
    public void anUnhappyAnswerWithAReasonIsCommitted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && !SdkHostApplication.isSdkReady(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // what MeetingFinishFeedbackStep hands the UI installed by /yltalk/router: number, user name, meeting id
        int committed = ShadowFeedback.evaluations().size();
        MeetingUiController.getInstance().getMeetingUI().showMeetingFeedBack("10001", "Alice", "m-7");
        Activity step1 = open(app);
        step1.findViewById(R.id.ll_unright).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(step1.isFinishing());

        Activity step2 = open(app);
        TextView reason = step2.findViewById(R.id.textView1);
        assertFalse(step2.findViewById(R.id.tv_submit).isEnabled());
        reason.performClick();
        assertTrue(step2.findViewById(R.id.tv_submit).isEnabled());
        step2.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 100 && ShadowFeedback.evaluations().size() == committed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        MeetingQualityEvaluationInfo info = ShadowFeedback.evaluations().get(committed);
        assertFalse(info.getSatisfied());
        assertEquals(Collections.singletonList(reason.getText().toString()), info.getProblems());
        assertEquals("10001", info.getMeetingNum());
        assertEquals("Alice", info.getUsername());
        assertEquals("m-7", info.getMeetingId());
        assertTrue(step2.isFinishing());
    }

    /** With the feedback screen switched on, the end of a meeting that the server samples opens it. */
    @Test
    public void theEndOfAMeetingAsksForFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GeneralConfig.setEnableMeetingFeedbackUI(true);
        try {
            AppStart.joinMeeting("10003");
            while (shadowOf(app).getNextStartedActivity() != null) {
                // the screens that the join opened
            }
            assertEquals(900200, LanvilioSdk.getMeetingService().end());
            for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                AppStart.idle();
            }
            Activity feedback = open(app);
            assertEquals("10003", feedback.getIntent().getStringExtra("ARGUMENT_MEETING_NUMBER"));
        } finally {
            GeneralConfig.setEnableMeetingFeedbackUI(false);
            AppStart.leave();
        }
    }

    /** When the host ends the meeting, OK on the notice asks for feedback on that meeting, from me. */
    @Test
    public void theHostsEndAsksForFeedbackOnItsMeeting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GeneralConfig.setEnableMeetingFeedbackUI(true);
        ActivityController<MeetingCallActivity> screen = null;
        try {
            screen = AppStart.openMeetingScreen("10001");
            while (shadowOf(app).getNextStartedActivity() != null) {
                // the screens that the join opened
            }
            ShadowMeeting.endByHost(MeetingUiController.getInstance().getActiveMeetingId());
            AppStart.idle();
            Intent notice = shadowOf(app).getNextStartedActivity();
            assertEquals(ExitMeetingActivity.class.getName(), notice.getComponent().getClassName());
            Activity exit = Robolectric.buildActivity(ExitMeetingActivity.class, notice).setup().get();
            AppStart.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            AppStart.idle();

            Activity feedback = open(app);
            assertEquals("10001", feedback.getIntent().getStringExtra("ARGUMENT_MEETING_NUMBER"));
            assertEquals("Me", feedback.getIntent().getStringExtra("ARGUMENT_USERNAME"));
            assertTrue(exit.isFinishing());
        } finally {
            GeneralConfig.setEnableMeetingFeedbackUI(false);
            AppStart.leave(screen);
        }
    }

    private static Activity open(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !MeetingFeedBackActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        Activity screen = Robolectric.buildActivity(MeetingFeedBackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
