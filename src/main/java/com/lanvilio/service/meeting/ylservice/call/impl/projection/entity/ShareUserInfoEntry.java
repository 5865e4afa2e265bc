package com.lanvilio.service.meeting.ylservice.call.impl.projection.entity;

/**
 * The member who shares content.
 */
public class ShareUserInfoEntry {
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
        return "ShareUserInfoEntry{" +
                "userId=" + userId +
                ", displayName=" + displayName +
                '}';
    }
}
