/*
 * Carries one roll-call state: the ids of the current and next users, both defaulting to 0, and a
 * roll-call type string defaulting to INVALID.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingRollCallUserInfoEntity {
    private int userId = 0;//点名的人的id
    private int nextUserId = 0;//下一个点名的人的id
    /**
     * Lint checks values against the four constants only where the RollCallType annotation
     * applies. The setter's parameter below is a plain String, so lint does not check values
     * passed through it.
     */
    @MeetingRollCallTypeEnum.RollCallType
    private String rollCallType = MeetingRollCallTypeEnum.INVALID;//点名规则类型

    @Override
    public String toString() {
        return "MeetingRollCallUserInfoEntity{" +
                "userId=" + userId +
                ", nextUserId=" + nextUserId +
                ", rollCallType='" + rollCallType + '\'' +
                '}';
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(int nextUserId) {
        this.nextUserId = nextUserId;
    }

    public String getRollCallType() {
        return rollCallType;
    }

    public void setRollCallType(String rollCallType) {
        this.rollCallType = rollCallType;
    }

}
