/*
 * Int codes for camera stream mode, 0 for a single stream and 1 for multiple streams. There is no
 * invalid value, so 0 is a real mode.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingCameraStreamMode {
    //采用单码流
    int SingleStream = 0;
    //采用多码流
    int MultiStream = 1;
}
