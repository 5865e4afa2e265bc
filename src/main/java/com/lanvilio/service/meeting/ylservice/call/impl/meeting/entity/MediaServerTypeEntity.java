/*
 * Kinds of media server; Invalid and Unknown are separate constants ahead of Cloud and Inner.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MediaServerTypeEntity {
    Invalid,
    Unknown,
    Cloud,
    Inner,
}
