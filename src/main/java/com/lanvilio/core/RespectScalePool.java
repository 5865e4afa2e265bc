/*
 * A thread pool paired with a rejection policy that works by task type. When a rejected task is a
 * TypeRunnable and the pool and queue are the cooperating types, the policy polls the queue by
 * that task's type and resubmits the task. Otherwise it falls back to the discard-oldest
 * behaviour.
 */
package com.lanvilio.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class RespectScalePool extends ThreadPoolExecutor {

    public RespectScalePool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<? extends Runnable> workQueue, RejectedExecutionHandler handler) {
        // The cast lets callers pass a queue typed to a Runnable subtype.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, (BlockingQueue<Runnable>) workQueue, handler);
    }

    public static class RespectScalePolicy extends DiscardOldestPolicy {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // After shutdown, rejected tasks are dropped silently.
            if (executor.isShutdown()) {
                return;
            }

            if (r instanceof TypeRunnable && executor instanceof RespectScalePool && executor.getQueue() instanceof RespectScaleQueue) {
                RespectScaleQueue queue = (RespectScaleQueue) executor.getQueue();
                // Polls the queue using the rejected task's type before resubmitting the task.
                queue.poll(((TypeRunnable) r).type);
                executor.execute(r);
            } else {
                // Falls back to discarding the head of the queue and retrying the task.
                super.rejectedExecution(r, executor);
            }
        }
    }
}
