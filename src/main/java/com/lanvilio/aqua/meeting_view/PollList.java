/*
 * Pairs an int user id with a String subject id for one polled entry, in the same shape as
 * PictureSubscribeTarget; setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_view;

/**
 * <p>New PollList information
 * </p>
 *
 */
public final class PollList {
    /**
     * User id
     */
    private int mUserId;

    private String mSubjectId;

    public PollList() {
        mUserId = 0;
        mSubjectId = "";
    }

    /**
     * Stores the subject id as given, so a null is kept, unlike the empty string the no-arg
     * constructor sets.
     */
    public PollList(int user_id, String m_subject_id) {
        this.mUserId = user_id;
        this.mSubjectId = m_subject_id;
    }

    @Override
    public String toString() {
        return "PollList{" +
                "userId=" + mUserId +
                ",subjectId=" + mSubjectId +
                ",}";
    }

    public int getUserId() {
        return mUserId;
    }

    public PollList setUserId(int userid) {
        mUserId = userid;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public PollList setSubjectId(String subjectid) {
        mSubjectId = subjectid;
        return this;
    }

}
