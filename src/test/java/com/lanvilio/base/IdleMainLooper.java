package com.lanvilio.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the main looper's due tasks until a condition holds, while work on other
 * threads (the engine stand-ins' callbacks, thread pools) posts to it; gives up after ten seconds.
 */
public final class IdleMainLooper {

    private IdleMainLooper() {
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
