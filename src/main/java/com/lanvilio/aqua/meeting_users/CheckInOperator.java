/*
 * Mutable identity of the user who acted on a check-in: a numeric user id, a subject id string and
 * a display name. A default instance has userId 0 and empty strings, which toString renders as
 * CheckInOperator{userId=0,subjectId=,displayName=,}.
 */
package com.lanvilio.aqua.meeting_users;

public final class CheckInOperator {
    // Properties
    private int mUserId;
    private String mSubjectId;
    private String mDisplayName;

    public CheckInOperator() {
        mUserId = 0;
        mSubjectId = "";
        mDisplayName = "";
    }

    public CheckInOperator(int userId, String subjectId, String displayName) {
        mUserId = userId;
        mSubjectId = subjectId;
        mDisplayName = displayName;
    }

    public String toString() {
        return "CheckInOperator{userId=" + mUserId + ",subjectId=" + mSubjectId + ",displayName=" + mDisplayName + ",}";
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * The id is stored as given with no range check, so 0 and negative values are accepted.
     */
    public CheckInOperator setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public CheckInOperator setSubjectId(String subjectId) {
        mSubjectId = subjectId;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public CheckInOperator setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }
}
