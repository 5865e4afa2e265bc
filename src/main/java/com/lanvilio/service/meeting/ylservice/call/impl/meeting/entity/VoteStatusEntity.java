/*
 * Vote stages; ordinal order follows the declaration, with NOTSTAREd first.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum VoteStatusEntity {
    NOTSTAREd,    //开启前
    INPROCESS,    //开启并且没有提交，或者关闭后重新开启
    ENDED         //关闭后
}
