package org.lanvilio.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

/** J138: the camera manager opens the phone camera for each tag that asks and closes it when the last tag leaves. */
@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {

    private static void addCamera(CameraManager manager, String id, int facing, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(manager).addCamera(id, characteristics);
    }

    /** Runs the main and camera-control loopers until the camera threads have settled. */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            shadowOf(YppCameraManager.getInstance().getCameraControlHandler().getLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void camerasOpenPerTagAndCloseWhenTheLastTagLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        addCamera(manager, "0", CameraCharacteristics.LENS_FACING_BACK, true);
        addCamera(manager, "1", CameraCharacteristics.LENS_FACING_FRONT, false);

        ICameraManager cameras = YppCameraManager.getInstance();
        cameras.initialize();
        String main = cameras.getMainCameraId();
        assertEquals("a phone starts on its front camera", "1", main);
        assertEquals(1, cameras.getAllCameraInfoList().size());
        assertTrue(cameras.isFrontCamera());

        List<String> dump = new ArrayList<>();
        cameras.dumpCameraImage(new CallBack<String, String>() {
            @Override
            public void onFailure(String error) {
                dump.add(error);
            }
        });
        assertEquals("camera not open !", dump.get(0));

        cameras.setCameraMute("meeting", main, false, "test");
        cameras.setCameraMute("preview", main, false, "test");
        idle();
        assertTrue(CameraCaptureManager.getInstance().isCapturing(main));
        assertFalse(cameras.isFlashLightAvailable(main));

        cameras.switchCameraFrontAndBacking(main);
        idle();
        assertFalse(cameras.isFrontCamera());
        assertTrue("the back camera has a flash", cameras.isFlashLightAvailable(main));
        assertTrue(CameraCaptureManager.getInstance().isCapturing(main));

        cameras.setCameraMute("meeting", main, true, "test");
        idle();
        assertTrue("the preview still holds the camera", CameraCaptureManager.getInstance().isCapturing(main));
        cameras.setCameraMute("preview", main, true, "test");
        idle();
        assertFalse(CameraCaptureManager.getInstance().isCapturing(main));
    }
}
