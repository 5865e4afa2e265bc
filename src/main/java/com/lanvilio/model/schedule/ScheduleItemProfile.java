/*
 * Names the scheduled item kinds: invalid, ordinary meeting, online classroom, online seminar.
 */
package com.lanvilio.model.schedule;

public enum ScheduleItemProfile {
    /**
     * 无效
     */
    INVALID,
    /**
     * 普通会议
     */
    DEFAULT,
    /**
     * 在线课堂
     */
    EDUCATION,
    /**
     * 在线研讨会
     */
    SEMINAR,
}
