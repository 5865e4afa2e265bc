/*
 * Enumerates whiteboard stages from idle through establishing to joining a meeting.
 */
package com.lanvilio.yltvcommon.abs.call.model;

public enum WhiteboardState {
    IDLE,
    ESTABLISHING,
    ESTABLISHED,
    TO_MEETING,//点击转入会议
    HAS_JOIN_TO_MEETING,//已转入会议
}
