/*
 * Integer codes for why a breakout-room help session ended. The numbering starts at 1, so an int
 * left at 0 matches none of them.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BoHelpEndReasonEntity {
    int None = 1;
    int Cancel = 2;
    int Accept = 3;
    int Refuse = 4;
    int Failed = 5;
}
