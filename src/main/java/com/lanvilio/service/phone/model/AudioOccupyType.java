/*
 * Source-only annotation holding the int codes 0 to 2 that CallSession stores as its
 * audioOccupyType.
 */
package com.lanvilio.service.phone.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioOccupyType {
    int NONE = 0;
    int SYSTEM_CALL = 1;
    int THIRD_APP = 2;
}
