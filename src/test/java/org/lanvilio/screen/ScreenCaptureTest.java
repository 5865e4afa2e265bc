package org.lanvilio.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.lanvilio.base.AppWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.CaptureSize;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J146: screen capture starts from the projection grant and tells its listeners when it starts and stops. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureTest {

    @Test
    public void screenCaptureStartsAndStopsWithEvents() {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        IScreenManager screen = YppScreenManager.getInstance();
        List<Boolean> events = new ArrayList<>();
        screen.addScreenEvent(events::add);
        screen.initialize(app, CaptureSize.S_1280x720, 15);
        assertFalse("no grant yet", screen.isScreenCapturing());

        screen.setScreenCaptureIntent(new Intent().putExtra("granted", true));
        assertTrue(screen.startScreenCapture());
        assertTrue(screen.isScreenCapturing());
        assertFalse("one capture at a time", screen.startScreenCapture());

        screen.stopScreenCapture();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isScreenCapturing());
        assertEquals(List.of(true, false), events);

        // Uninitialising during a capture also tells the listeners that it stopped.
        screen.setScreenCaptureIntent(new Intent().putExtra("granted", true));
        assertTrue(screen.startScreenCapture());
        screen.unInitialize();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isScreenCapturing());
        assertEquals(List.of(true, false, true, false), events);
    }
}
