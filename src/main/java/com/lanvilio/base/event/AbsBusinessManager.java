package com.lanvilio.base.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A business manager of {@link AppRuntime}: it runs the events that name it and keeps the observers
 * of its results. AppRuntime creates it through its no-argument constructor.
 */
public abstract class AbsBusinessManager {

    protected final List<IObserver> mObservers = new CopyOnWriteArrayList<>();

    /**
     * Runs the event with its parameters and gives its result.
     */
    public abstract Object invokeMethod(IEvent event, Object... params);

    public void registObserver(IObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregistObserver(IObserver observer) {
        mObservers.remove(observer);
    }
}
