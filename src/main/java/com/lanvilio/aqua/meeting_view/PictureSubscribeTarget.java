/*
 * Names a subscription target by an int user id and a String subject id, as a mutable pair whose
 * setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_view;

/**
 * <p>New PictureSubscribeTarget
 * </p>
 *
 */
public final class PictureSubscribeTarget {
    /**
     * Subscribe to the user id
     */
    private int mUserId;
    /**
     * Subscription ID
     */
    private String mSubjectId;

    /**
     * The subject id starts as an empty String rather than null.
     */
    public PictureSubscribeTarget() {
        mUserId = 0;
        mSubjectId = "";
    }

    public PictureSubscribeTarget(int userid, String subjectid) {
        this.mUserId = userid;
        this.mSubjectId = subjectid;
    }

    @Override
    public String toString() {
        // The subject id prints unquoted, so a null shows as subjectId=null.
        return "PictureSubscribeTarget{" +
                "userId=" + mUserId +
                ",subjectId=" + mSubjectId +
                ",}";
    }

    public int getUserId() {
        return mUserId;
    }

    public PictureSubscribeTarget setUserId(int userid) {
        mUserId = userid;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public PictureSubscribeTarget setSubjectId(String subjectid) {
        mSubjectId = subjectid;
        return this;
    }

}
