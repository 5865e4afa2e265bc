// Stand-in for the thread helpers of the relocated WebRTC Java API (org.lanvilio.webrtc): wait on a latch ignoring interrupts.
package org.lanvilio.webrtc;

import java.util.concurrent.CountDownLatch;

public class ThreadUtils {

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
