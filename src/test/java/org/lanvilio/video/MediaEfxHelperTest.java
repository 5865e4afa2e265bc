package org.lanvilio.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.aqua.video_profile.DevicePerformanceLevel;
import com.lanvilio.base.AppWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.aqua.ShadowVideo;
import standin.aqua.ShadowVideoProfile;

/** J150: background blur is configured in the effect module once it is set up, and only on a capable device. */
@RunWith(RobolectricTestRunner.class)
public class MediaEfxHelperTest {

    @Test
    public void blurStartsAndStopsThroughTheEffectModule() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        MediaEfxHelper efx = MediaEfxHelper.getInstance();
        assertEquals("nothing before the module is set up", MediaEfxHelper.Error_not_init, efx.startCameraBlur());

        ShadowVideoProfile.setPerformanceLevel(DevicePerformanceLevel.Low);
        efx.checkInitVideoEfx();
        assertFalse("a low-end device gets no blur", efx.isSupportBlur());

        ShadowVideoProfile.setPerformanceLevel(DevicePerformanceLevel.High);
        efx.updateCameraBlurWithImg("/sdcard/beach.png", false);
        assertEquals(0, efx.startCameraBlur());
        assertTrue(ShadowVideo.isBlurOn());
        String config = ShadowVideo.effectConfig(MediaEfxHelper.EFFECT);
        assertTrue(config, config.contains("\"blur_enable\" : true"));
        assertTrue(config, config.contains("/sdcard/beach.png"));
        assertTrue(efx.getBlurStatus());

        assertEquals(0, efx.stopCameraBlur());
        assertFalse(ShadowVideo.isBlurOn());
        assertTrue(ShadowVideo.effectConfig(MediaEfxHelper.EFFECT).contains("\"blur_enable\" : false"));
        assertFalse(efx.getBlurStatus());
    }
}
