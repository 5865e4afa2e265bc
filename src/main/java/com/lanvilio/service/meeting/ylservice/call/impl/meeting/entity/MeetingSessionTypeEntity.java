/*
 * Defines member session-type codes 0 to 3 as int constants inside a source-retained IntDef
 * annotation.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description：会议成员类型
 */
@IntDef({
        MeetingSessionTypeEntity.Invite,
        MeetingSessionTypeEntity.Meeting,
        MeetingSessionTypeEntity.Share,
        MeetingSessionTypeEntity.BreakoutRoom
})
@Retention(RetentionPolicy.SOURCE)
public @interface MeetingSessionTypeEntity {
    /**
     * 参会者未邀请
     */
    int Invite = 0;

    /**
     * 进入当前的meeting
     */
    int Meeting = 1;

    int Share = 2;


    // BreakoutRoom is the highest code, 3. A new code must also be added to the IntDef list above,
    // or lint will reject it where the annotation applies.
    int BreakoutRoom = 3;
}
