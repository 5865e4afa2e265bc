package com.lanvilio.call;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvilio.app.SdkHostApplication;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/** The host app's start and a meeting joined through the SDK, as the call tests need them. */
public final class AppStart {
    private AppStart() {
    }

    public static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits until the host Application's initSdk has brought the SDK up. */
    public static void awaitSdk() throws InterruptedException {
        IdleMainLooper.until(SdkHostApplication::isSdkReady);
    }

    /**
     * Signs in as alice and joins the engine stand-in's meeting by its number as "Me", through the SDK; answers the
     * meeting screen that the join started.
     */
    public static Intent joinMeeting(String number) throws InterruptedException {
        awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon("alice", "alice-pass", null);
        LanvilioSdk.getMeetingService().getMeetingUIController().updateMeetingUIBar();
        idle();
        MeetingRequest request = new MeetingRequest();
        request.getMeetingOptions().meetingId = number;
        request.getUserInfo().nickName = "Me";
        LanvilioSdk.getMeetingService().join(RuntimeEnvironment.getApplication(), request);
        idle();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(MeetingCallActivity.class.getName())) {
                return i;
            }
        }
        throw new IllegalStateException("not joined: " + number);
    }

    /** The joined meeting's talk id. */
    public static int talkId() {
        return ServiceManager.getActiveCall().getCid();
    }

    /** The meeting singletons outlive a test: leave what it joined, forget its number and sign out. */
    public static void leave() throws InterruptedException {
        if (MeetingUiController.getInstance().getActiveMeetingId() != -1) {
            ServiceManager.getActiveCall().getMeeting().leave(null);
            idle();
        }
        ServiceManager.getJoinHistoryService().clearMeetingHistory(new VoidCallback());
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).logout();
        idle();
    }

    /** Joins as joinMeeting does, with the camera and microphone granted, and opens the meeting screen it started. */
    public static ActivityController<MeetingCallActivity> openMeetingScreen(String number) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ActivityController<MeetingCallActivity> screen = Robolectric.buildActivity(MeetingCallActivity.class, joinMeeting(number)).setup();
        idle();
        return screen;
    }

    /**
     * On the meeting screen, taps More (after the button's guard against double taps, which counts half a second of the
     * wall clock) and, in the panel that it opens, the entry that shows the given text.
     */
    public static void tapMoreEntry(Activity screen, String entry) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        screen.findViewById(com.lanvilio.yltalk.R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        idle();
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getParent() instanceof GridView && entry.contentEquals(((TextView) v).getText())) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("the More panel offers no " + entry);
    }

    /**
     * Taps what the window shows with exactly that text, as a user finds it (shown and of some size); the tap goes to the
     * control that holds the text, as a touch on a label reaches the row or button around it.
     */
    public static void tapShown(View window, String text) throws InterruptedException {
        View v = shown(window, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The text view that the window shows with exactly that text, as a user finds it (shown and of some size). */
    public static View shown(View window, String text) {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("nothing shown reads " + text);
    }

    /**
     * Touches the middle of the view where the window (a decor view) draws it, as a finger does: whatever lies on top
     * there takes the touch, and a view of no size or hidden takes none (performClick works on either).
     */
    public static void tap(View window, View view) throws InterruptedException {
        idle();
        int[] origin = new int[2];
        int[] at = new int[2];
        window.getLocationInWindow(origin);
        view.getLocationInWindow(at);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        // A list performs its item click once the row has shown its pressed state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idle();
    }

    /** Taps the screen's view with that id as tap does, then runs what the touch started in the next half second. */
    public static void touch(Activity screen, int id) throws InterruptedException {
        tap(screen.getWindow().getDecorView(), screen.findViewById(id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Closes the screen a test opened, if any, then leaves as leave() does. */
    public static void leave(ActivityController<?> screen) throws InterruptedException {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        leave();
    }
}
