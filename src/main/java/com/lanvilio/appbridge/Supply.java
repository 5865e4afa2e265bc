/*
 * Generic supplier with one no-argument get() returning T.
 */
package com.lanvilio.appbridge;

public interface Supply<T> {
    T get();
}
