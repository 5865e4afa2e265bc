/*
 * Names the two delivery methods as int codes: Polling is 0 and Push is 1.
 */
package com.lanvilio.ytms.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViaMethodModel {

    int Polling = 0;
    int Push = 1;
}
