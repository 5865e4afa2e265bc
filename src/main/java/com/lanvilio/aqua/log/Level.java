/*
 * Seven source-only int log levels, numbered 0 to 6 in order from Trace through Off.
 */
package com.lanvilio.aqua.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Level {
    int Trace = 0;
    int Debug = 1;
    int Info = 2;
    int Warn = 3;
    int Err = 4;
    int Critical = 5;
    int Off = 6;
}
