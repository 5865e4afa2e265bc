/*
 * Lists the projection share types, with Invalid as the first placeholder constant.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum ProjectionShareType {
    Invalid,

    Server,

    Local,

    Hard
}
