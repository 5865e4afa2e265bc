/*
 * Mutable pair of a meeting id string and a user id with chainable setters; the no-argument
 * constructor starts from an empty meeting id and user id 0.
 */
package com.lanvilio.aqua.annotation;

public final class AnnotationSessionConfig {
    private String mMeetingId;
    private int mUserId;

    public AnnotationSessionConfig() {
        mMeetingId = "";
        mUserId = 0;
    }

    /**
     * Stores meetingId as given, so unlike the default constructor it can leave the field null;
     * toString then prints "null".
     */
    public AnnotationSessionConfig(String meetingId, int userId) {
        mMeetingId = meetingId;
        mUserId = userId;
    }

    @Override
    public String toString() {
        return "AnnotationSessionConfig{"
                + "meetingId=" + mMeetingId
                + ",userId=" + mUserId
                + ",}";
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public AnnotationSessionConfig setMeetingId(String value) {
        mMeetingId = value;
        return this;
    }

    public int getUserId() {
        return mUserId;
    }

    public AnnotationSessionConfig setUserId(int value) {
        mUserId = value;
        return this;
    }
}
