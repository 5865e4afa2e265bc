/*
 * Carries only a member's display name and user id, a lighter pair than the full member record;
 * the name starts null and the id starts at 0.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingMemberSimpleInfo {
    private String mDisplayName;
    private int mUserId;

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
