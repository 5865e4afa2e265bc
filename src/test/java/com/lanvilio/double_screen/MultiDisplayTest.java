package com.lanvilio.double_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.double_screen.manager.MultiDisplayDeviceManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.MultiDisplayManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.launch.WindowLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;

import java.util.List;

/**
 * J123: the SDK's start makes its main process the home of the display data; a display plugged in is detected and
 * numbered after the main one, the meeting layouts count it, a window launched on it opens there and holds it,
 * and once unplugged it is gone and takes no window.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiDisplayTest {

    @Test
    public void aPluggedDisplayIsServedAndTakesAWindow() throws Exception {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        MultiDisplayDataServiceManager displays = MultiDisplayDataServiceManager.getInstance();
        assertFalse(displays.hasMultiDisplay());

        int second = ShadowDisplayManager.addDisplay("w1920dp-h1080dp");
        AppStart.idle();

        assertTrue(displays.hasMultiDisplay());
        assertEquals(List.of(0, second), MultiDisplayManager.getInstance().getDisplayIds());
        assertEquals(second, displays.getDisplayWithVirtualId(2).getDisplayId());
        assertEquals(second, displays.getAssistDisplayId());

        String screen = MeetingCallActivity.class.getName();
        WindowLauncher.launch(second, screen, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen, started.getComponent().getClassName());
        assertEquals(second, started.getIntExtra("DisplayId", -1));
        assertFalse("the display holds that window now", displays.isCanLaunchPage(second, screen));

        // unplugged, the display is gone and takes no window
        ShadowDisplayManager.removeDisplay(second);
        AppStart.idle();
        assertFalse(displays.hasMultiDisplay());
        assertEquals(List.of(0), MultiDisplayManager.getInstance().getDisplayIds());
        WindowLauncher.launch(second, screen, false);
        assertNull(shadowOf(app).getNextStartedActivity());

        // a display wide but not tall enough is not 4K
        int wide = ShadowDisplayManager.addDisplay("w3840dp-h1080dp");
        AppStart.idle();
        assertFalse(MultiDisplayDeviceManager.getInstance().isSupport4K(wide));
    }

    @Test
    public void anApplicationContextResolvesToTheDefaultDisplay() {
        assertEquals(0, DisplayUtils.resolveDisplayId(RuntimeEnvironment.getApplication()));
    }
}
