package org.lanvilio.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.core.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.aqua.ShadowVideoProfile;
import standin.aqua.ShadowVideoSetting;

/** J141: the resolution profile sets the engine's portrait resolution, 1080p60 and the camera's frame rate. */
@RunWith(RobolectricTestRunner.class)
public class CameraResolutionTest {

    @Test
    public void profilesSwitchBetween4KAnd1080p60() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        YLCaptureManager.getInstance().initialize();
        ICameraManager cameras = YppCameraManager.getInstance();
        IResolutionManager resolution = CameraResolutionManager.getInstance();
        List<Integer> changes = new ArrayList<>();
        resolution.addResolutionEvent(() -> changes.add(resolution.getResolution()));

        cameras.setAquaResolution(2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowVideoSetting.portraitResolution());
        assertTrue(ShadowVideoProfile.is1080P60Enabled());
        assertFalse(SettingsManager.getInstance().getCamera4KEnable());
        assertEquals(60, resolution.getFrameRate());

        cameras.setAquaResolution(2);
        cameras.setAquaResolution(1);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowVideoProfile.is1080P60Enabled());
        assertTrue(SettingsManager.getInstance().getCamera4KEnable());
        assertEquals(30, resolution.getFrameRate());
        assertEquals("a repeated profile changes nothing", List.of(2, 1), changes);
    }
}
