/*
 * Source-only IntDef for RTMP watch limits: 0 is Invalid, 1 is ByAll and 2 is ByPassword.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({RtmpWatchLimitType.Invalid, RtmpWatchLimitType.ByAll, RtmpWatchLimitType.ByPassword})
public @interface RtmpWatchLimitType {
    int Invalid = 0;
    int ByAll = 1;
    int ByPassword = 2;
}
