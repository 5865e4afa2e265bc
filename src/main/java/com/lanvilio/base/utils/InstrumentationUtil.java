/*
 * Injects key presses through one shared Instrumentation. Each send is wrapped in a Job posted to
 * ThreadPool rather than made directly, because Instrumentation's synchronous send methods refuse
 * to run on the main thread.
 */
package com.lanvilio.base.utils;

import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;

public class InstrumentationUtil {
    private static final Instrumentation instrumentation = new Instrumentation();

    public static void sendKeyEvent(final int keyCode) {
        ThreadPool.postCommonJob(new Job<Void>("sendKeyEvent") {
            @Override
            public Void run() {
                // Any failure to inject is caught and dropped, and the caller gets no result.
                try {
                    instrumentation.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public void finish(Void aVoid) {

            }
        });

    }

    /**
     * 在后台线程依次发送系统按键的按下与抬起事件。
     */
    public static void sendSystemEvent(final int keyCode) {
        ThreadPool.postCommonJob(new Job<Void>("sendSystemEvent") {
            @Override
            public Void run() {
                long changeTime = SystemClock.uptimeMillis();

                // The down event is stamped one millisecond before the up event, so the pair reads
                // as a press followed by a release.
                KeyEvent event_down = getSystemKeyEvent(KeyEvent.ACTION_DOWN, keyCode, 0, changeTime - 1);
                KeyEvent event_up = getSystemKeyEvent(KeyEvent.ACTION_UP, keyCode, 0, changeTime);
                try {
                    instrumentation.sendKeySync(event_down);
                    instrumentation.sendKeySync(event_up);
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public void finish(Void aVoid) {

            }
        });
    }

    private static KeyEvent getSystemKeyEvent(int action, int keyCode, int flags, long event_time) {
        // Callers here always pass 0 for flags, so the repeat count comes out 0.
        boolean is_long_press = (flags & KeyEvent.FLAG_LONG_PRESS) != 0;

        // Down time and event time are the same, device id is -1 and the source is the keyboard.
        KeyEvent event = new KeyEvent(event_time, event_time, action, keyCode, is_long_press ? 1 : 0,
                0, -1, 0, 0x48, InputDevice.SOURCE_KEYBOARD);
        return event;
    }

}
