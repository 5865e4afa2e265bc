/*
 * Holds one answer's id, text, private flag, timestamp and sender as a mutable record; AnswerInfo
 * wraps it with a read flag. The no-argument constructor fills every field with an empty or zero
 * value, the full constructor takes all five, and each setter returns the same instance so updates
 * can be chained.
 */
package com.lanvilio.aqua.meeting_qa;

public final class AnswerData {
    private String mAnswerId;
    private String mContent;
    private boolean mIsPrivate;
    private long mTimestamp;
    private Sender mSender;

    /**
     * Starts with empty strings, false, zero and a fresh Sender, so no getter returns null until a
     * null is passed in.
     */
    public AnswerData() {
        mAnswerId = "";
        mContent = "";
        mIsPrivate = false;
        mTimestamp = 0;
        mSender = new Sender();
    }

    /**
     * Stores each argument as given, including a null sender; the Sender reference is shared with
     * the caller, not copied.
     */
    public AnswerData(String answerId, String content, boolean isPrivate, long
            timestamp, Sender sender) {
        this.mAnswerId = answerId;
        this.mContent = content;
        this.mIsPrivate = isPrivate;
        this.mTimestamp = timestamp;
        this.mSender = sender;
    }

    @Override
    public String toString() {
        return "AnswerData{" +
                "answerId=" + mAnswerId +
                ",content=" + mContent +
                ",isPrivate=" + mIsPrivate +
                ",timestamp=" + mTimestamp +
                ",sender=" + mSender +
                ",}";
    }

    public String getAnswerId() {
        return mAnswerId;
    }

    public AnswerData setAnswerId(String answerId) {
        this.mAnswerId = answerId;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public AnswerData setContent(String content) {
        this.mContent = content;
        return this;
    }

    public boolean getIsPrivate() {
        return mIsPrivate;
    }

    public AnswerData setIsPrivate(boolean isPrivate) {
        this.mIsPrivate = isPrivate;
        return this;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public AnswerData setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
        return this;
    }

    public Sender getSender() {
        return mSender;
    }

    public AnswerData setSender(Sender sender) {
        this.mSender = sender;
        return this;
    }
}
