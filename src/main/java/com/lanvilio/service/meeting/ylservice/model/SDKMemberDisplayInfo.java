package com.lanvilio.service.meeting.ylservice.model;

/**
 * How the host app shows a meeting member: user id, display name and avatar.
 */
public class SDKMemberDisplayInfo {
    private String userId;
    private String displayName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "SDKMemberDisplayInfo{" +
                "userId=" + userId +
                ", displayName=" + displayName +
                ", avatar=" + avatar +
                '}';
    }
}
