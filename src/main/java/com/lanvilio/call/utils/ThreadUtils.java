package com.lanvilio.call.utils;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Thread checks used by the video views.
 */
public class ThreadUtils {

    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    /**
     * Waits for the latch, going on waiting after an interrupt and restoring the interrupt flag
     * afterwards.
     */
    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
