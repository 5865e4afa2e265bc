package com.lanvilio.ylmodulemeetinglayout.touchmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvilio.meetinglayout.R;
import com.lanvilio.widgets.floatingwindow.ConstraintLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J53: the touch-mode window marks the active mode, switches on a tap of another one and closes; a tap of the active one keeps it open. */
@RunWith(RobolectricTestRunner.class)
public class TouchModeSwitchWindowTest {

    @Test
    public void tappingAnotherModeSwitchesAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchMode[] mode = {TouchMode.ANNOTATE};
        TouchModeSwitchWindow window = new TouchModeSwitchWindow(activity, new ConstraintLocator(), new TouchModeSwitchWindow.Presenter() {
            @Override
            public TouchMode getCurrentTouchMode() {
                return mode[0];
            }

            @Override
            public void setCurrentTouchMode(TouchMode touchMode) {
                mode[0] = touchMode;
            }
        });
        window.show(null);
        assertTrue(window.isShowing());
        assertTrue(window.getContentView().findViewById(R.id.annotate_mode_button).isSelected());

        window.getContentView().findViewById(R.id.annotate_mode_button).performClick();
        assertTrue(window.isShowing());

        window.getContentView().findViewById(R.id.reverse_control_mode_button).performClick();
        assertEquals(TouchMode.REVERSE_CONTROL, mode[0]);
        assertFalse(window.isShowing());
    }
}
