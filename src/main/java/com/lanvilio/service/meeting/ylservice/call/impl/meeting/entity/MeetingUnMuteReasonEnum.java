/*
 * Defines string constants that name the reasons for an unmute, and an empty marker annotation to
 * tag values drawn from them.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MeetingUnMuteReasonEnum {

    public static final String HOST_SET_PERMISSION = "HOST_SET_PERMISSION";

    public static final String ROLL_CALL = "ROLL_CALL";

    public static final String COMMON = "COMMON";

    /**
     * SOURCE retention means the compiler discards this annotation, so it cannot be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperatedReason {
    }
}
