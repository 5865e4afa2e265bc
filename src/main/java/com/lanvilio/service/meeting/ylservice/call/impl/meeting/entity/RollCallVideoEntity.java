package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * The roll-call video: its type, the member shown and the next one.
 */
public class RollCallVideoEntity {
    private int type;
    private int userId;
    private int nextUserId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    @Override
    public String toString() {
        return "RollCallVideoEntity{" +
                "type=" + type +
                ", userId=" + userId +
                ", nextUserId=" + nextUserId +
                '}';
    }
}
