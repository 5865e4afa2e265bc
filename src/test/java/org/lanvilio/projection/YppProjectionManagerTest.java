package org.lanvilio.projection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraManager;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.service.meeting.ylservice.action.MeetingProjectionAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

import lanvilio.logic.share.service.XShareManager;
import lanvilio.logic.share.structure.XShareClientInfo;
import lanvilio.logic.share.structure.XShareStreamInfo;

/**
 * J120: the meeting module's start sets the projection manager observing the device's share service, so a wireless
 * sender that attaches is listed with its kind and name, its Miracast PIN and the multi-share mode reach the
 * listeners, and its capture starts, stops and starts again; in a meeting, an HDMI source whose share the meeting resumes
 * is captured, and of two captured sources the one that attached last is the active one.
 * (Own test JVM: the manager keeps the context of the process's first Application.)
 */
@RunWith(RobolectricTestRunner.class)
public class YppProjectionManagerTest {
    private static final String CAMERA = "teams-content-share-1";
    private static final String HDMI = ProjectionCameraEnumerator.SHARE_CAMERA_HDMI;

    @Test
    public void anAttachedSenderIsListedAndCaptured() throws Exception {
        AppStart.awaitSdk();
        IProjectionManager projection = YppProjectionManager.getInstance();
        List<String> events = new ArrayList<>();
        projection.addProjectionListener(new ProjectionEventAdapter() {
            @Override
            public void onProjectionAvailable(String deviceId) {
                events.add("available " + deviceId);
            }

            @Override
            public void onMiracastPinCodeChange(String pinCode) {
                events.add("pin " + pinCode);
            }

            @Override
            public void onMultiShareModeChange(int mode) {
                events.add("multi-share " + mode);
            }

            @Override
            public void onProjectionStart(String deviceId) {
                events.add("start " + deviceId);
            }

            @Override
            public void onProjectionStop(String deviceId) {
                events.add("stop " + deviceId);
            }

            @Override
            public void onProjectionError(int errorCode, String deviceId) {
                events.add("error " + errorCode + " " + deviceId);
            }
        });

        // the device's share camera for its wireless input, and a laptop mirroring over Miracast (type 3)
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera(CAMERA, ShadowCameraCharacteristics.newCameraCharacteristics());
        XShareStreamInfo stream = new XShareStreamInfo();
        stream.type = 3;
        stream.clientInfo = new XShareClientInfo();
        stream.clientInfo.name = "Laptop";
        XShareManager.getInstance().connectSource(CAMERA, stream);
        XShareManager.getInstance().showPin(0, "4711");
        projection.setMultiShareMode(1);
        AppStart.idle();

        assertEquals(List.of("available " + CAMERA, "pin 4711", "multi-share 1"), events);
        assertEquals("4711", projection.getMiracastPinCode());
        assertEquals(1, projection.getMultiShareMode());
        List<ProjectionDevice> devices = projection.getProjectionDevices();
        assertEquals(1, devices.size());
        assertEquals(CAMERA, devices.get(0).cameraId);
        assertEquals("Miracast", devices.get(0).deviceName);
        assertEquals("Laptop", devices.get(0).clientName);

        projection.startProjection(CAMERA);
        IdleMainLooper.until(() -> events.size() > 3);
        assertEquals("start " + CAMERA, events.get(3));
        assertTrue(projection.isProjectionCapturing(CAMERA));

        // a stopped capture can start again
        projection.stopAllProjection();
        IdleMainLooper.until(() -> events.size() > 4);
        assertEquals("stop " + CAMERA, events.get(4));
        assertFalse(projection.isProjectionCapturing(CAMERA));
        projection.startProjection(CAMERA);
        IdleMainLooper.until(() -> events.size() > 5);
        assertEquals("start " + CAMERA, events.get(5));
        projection.stopAllProjection();

        shadowOf(cameras).addCamera(HDMI, ShadowCameraCharacteristics.newCameraCharacteristics());
        XShareStreamInfo hdmi = new XShareStreamInfo();
        hdmi.type = 5;
        Thread.sleep(5); // the HDMI source attaches later than the laptop
        AppStart.joinMeeting("10001");
        XShareManager.getInstance().connectSource(HDMI, hdmi);
        MeetingProjectionAction.startMeetingProjection(HDMI);
        IdleMainLooper.until(() -> projection.isProjectionCapturing(HDMI));
        assertTrue(projection.isProjectionCapturing(HDMI));
        // with the laptop captured too, the source that attached last is the active one
        projection.startProjection(CAMERA);
        IdleMainLooper.until(() -> projection.isProjectionCapturing(CAMERA));
        assertEquals(HDMI, ProjectionDeviceManager.getInstance().getActiveProjectionDeviceId());
        AppStart.leave();
    }
}
