// Stand-in for the thread helpers of the relocated WebRTC Java API (org.lanvilio.webrtc): run on a handler's thread and wait.
package org.lanvilio.webrtc;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class ThreadUtil {

    public static void invokeAtFrontUninterruptibly(Handler handler, Runnable runnable) {
        invokeAtFrontUninterruptibly(handler, () -> {
            runnable.run();
            return null;
        });
    }

    public static <V> V invokeAtFrontUninterruptibly(Handler handler, Callable<V> callable) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        Object[] result = new Object[1];
        RuntimeException[] failure = new RuntimeException[1];
        CountDownLatch barrier = new CountDownLatch(1);
        handler.postAtFrontOfQueue(() -> {
            try {
                result[0] = callable.call();
            } catch (Exception e) {
                failure[0] = new RuntimeException(e);
            }
            barrier.countDown();
        });
        ThreadUtils.awaitUninterruptibly(barrier);
        if (failure[0] != null) {
            throw failure[0];
        }
        @SuppressWarnings("unchecked")
        V value = (V) result[0];
        return value;
    }
}
