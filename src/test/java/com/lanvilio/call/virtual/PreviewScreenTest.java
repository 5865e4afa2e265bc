package com.lanvilio.call.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;

import com.lanvilio.JoinMeetingActivity;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.PreviewActivity;
import com.lanvilio.call.VirtualBackgroundActivity;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.view.JoinMeetingDropEditText;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.YLCaptureManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J15: the camera preview before joining offers the virtual background and hands the host the
 * choice made: join with the camera off, and skip the preview from now on; a join with the camera on
 * shows it, and the camera chosen there joins the meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewScreenTest {

    @Test
    public void previewOpensTheVirtualBackgroundAndReturnsTheChoiceToTheHost() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        // What LanvilioSdk.initSdk starts before any preview.
        YLCaptureManager.getInstance().initialize();
        List<Boolean> result = new ArrayList<>();
        PreviewActivity.start(app, (btnClose, isOpenCamera, skipPreviewEnable) ->
                result.addAll(Arrays.asList(btnClose, isOpenCamera, skipPreviewEnable)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();

        assertTrue("the choices have room below the preview", activity.findViewById(R.id.mute_camera).getHeight() > 0);
        // Taps closer than half a second apart count as one, an earlier test's too.
        Thread.sleep(600);
        activity.findViewById(R.id.action_enter).performClick();
        assertEquals(VirtualBackgroundActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Taps closer than half a second apart count as one.
        Thread.sleep(600);
        ((CompoundButton) activity.findViewById(R.id.always_check)).setChecked(true);
        activity.findViewById(R.id.mute_camera).performClick();

        assertEquals(Arrays.asList(false, false, true), result);
        assertTrue(activity.isFinishing());
    }
    /** A join with my camera on and the preview not skipped shows the preview; turning the camera on there joins. */
    @Test
    public void aJoinWithTheCameraOnShowsThePreviewFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitSdk();
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AppStart.idle();
        ActivityController<JoinMeetingActivity> joinScreen = null;
        try {
            LanvilioSdk.getMeetingService().setEnableSkipPreviewWhenJoinMeeting(false);
            joinScreen = Robolectric.buildActivity(JoinMeetingActivity.class).setup();
            JoinMeetingActivity join = joinScreen.get();
            ((JoinMeetingDropEditText) join.findViewById(R.id.et_meeting_id)).getEditText().setText("10003");
            ((CompoundButton) join.findViewById(R.id.open_camera)).setChecked(true);
            join.findViewById(R.id.btn_join).performClick();
            AppStart.idle();

            Intent started = shadowOf(app).getNextStartedActivity();
            while (!PreviewActivity.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(app).getNextStartedActivity();
            }
            PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
            // Taps closer than half a second apart count as one.
            Thread.sleep(600);
            preview.findViewById(R.id.open_camera).performClick();
            AppStart.idle();

            assertTrue(preview.isFinishing());
            assertEquals("10003", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
        } finally {
            AppStart.leave(joinScreen);
        }
    }
}
