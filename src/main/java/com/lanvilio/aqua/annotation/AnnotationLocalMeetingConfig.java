/*
 * Mutable settings bundle of a talk id, a meeting id string and the local user's id, with setters
 * that return this for chaining. The default constructor gives zero ids and an empty meeting id
 * rather than null, but the three-argument constructor and setMeetingId store whatever string is
 * passed, null included.
 */
package com.lanvilio.aqua.annotation;

public final class AnnotationLocalMeetingConfig {
    private int mTalkId;
    private String mMeetingId;
    private int mMyUserId;

    public AnnotationLocalMeetingConfig() {
        mTalkId = 0;
        mMeetingId = "";
        mMyUserId = 0;
    }

    public AnnotationLocalMeetingConfig(int talkId, String meetingId, int myUserId) {
        mTalkId = talkId;
        mMeetingId = meetingId;
        mMyUserId = myUserId;
    }

    @Override
    public String toString() {
        // String concatenation prints a null meeting id as "null", so toString does not throw for
        // it.
        return "AnnotationLocalMeetingConfig{"
                + "talkId=" + mTalkId
                + ",meetingId=" + mMeetingId
                + ",myUserId=" + mMyUserId
                + ",}";
    }

    public int getTalkId() {
        return mTalkId;
    }

    public AnnotationLocalMeetingConfig setTalkId(int value) {
        mTalkId = value;
        return this;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public AnnotationLocalMeetingConfig setMeetingId(String value) {
        mMeetingId = value;
        return this;
    }

    public int getMyUserId() {
        return mMyUserId;
    }

    public AnnotationLocalMeetingConfig setMyUserId(int value) {
        mMyUserId = value;
        return this;
    }
}
