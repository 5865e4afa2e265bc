package com.lanvilio.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.manager.ScreenCaptureManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.screen.YppScreenManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/**
 * J54: the host app shares my screen into the meeting through the SDK: the system asks for my consent, the capture
 * starts and the meeting sends my share, until the host app stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
    }

    @Test
    public void shareScreenAsksConsentThenSharesUntilStopped() throws InterruptedException {
        // Before any meeting, stopping a share that never started does nothing.
        AppStart.awaitSdk();
        LanvilioSdk.getMeetingService().stopShareScreen();
        // In 10003 I host, so I may share.
        mScreen = AppStart.openMeetingScreen("10003");
        MeetingCallActivity screen = mScreen.get();
        ShadowSettings.setCanDrawOverlays(true);
        IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();

        LanvilioSdk.getMeetingService().shareScreen();
        AppStart.idle();
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the system asks to capture the screen", consent);
        assertEquals(ScreenCaptureManager.REQUEST_CODE_SCREEN_CAPTURE, consent.requestCode);
        assertFalse(meeting.selfGetInfo().getShareSending());

        // I allow it: the system answers with its grant.
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        AppStart.idle();
        assertTrue(YppScreenManager.getInstance().isScreenCapturing());
        assertTrue(meeting.selfGetInfo().getShareSending());

        LanvilioSdk.getMeetingService().stopShareScreen();
        AppStart.idle();
        assertFalse(YppScreenManager.getInstance().isScreenCapturing());
        assertFalse(meeting.selfGetInfo().getShareSending());
    }
}
