/*
 * Integer codes for an invitation's state, from 0 (Invalid) to 4 (NotInvited).
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compilation, so only the int constants are ever
 * used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface InviteStatusEntity {
    int Invalid = 0;
    //邀请成功
    int Success = 1;
    //邀请中
    int Inviting = 2;
    //邀请失败
    int Fail = 3;
    //未被邀请成功
    int NotInvited = 4;
}
