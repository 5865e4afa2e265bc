/*
 * Int constants naming search entrances; the annotation is dropped after compilation, leaving only
 * the constants.
 */
package com.lanvilio.ylsearch.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchEntranceType {
    int CONTACT = 0;
    int ROOM_DEVICE = 1;
    int ROOM_VMR = 2;
    int ROOM_OFFLINE = 3;
    int THIRD_PARTY = 4;
}
