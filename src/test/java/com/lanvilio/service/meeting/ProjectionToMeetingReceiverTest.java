package com.lanvilio.service.meeting;

import static com.lanvilio.call.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import org.lanvilio.projection.YppProjectionManager;

import java.util.ArrayList;
import java.util.List;

import lanvilio.logic.share.service.XShareManager;
import lanvilio.logic.share.structure.XShareStreamInfo;
import standin.aqua.ShadowShare;

/**
 * J121: a running projection asks for a meeting with the broadcast com.lanvilio.projection.UPGRADE_MEETING; the
 * receiver that the meeting module registers at its start creates a meeting, hosted by me, into which the
 * projection goes on (the engine shares its device, whose capture runs); signed out, the request is refused.
 * (Own test JVM: the receiver is registered once, on the process's first Application.)
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectionToMeetingReceiverTest {
    private static final String ACTION = "com.lanvilio.projection.UPGRADE_MEETING";
    private static final String CAMERA = "teams-content-share-1";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void leave() throws Exception {
        AppStart.leave();
    }

    private List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void theUpgradeRequestCreatesAMeetingThatKeepsTheProjection() throws Exception {
        AppStart.awaitSdk();
        started();
        // a laptop projects into the device's wireless input
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera(CAMERA, ShadowCameraCharacteristics.newCameraCharacteristics());
        XShareStreamInfo stream = new XShareStreamInfo();
        stream.type = 1;
        XShareManager.getInstance().connectSource(CAMERA, stream);
        idle();
        Intent upgrade = new Intent(ACTION).putExtra("cameraId", CAMERA);

        // signed out, the request is refused
        app.sendBroadcast(upgrade);
        idle();
        assertFalse(started().contains(MeetingCallActivity.class.getName()));
        assertEquals(-1, MeetingUiController.getInstance().getActiveMeetingId());
        assertEquals("Not signed in", ShadowToast.getTextOfLatestToast());

        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        idle();
        app.sendBroadcast(upgrade);
        idle();

        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        CallIntent intent = MeetingUiController.getInstance().getCallIntent();
        assertEquals(26, intent.getCallType());
        assertTrue(intent.isUpdateFromProjection());
        assertEquals(CAMERA, intent.getProjectionDeviceId());
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfIsHost());
        // the projection goes on in the meeting: the engine shares the device, whose capture runs again
        IdleMainLooper.until(() -> YppProjectionManager.getInstance().isProjectionCapturing(CAMERA));
        assertTrue(YppProjectionManager.getInstance().isProjectionCapturing(CAMERA));
        assertEquals(CAMERA, ShadowShare.sharingDevice());
    }
}
