/*
 * Integer recording states in order: 0 none, 1 prepare, 2 recording.
 */
package com.lanvilio.service.phone.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordingStatus {
    int None = 0;
    int Prepare = 1;
    int Recording = 2;
}
