/*
 * Identifies a designated user by an int user id and a subject id string, each with a getter and a
 * chaining setter.
 */
package com.lanvilio.aqua.meeting_view;

public final class DesignatedUser {

    /**
     * Defaults to user id 0 and an empty subject id, so toString gives
     * DesignatedUser{userId=0,subjectId=,}.
     */
    public DesignatedUser() {
        this.mUserId = 0;
        this.mSubjectId = "";
    }

    public DesignatedUser(int userId, String subjectId) {
        this.mUserId = userId;
        this.mSubjectId = subjectId;
    }

    @Override
    public String toString() {
        return "DesignatedUser{" +
                "userId=" + mUserId + "," +
                "subjectId=" + mSubjectId + "," +
                "}";
    }

    private int mUserId;

    public int getUserId() {
        return mUserId;
    }

    public DesignatedUser setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    private String mSubjectId;

    public String getSubjectId() {
        return mSubjectId;
    }

    public DesignatedUser setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
        return this;
    }
}
