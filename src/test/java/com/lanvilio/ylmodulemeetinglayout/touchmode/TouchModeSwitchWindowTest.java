package com.lanvilio.ylmodulemeetinglayout.touchmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.MeetingLayoutComponentImpl;
import com.lanvilio.call.AppStart;
import com.lanvilio.meetinglayout.R;
import com.lanvilio.widgets.floatingwindow.ConstraintLocator;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J53 as the host's meeting UI runs it (nothing in the SDK creates these windows): its touch-mode button shows the
 * full-screen and bubble guides, and its switch window keeps the mode on the SDK's bar state of display 0, which the
 * SDK's meeting layout reads; a tap of the active mode keeps the window open.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchModeSwitchWindowTest {

    @Test
    public void theHostsWindowSwitchesTheMeetingsTouchMode() throws InterruptedException {
        AppStart.awaitSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, 100, 100);

        TouchModeFullScreenGuideWindow guide = new TouchModeFullScreenGuideWindow(activity);
        guide.show(null);
        assertTrue(guide.isShowing());
        guide.getContentView().performClick();
        assertFalse(guide.isShowing());
        TouchModeBubbleGuideWindow bubble = new TouchModeBubbleGuideWindow(button, TouchModeBubbleGuideWindow.Companion.createDefaultModifier(activity));
        bubble.show(null);
        assertTrue(bubble.isShowing());
        bubble.dismiss();

        BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.ANNOTATE);
        TouchModeSwitchWindow window = new TouchModeSwitchWindow(activity, new ConstraintLocator(), new TouchModeSwitchWindow.Presenter() {
            @Override
            public TouchMode getCurrentTouchMode() {
                return BarBroadcast.INSTANCE.getTouchMode(0);
            }

            @Override
            public void setCurrentTouchMode(TouchMode touchMode) {
                BarBroadcast.INSTANCE.setTouchMode(0, touchMode);
            }
        });
        window.show(null);
        assertTrue(window.getContentView().findViewById(R.id.annotate_mode_button).isSelected());
        window.getContentView().findViewById(R.id.annotate_mode_button).performClick();
        assertTrue(window.isShowing());

        window.getContentView().findViewById(R.id.smart_switch_mode_button).performClick();
        assertFalse(window.isShowing());
        // The SDK's meeting layout component (the one the start installs) reads it.
        assertEquals(TouchMode.SMART_SWITCH, new MeetingLayoutComponentImpl().getTouchMode(0));
        BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.NONE);
    }
}
