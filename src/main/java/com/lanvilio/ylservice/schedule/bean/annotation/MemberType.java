/*
 * Source-only IntDef that marks a member as internal or external.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Member type
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    MemberType.Invalid,
    MemberType.Insider,
    MemberType.Outsider
})
public @interface MemberType {
    // With 0 as Invalid, an unset int field never reads as Insider.
    int Invalid = 0;
    //internal member
    int Insider = 1;
    //external member
    int Outsider = 2;
}
