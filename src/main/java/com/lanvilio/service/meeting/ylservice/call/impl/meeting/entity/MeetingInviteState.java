/*
 * Groups the invite state codes 0 to 5 as int constants; SOURCE retention keeps the annotation out
 * of class files, but the constants remain usable.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingInviteState {
    int Invalid =0;

    int Success=1;

    int Inviting=2;

    int Fail= 3;

    int NotInvited=4;

    int Offline =5;
}
