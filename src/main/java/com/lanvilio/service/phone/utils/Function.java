/*
 * Single-method callback that receives one value of type T and returns nothing.
 */
package com.lanvilio.service.phone.utils;

public interface Function<T> {
    public void doSomething(T t);
}
