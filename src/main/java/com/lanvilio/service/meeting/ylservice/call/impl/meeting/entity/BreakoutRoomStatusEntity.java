package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会议室状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BreakoutRoomStatusEntity {
    //结束前
    int Started = 1;
    //即将结束
    int Finishing = 2;
    //已结束
    int Finished = 3;
}
