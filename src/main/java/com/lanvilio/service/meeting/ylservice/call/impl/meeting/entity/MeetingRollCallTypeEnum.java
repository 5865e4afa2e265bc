/*
 * Defines the four roll-call type strings as constants, plus a source-retained StringDef
 * annotation. Android lint uses the annotation to limit annotated String values to those four
 * constants.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MeetingRollCallTypeEnum {

    public static final String INVALID = "INVALID";
    public static final String LIST = "LIST";
    public static final String SINGLE = "SINGLE";
    public static final String RANDOM = "RANDOM";

    @StringDef(value = {
            INVALID,
            LIST,
            SINGLE,
            RANDOM
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RollCallType {

    }
}
