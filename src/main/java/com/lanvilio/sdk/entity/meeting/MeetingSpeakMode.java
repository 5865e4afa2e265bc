/*
 * Speaking mode: INVALID, FREE or HAND_UP, with INVALID at ordinal 0.
 */
package com.lanvilio.sdk.entity.meeting;

public enum MeetingSpeakMode {
    INVALID,
    FREE,
    HAND_UP
}
