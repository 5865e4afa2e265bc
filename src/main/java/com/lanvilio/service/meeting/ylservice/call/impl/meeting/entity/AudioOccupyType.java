/*
 * Source-retention integer codes 0, 1 and 2 for what occupies the audio device.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioOccupyType {
    int NONE = 0;
    int SYSTEM_CALL = 1;
    int THIRD_APP = 2;
}
