package com.lanvilio.call.bar;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J32: the timer bar over the meeting shows the lock icon once the host locks newcomers out, and drops it on unlock. */
@RunWith(RobolectricTestRunner.class)
public class TimerBarTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
    }

    @Test
    public void theLockIconFollowsTheMeetingLock() throws InterruptedException {
        // In 10003 I host.
        mScreen = AppStart.openMeetingScreen("10003");
        View lock = mScreen.get().findViewById(R.id.conference_lock);
        assertEquals(View.GONE, lock.getVisibility());

        ServiceManager.getActiveCall().getMeeting().setLock(true, new VoidCallback());
        AppStart.idle();
        assertEquals(View.VISIBLE, lock.getVisibility());

        ServiceManager.getActiveCall().getMeeting().setLock(false, new VoidCallback());
        AppStart.idle();
        assertEquals(View.GONE, lock.getVisibility());
    }
}
