/*
 * Minimal member entry of an int user id and a display name, returned in lists by MeetingChat's
 * available-user calls; setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_chat;

public final class MemberSimpleInfo {

    public MemberSimpleInfo(
            int userId,
            String displayName
    ) {
        this.mUserId = userId;
        this.mDisplayName = displayName;
    }

    /**
     * Defaults to id zero and an empty name, never null.
     */
    public MemberSimpleInfo() {
        mUserId = 0;
        mDisplayName = "";
    }

    /**
     * A null display name prints as "null".
     */
    public String toString() {
        return "MemberSimpleInfo{" +
                "userId=" + mUserId + "," +
                "displayName=" + mDisplayName + "," +
                "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public MemberSimpleInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public MemberSimpleInfo setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    /**
     * 用户ID
     */
    private int mUserId;

    /**
     * 显示名
     */
    private String mDisplayName;
}
