/*
 * Source-only int constants for a cloud mode, from Close at 0 to Force at 2.
 */
package com.lanvilio.core.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CloudMode {
    int Close = 0;
    int Auto = 1;
    int Force = 2;
}
