/*
 * Enumerates share quality modes with INVALID first; the trailing comma after SMOOTH is legal
 * Java.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingShareMode {
    INVALID,	     //无效
    HIGH_DEFINITION, //高清
    SMOOTH,		     //流畅

}
