package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.JoinMeetingActivity;
import com.lanvilio.app.SdkHostApplication;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J57: when a meeting ends or cannot start, the screen on top says why (host: with a link to upgrade). */
@RunWith(RobolectricTestRunner.class)
public class ExitMeetingScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<JoinMeetingActivity> mLauncher;

    @Before
    public void startAndShowTheLauncher() throws Exception {
        for (int i = 0; i < 100 && !SdkHostApplication.isSdkReady(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        mLauncher = Robolectric.buildActivity(JoinMeetingActivity.class).setup();
    }

    /** The launcher listens to the meeting flow: it goes with the test, not into the next one. */
    @After
    public void closeTheLauncher() {
        mLauncher.pause().stop().destroy();
    }

    @Test
    public void joiningANumberThatNoMeetingHasSaysSo() throws Exception {
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon("alice", "alice-pass", null);
        shadowOf(Looper.getMainLooper()).idle();
        MeetingRequest request = new MeetingRequest();
        request.getMeetingOptions().meetingId = "99999";
        request.getUserInfo().nickName = "Alice Chen";
        LanvilioSdk.getMeetingService().join(app, request);
        shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildActivity(ExitMeetingActivity.class, started(ExitMeetingActivity.class)).setup();
        List<String> texts = new ArrayList<>();
        collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(ErrorUtils.getBizCodeMessage(901301)));
    }

    @Test
    public void theHostLearnsTheMeetingHitItsTimeLimitAndCanUpgrade() throws Exception {
        // what MeetingErrorStep hands the UI installed by /yltalk/router when the meeting on screen ends for its host
        MeetingUiController.getInstance().getMeetingUI().showErrorWindow(BizCodeModel.create(901452), true);
        shadowOf(Looper.getMainLooper()).idle();

        ExitMeetingActivity screen = Robolectric.buildActivity(ExitMeetingActivity.class, started(ExitMeetingActivity.class)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.tk_meeting_time_limit_reach_title),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        TextView why = dialog.findViewById(R.id.tv_subtitle);
        assertTrue(why.isShown());
        assertEquals(app.getString(R.string.tk_meeting_time_limit_reach_content_host), why.getText().toString());
        TextView upgrade = dialog.findViewById(R.id.tv_left);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        assertEquals(app.getString(R.string.tk_meeting_time_upgrade), upgrade.getText().toString());

        upgrade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ServiceUpgradeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(screen.getSimpleName() + " started", intent);
        return intent;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
