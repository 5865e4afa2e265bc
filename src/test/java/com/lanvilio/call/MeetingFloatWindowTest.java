package com.lanvilio.call;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.lanvilio.call.meeting.view.MeetingFloatWindowManager;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/**
 * J55: the host app shrinks the meeting to a float window (/yltalk/router tells it is minimised), as the More panel's
 * Minimize does, and the meeting notification's entry screen brings the meeting screen back; without the overlay
 * permission the meeting stays full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingFloatWindowTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        ((IMeetingUIRouter) ModuleManager.getService("/yltalk/router")).minimize(false);
        AppStart.leave();
        if (mScreen != null) {
            mScreen.pause().stop().destroy();
        }
    }

    private IMeetingUIRouter join() throws InterruptedException {
        mScreen = Robolectric.buildActivity(MeetingCallActivity.class, AppStart.joinMeeting("10001")).setup();
        AppStart.idle();
        return ModuleManager.getService("/yltalk/router");
    }

    private static boolean reopened() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MeetingCallActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theMeetingShrinksToAFloatWindowAndComesBack() throws InterruptedException {
        IMeetingUIRouter router = join();
        ShadowSettings.setCanDrawOverlays(true);

        LanvilioSdk.getMeetingService().showFloatWindow();
        AppStart.idle();
        assertTrue(router.isMinimize());
        assertTrue(MeetingFloatWindowManager.getInstance().isShow());
        // Once its members load (throttled, 2 s), the window is big enough to show a video: a quarter of the screen wide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStart.idle();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        int width = views.get(views.size() - 1).getLayoutParams().width;
        assertTrue(width * 4 >= wm.getDefaultDisplay().getWidth());

        // The meeting notification's entry screen brings the meeting back.
        Robolectric.buildActivity(MeetingNotificationEntryActivity.class).setup();
        AppStart.idle();
        assertFalse(router.isMinimize());
        assertFalse(MeetingFloatWindowManager.getInstance().isShow());
        assertTrue(reopened());

        // The More panel's Minimize shrinks it again.
        AppStart.tapMoreEntry(mScreen.get(), mScreen.get().getString(R.string.tk_submenu_minimize));
        assertTrue(router.isMinimize());
        assertTrue(MeetingFloatWindowManager.getInstance().isShow());
    }
}
