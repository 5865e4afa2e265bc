/*
 * Int constants for whether a breakout room group member has joined; SOURCE retention keeps the
 * annotation out of class files.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 子会议室组员是否已加入
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BreakoutRoomGroupStatus {

    int GONE = 0;

    int UN_JOIN = 1;

    int JOINED = 2;

    int INVITE = 3;
}
