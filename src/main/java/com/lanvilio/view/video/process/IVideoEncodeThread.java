/*
 * Lets callers reach an encoder thread's Surface and its EGL-context latch.
 */
package com.lanvilio.view.video.process;

import android.view.Surface;

import java.util.concurrent.CountDownLatch;

public interface IVideoEncodeThread {
    Surface getSurface();

    CountDownLatch getEglContextLatch();
}
