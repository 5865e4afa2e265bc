/*
 * Source-only IntDef for speaking-mode ints, the values VmrInfoEntity's speak mode field points
 * to: 0 invalid, 1 free, 2 hand-up.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({SpeakMode.Invalid, SpeakMode.Free, SpeakMode.HandUp})
public @interface SpeakMode {
    int Invalid = 0;
    int Free = 1;
    int HandUp = 2;
}
