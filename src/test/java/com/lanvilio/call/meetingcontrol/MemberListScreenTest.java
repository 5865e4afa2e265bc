package com.lanvilio.call.meetingcontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.call.AppStart;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.aqua.ShadowMeetingUsers;

/** J37: the host mutes all participants from the member list once the confirmation is given. */
@RunWith(RobolectricTestRunner.class)
public class MemberListScreenTest {
    private ActivityController<MemberListActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
    }

    @Test
    public void theHostMutesEveryoneElse() throws InterruptedException {
        // In 10003 I host Frank and Grace, who joined with their microphones on.
        AppStart.joinMeeting("10003");
        int talkId = AppStart.talkId();
        mScreen = Robolectric.buildActivity(MemberListActivity.class).setup();
        AppStart.idle();
        assertTrue(ShadowMeetingUsers.isMicOn(talkId, "Frank"));

        mScreen.get().findViewById(R.id.mute_all_button).performClick();
        AppStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        AppStart.idle();

        assertFalse(ShadowMeetingUsers.isMicOn(talkId, "Frank"));
        assertFalse(ShadowMeetingUsers.isMicOn(talkId, "Grace"));
    }
}
