/*
 * Annotation permission levels, with INVALID as ordinal 0.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingAnnotationPermission {
    INVALID,
    ALL,
    SHARER_HOST,
}
