/*
 * Enumerates meeting stages; INVALID precedes IDLE in declaration order.
 */
package com.lanvilio.yltvcommon.abs.call.model;

public enum MeetingState {

    INVALID,
    IDLE,
    PRE_MEETING,
    TRY_JOIN_MEETING,
    IN_MEETING,
}
