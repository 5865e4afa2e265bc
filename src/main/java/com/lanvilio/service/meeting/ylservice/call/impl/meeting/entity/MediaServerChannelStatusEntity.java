/*
 * Reconnection states of a media server channel, with Invalid as ordinal 0.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MediaServerChannelStatusEntity {
    Invalid,
    ReconnectTrying,
    ReconnectSucceed,
    ReconnectFailed,
}
