/*
 * Defines a compile-time-only annotation that limits an annotated int to three service levels; any
 * int is still accepted at runtime.
 */
package com.lanvilio.ylservice.account.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ServiceLevelInf.Invalid,ServiceLevelInf.Free,ServiceLevelInf.Professional})
public @interface ServiceLevelInf {

    int Invalid = 0;

    int Free = 9;

    int Professional = 10;


}
