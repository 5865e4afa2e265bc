package com.lanvilio.base.notifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanvilio.base.AppWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J165: battery broadcasts reach the notifier through NotifierManager; listeners hear low and back. */
@RunWith(RobolectricTestRunner.class)
public class BatteryNotifierTest {

    private static void sendLevel(Application app, int level) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lowBatteryIsToldOnceWhenItTurnsAndWhenItRecovers() {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        List<Boolean> states = new ArrayList<>();
        BatteryNotifier notifier = BatteryNotifier.getInstance();
        notifier.registerListener(states::add);

        sendLevel(app, 50);
        sendLevel(app, 10);
        sendLevel(app, 9);
        sendLevel(app, 5);
        assertTrue(notifier.isBatteryLow());
        sendLevel(app, 30);

        assertEquals(List.of(true, false), states);
    }
}
