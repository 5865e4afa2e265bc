package com.lanvilio.utils.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.aqua.permission_security.ScreenCaptureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.aqua.ShadowPermissionSecurity;

/** J163: the screen-capture policy pushed by the engine is applied. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSecurityManagerTest {

    @Test
    public void screenCapturePolicyFollowsTheEngine() throws Exception {
        PermissionSecurityManager manager = PermissionSecurityManager.getInstance();
        manager.initialize();
        assertFalse(manager.isScreenCaptureDisabled());

        ShadowPermissionSecurity.setScreenCaptureConfig(new ScreenCaptureConfig(true, false));
        for (int i = 0; i < 500 && !manager.isScreenCaptureDisabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(manager.isScreenCaptureDisabled());
    }
}
