package org.lanvilio.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.AppStart;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.data.CameraResultMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lanvilio.logic.camera.service.XCameraManager;
import lanvilio.logic.camera.structure.XCameraInfo;
import standin.aqua.ShadowMeetingMultiStream;

/**
 * J143: intelligence modes and presets of a smart camera go through the camera service and come back as events; in a
 * meeting, the multi-stream user that the engine connects for a room's extra camera is bound to that camera.
 */
@RunWith(RobolectricTestRunner.class)
public class PtzManagerTest {

    @Test
    public void modesAndPresetsReachTheServiceAndListeners() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        XCameraInfo camera = new XCameraInfo();
        camera.cameraId = "ptz-1";
        camera.name = "PTZ";
        XCameraManager.getInstance().addCamera(camera);
        IPtzManager ptz = PtzManager.getInstance();
        List<String> events = new ArrayList<>();
        ptz.addCameraListener(new EmptyCameraListener() {
            @Override
            public void onIntelligenceModeChange(String cameraId, int mode) {
                events.add("mode " + cameraId + " " + mode);
            }

            @Override
            public void onRecallPresetFinish(String cameraId, int presetId, CameraResultMode result) {
                events.add("recall " + presetId + " " + result);
            }
        });

        ptz.setCameraIntelligenceMode("ptz-1", 2);
        ptz.setCameraIntelligenceMode("ptz-1", 2);
        ptz.setupPresetKey("ptz-1", 3);
        ptz.setPresetKeyShowName("ptz-1", 3, "Desk");
        ptz.recallPresetKey("ptz-1", 3);
        ptz.recallPresetKey("ptz-1", 9);
        ShadowLooper.idleMainLooper();

        assertEquals(2, ptz.getCameraIntelligenceMode("ptz-1"));
        assertEquals("Desk", ptz.getPresetKeyShowName("ptz-1", 3));
        assertEquals(1, ptz.getAllPresetInfo("ptz-1").size());
        assertEquals("a repeated mode is not sent again", "mode ptz-1 2", events.get(0));
        assertTrue(events.get(1).startsWith("recall 3 CameraResultMode{code=0"));
        assertTrue(events.get(2).startsWith("recall 9 CameraResultMode{code=-1"));
        assertEquals(3, events.size());
    }

    @Test
    public void aMultiStreamUserIsBoundToItsCamera() throws InterruptedException {
        AppStart.joinMeeting("10001");
        try {
            int user = ShadowMeetingMultiStream.connect("cam-2");
            AppStart.idle();
            assertEquals(List.of(user), MeetingCameraManager.getInstance().getUserIdListByCameraId("cam-2"));
            assertEquals("cam-2", MeetingCameraManager.getInstance().getMultiStreamCameraIdByUser(user));
            assertEquals("no such user: no camera", "", MeetingCameraManager.getInstance().getMultiStreamCameraIdByUser(999));
        } finally {
            AppStart.leave();
        }
    }
}
