/*
 * States of a third-party live stream, with INVALID declared first.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum ThirdPartyLiveStatus {
    INVALID,
    START,
    STOP,
    PAUSE,
    STARTING
}
