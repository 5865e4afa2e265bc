package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J24: joining opens the meeting screen with its top and bottom bars over the meeting and its members. */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreenTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave();
        if (mScreen != null) {
            mScreen.pause().stop().destroy();
        }
    }

    private MeetingCallActivity open() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        mScreen = Robolectric.buildActivity(MeetingCallActivity.class, AppStart.joinMeeting("10001")).setup();
        AppStart.idle();
        return mScreen.get();
    }

    private static String menuText(MeetingCallActivity screen, int menu) {
        return ((TextView) screen.findViewById(menu).findViewById(R.id.menu_text)).getText().toString();
    }

    @Test
    public void theMeetingScreenShowsItsBars() throws InterruptedException {
        MeetingCallActivity screen = open();

        assertEquals("100 01", ((TextView) screen.findViewById(R.id.top_title)).getText().toString());
        assertNotNull(screen.findViewById(R.id.top_hangup));
        assertEquals(screen.getString(R.string.tk_un_mute), menuText(screen, R.id.mic));
        assertEquals(screen.getString(R.string.tk_open_video), menuText(screen, R.id.camera));
        assertNotNull(screen.findViewById(R.id.share));
        assertNotNull(screen.findViewById(R.id.more));
        // Me, Alice and Bob.
        assertEquals(screen.getString(R.string.tk_member_title_with_count, 3), menuText(screen, R.id.rl_particular));
    }
}
