/*
 * Lists four int codes, 0 to 3, that lint checks for fields and parameters marked @FocusMode; 0 is
 * Invalid.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FocusMode.Invalid,FocusMode.UnFocus,FocusMode.Focus,FocusMode.SingleFocus})
@Retention(RetentionPolicy.SOURCE)
public @interface FocusMode {
    int Invalid      = 0;
    int UnFocus      = 1;
    int Focus        = 2;
    int SingleFocus  = 3;
}
