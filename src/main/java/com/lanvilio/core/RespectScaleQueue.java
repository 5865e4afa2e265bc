package com.lanvilio.core;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The bounded work queue of a {@link RespectScalePool}: when it is full, a task of a known type
 * makes room by dropping the oldest queued task of its own type, so each type keeps its newest
 * work.
 */
class RespectScaleQueue extends LinkedBlockingQueue<Runnable> {

    RespectScaleQueue(int capacity) {
        super(capacity);
    }

    /**
     * Removes and answers the oldest queued task of the given type; with none of that type queued,
     * the oldest task of any type, as a plain poll does, so that the rejected task finds room.
     */
    Runnable poll(int type) {
        for (Runnable queued : this) {
            if (queued instanceof TypeRunnable && ((TypeRunnable) queued).type == type && remove(queued)) {
                return queued;
            }
        }
        return poll();
    }
}
