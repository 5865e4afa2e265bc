package com.lanvilio.ylservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** J160: the host app's activity stack knows the top screen, tells when the app goes to the back and to the front, and asks for usage access before the home check. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackManagerTest {

    /** Notes "back" and "front" as the stack tells that the app went to the back or to the front. */
    private static ActivityStackManager.BackAndFrontCallback recorder(List<String> events) {
        return new ActivityStackManager.BackAndFrontCallback() {
            @Override
            public void onFrontToBackGround() {
                events.add("back");
            }

            @Override
            public void onBackGroundToFront() {
                events.add("front");
            }
        };
    }

    @Test
    public void finishingScreenThatOpensTheNextKeepsTheAppInFront() {
        ActivityStackManager stack = ActivityStackManager.getInstance();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        List<String> events = new ArrayList<>();
        ActivityStackManager.BackAndFrontCallback backAndFront = recorder(events);
        stack.registerBackAndFrontCallback(backAndFront);
        ActivityController<Activity> next;
        try {
            // the first screen finishes and opens the next one, which starts before the first stops
            first.get().finish();
            first.pause();
            next = Robolectric.buildActivity(Activity.class).setup();
            first.stop().destroy();
            assertEquals(List.of(), events);
        } finally {
            stack.unregisterBackAndFrontCallback(backAndFront);
        }
        next.pause().stop().destroy();
    }

    @Test
    public void topActivityAndBackAndFront() {
        ActivityStackManager stack = ActivityStackManager.getInstance(); // set up by the host Application
        for (Activity earlier : new ArrayList<>(stack.getStack())) {
            earlier.finish(); // screens that earlier tests left open
        }
        List<String> events = new ArrayList<>();
        ActivityStackManager.BackAndFrontCallback backAndFront = recorder(events);
        IActivityLifecycleListener lifecycle = new IActivityLifecycleListener() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                events.add("created");
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                events.add("destroyed");
            }

            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            }
        };
        stack.registerBackAndFrontCallback(backAndFront);
        stack.registerActivityLifecycleListener(lifecycle);
        try {
            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            assertSame(screen.get(), stack.getTopActivity());
            assertTrue(stack.hasResumedActivity());

            screen.pause().stop();
            assertFalse(stack.hasVisibleActivity());
            screen.restart().resume();
            screen.pause().stop().destroy();
            assertFalse(stack.containActivity(Activity.class) && stack.getTopActivity() == screen.get());
            assertEquals(List.of("created", "front", "back", "front", "back", "destroyed"), events);

            // without usage access the home check opens the usage access settings and answers no
            Activity other = Robolectric.buildActivity(Activity.class).setup().get();
            shadowOf((AppOpsManager) other.getSystemService(Context.APP_OPS_SERVICE))
                    .setMode("android:get_usage_stats", android.os.Process.myUid(), other.getPackageName(), AppOpsManager.MODE_IGNORED);
            assertFalse(ActivityStackManager.isInHome(other));
            assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(other).getNextStartedActivityForResult().intent.getAction());
        } finally {
            stack.unregisterBackAndFrontCallback(backAndFront);
            stack.unRegisterActivityLifecycleListener(lifecycle);
        }
    }
}
