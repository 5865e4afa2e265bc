/*
 * Names the two decode-mode values, DecHard as 1 and DecSoft as 2. With source-only retention, the
 * annotation is dropped at compile time.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MetricsDecodeModeEntity {

    public static final  int  DecHard = 1;
    public static final  int  DecSoft = 2;

}
