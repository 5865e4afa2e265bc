/*
 * Source-retained int codes that tell an enterprise party (0) from a personal one (1).
 */
package com.lanvilio.service.meeting.ylservice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PartySubTypeInf {
    int Enterprise = 0;
    int Personal = 1;
}
