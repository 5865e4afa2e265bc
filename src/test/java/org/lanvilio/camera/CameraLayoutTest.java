package org.lanvilio.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.lanvilio.base.AppWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.frame.FrameManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** J140: the local camera layout sends the selected camera while any requester holds it, and stops with the last one. */
@RunWith(RobolectricTestRunner.class)
public class CameraLayoutTest {

    @Test
    public void layoutSenderLivesWhileARequesterHoldsIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("3", characteristics);
        ICameraManager cameras = YppCameraManager.getInstance();
        cameras.initialize();
        int vid = cameras.getStreamIdByCameraId(cameras.getSelectedCamera().getCameraId());
        FrameManager frames = FrameManager.getInstance();

        cameras.startLocalCameraLayout("meeting", "test");
        cameras.startLocalCameraLayout("preview", "test");
        shadowOf(cameras.getCameraControlHandler().getLooper()).idle();
        assertTrue(frames.isStreamExist(0, vid));

        cameras.stopLocalCameraLayout("meeting", "test");
        shadowOf(cameras.getCameraControlHandler().getLooper()).idle();
        assertTrue("the preview still holds the layout", frames.isStreamExist(0, vid));
        cameras.stopLocalCameraLayout("preview", "test");
        shadowOf(cameras.getCameraControlHandler().getLooper()).idle();
        assertFalse(frames.isStreamExist(0, vid));
    }
}
