package com.lanvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Switch;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.view.JoinMeetingDropEditText;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * J11: the join screen shows the number, name, camera and mic fields and the join button; joining
 * without a number is refused with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinMeetingScreenTest {

    @Test
    public void formShowsAndAnEmptyNumberIsRefused() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<JoinMeetingActivity> screen = Robolectric.buildActivity(JoinMeetingActivity.class).setup();
        JoinMeetingActivity activity = screen.get();

        JoinMeetingDropEditText number = activity.findViewById(R.id.et_meeting_id);
        assertEquals(View.VISIBLE, number.getVisibility());
        // what is typed there shows
        assertEquals(0xff, Color.alpha(number.getEditText().getCurrentTextColor()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_name).getVisibility());
        Switch camera = activity.findViewById(R.id.open_camera);
        Switch mic = activity.findViewById(R.id.open_mic);
        assertEquals(View.VISIBLE, camera.getVisibility());
        assertEquals(View.VISIBLE, mic.getVisibility());

        activity.findViewById(R.id.btn_join).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // over a visible screen the app's toast carries its own view (base ToastWindow)
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast.getView().findViewById(com.lanvilio.base.R.id.textView);
        assertEquals(activity.getString(R.string.entrance_meeting_id_error), text.getText().toString());
        // the screen listens to the meeting flow: it goes with the test
        screen.pause().stop().destroy();
    }
}
