/*
 * Declares rule-type codes 0 to 3 as int constants inside a source-retained IntDef annotation, so
 * Android lint flags other ints wherever this annotation is applied.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        MeetingRuleTypeEnum.INVALID,
        MeetingRuleTypeEnum.MEETING,
        MeetingRuleTypeEnum.SIP,
        MeetingRuleTypeEnum.H323
})
@Retention(RetentionPolicy.SOURCE)
public @interface MeetingRuleTypeEnum {

    // Fields declared in an annotation type are implicitly public static final.
    int INVALID = 0;//无效类型
    int MEETING = 1;//三方
    int SIP = 2;//sip
    int H323 = 3;//h323
}
