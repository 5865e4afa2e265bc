/*
 * Source-only IntDef for extension types, where 0 is invalid and 1 is RTMP.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ExtensionType.Invalid, ExtensionType.Rtmp})
public @interface ExtensionType {
    int Invalid = 0;
    int Rtmp = 1;
}
