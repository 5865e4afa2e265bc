/*
 * Integer codes for message kinds a meeting can allow, numbered 1 to 3, with 0 as Invalid.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingAllowSendMsgType {
    int Invalid = 0;
    int Text = 1;
    int Image = 2;
    int File = 3;
}
