/*
 * Source-only annotation listing int room-kind codes, with -1 as the invalid value.
 */
package com.lanvilio.ylweb.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConferenceRoomType {
    int INVALID = -1;
    int COMMON = 0;
    int VIDEO = 1;
}
