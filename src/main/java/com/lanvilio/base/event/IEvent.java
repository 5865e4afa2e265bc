package com.lanvilio.base.event;

/**
 * An event posted through {@link AppRuntime#postEvent}; its class names the manager that runs it
 * as the type argument of this interface.
 *
 * @param <M> the manager that runs the event
 */
public interface IEvent<M extends AbsBusinessManager> {
}
