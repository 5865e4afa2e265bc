package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * The network signal level of a member.
 */
public class UserSignalEntity {
    private int userId;
    private int signal;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    @Override
    public String toString() {
        return "UserSignalEntity{" +
                "userId=" + userId +
                ", signal=" + signal +
                '}';
    }
}
