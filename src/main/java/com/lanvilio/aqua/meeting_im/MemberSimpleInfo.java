/*
 * Mutable pair of a user id and display name, as returned by the member searches in MeetingIm;
 * setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_im;

public final class MemberSimpleInfo {
    private int mUserId;
    private String mDisplayName;

    /**
     * The no-argument form starts with id 0 and an empty name rather than null.
     */
    public MemberSimpleInfo() {
        mUserId = 0;
        mDisplayName = "";
    }

    public MemberSimpleInfo(
            int userId,
            String displayName
    ) {
        mUserId = userId;
        mDisplayName = displayName;
    }

    @Override
    public String toString() {
        return "MemberSimpleInfo{"
                + "userId=" + mUserId
                + ",displayName=" + mDisplayName
                + ",}";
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

    /**
     * Stores the reference as given, so passing null makes getDisplayName return null.
     */
    public MemberSimpleInfo setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }
}
