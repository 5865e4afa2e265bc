package com.lanvilio.base.event;

/**
 * A result callback added through {@link AppRuntime#addObserver}; its superclass names the manager
 * that it observes as the type argument of this interface.
 *
 * @param <M> the manager observed
 */
public interface IObserver<M extends AbsBusinessManager> {
}
