/*
 * Identifies one user by an int id and a subject id string; BarrageInfo keeps a list of these.
 * Setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_control;

public final class DesignatedUser {
    private int mUserId;
    private String mSubjectId;

    /**
     * The defaults print as DesignatedUser{userId=0,subjectId=,}.
     */
    public DesignatedUser() {
        mUserId = 0;
        mSubjectId = "";
    }

    public DesignatedUser(int userId, String subjectId) {
        mUserId = userId;
        mSubjectId = subjectId;
    }

    @Override
    public String toString() {
        return "DesignatedUser{" + "userId=" + mUserId + "," + "subjectId=" + mSubjectId + "," + "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public DesignatedUser setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public DesignatedUser setSubjectId(String subjectId) {
        mSubjectId = subjectId;
        return this;
    }
}
