/*
 * Source-only int constants naming video share modes, with -1 as the invalid value.
 */
package com.lanvilio.ylservice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoShareMode {

    int Invalid = -1;
    int HighDefinition = 0;
    int Smooth = 1;
    int Intelligent = 2;

}
