/*
 * Enumerates share-permission policies; MeetingShareSetting starts with INVALID from this set.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingSharePermission {

    INVALID,
    ALL_GRAB,					//全员抢占
    HOST_GRAB,					//主持人抢占
    HOST_START,					//主持人允许
    MULTI,						//多窗口共享
}
