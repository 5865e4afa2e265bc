/*
 * Callback that takes one value of type T and returns nothing.
 */
package com.lanvilio.base.utils;

public interface Function<T> {

    void doSomething(T source);
}
