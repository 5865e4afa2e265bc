/*
 * Holds one poll entry: a user id, a subject id string and a poll period in seconds, as a mutable
 * value whose setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_view;

/**
 * <p>New PollDesignated information
 * </p>
 *
 */
public final class PollDesignated {
    /**
     * User ID
     */
    private int mUserId;
    /**
     * Subscription ID
     */
    private String mSubjectId;
    /**
     * Rotation Seconds
     */
    private int mPollSeconds;

    /**
     * Defaults are 0, an empty subject id and 0 seconds.
     */
    public PollDesignated() {
        mUserId = 0;
        mSubjectId = "";
        mPollSeconds = 0;
    }

    public PollDesignated(int userid, String subjectid, int pollseconds) {
        this.mUserId = userid;
        this.mSubjectId = subjectid;
        this.mPollSeconds = pollseconds;
    }

    @Override
    public String toString() {
        // For user 5, subject s and 30 seconds it prints
        // PollDesignated{userId=5,subjectId=s,pollSeconds=30,}.
        return "PollDesignated{" +
                "userId=" + mUserId +
                ",subjectId=" + mSubjectId +
                ",pollSeconds=" + mPollSeconds +
                ",}";
    }

    public int getUserId() {
        return mUserId;
    }

    public PollDesignated setUserId(int userid) {
        mUserId = userid;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public PollDesignated setSubjectId(String subjectid) {
        mSubjectId = subjectid;
        return this;
    }

    public int getPollSeconds() {
        return mPollSeconds;
    }

    /**
     * Any int is stored, including zero or negative values; the setter does no range check.
     */
    public PollDesignated setPollSeconds(int pollseconds) {
        mPollSeconds = pollseconds;
        return this;
    }

}
