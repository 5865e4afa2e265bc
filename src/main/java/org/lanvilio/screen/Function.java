/*
 * Generic one-argument callback that YppScreenManager uses to invoke each screen listener.
 */
package org.lanvilio.screen;

public interface Function<T> {

    void doSomething(T t);

}
