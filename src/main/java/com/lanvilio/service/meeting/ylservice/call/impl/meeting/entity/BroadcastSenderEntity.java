package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * The member who sent a broadcast notice.
 */
public class BroadcastSenderEntity {
    private int userId;
    private String displayName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "BroadcastSenderEntity{" +
                "userId=" + userId +
                ", displayName=" + displayName +
                '}';
    }
}
