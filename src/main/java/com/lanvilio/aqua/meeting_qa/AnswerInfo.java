/*
 * Pairs an AnswerData with a read flag; the default constructor builds an empty AnswerData in the
 * unread state, and setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_qa;

public final class AnswerInfo {
    private AnswerData mAnswerData;
    private boolean mIsRead;

    public AnswerInfo() {
        mAnswerData = new AnswerData();
        mIsRead = false;
    }

    /**
     * Keeps the given AnswerData reference, so later changes made through it show up in this
     * object too.
     */
    public AnswerInfo(AnswerData answerData, boolean isRead) {
        this.mAnswerData = answerData;
        this.mIsRead = isRead;
    }

    @Override
    public String toString() {
        return "AnswerInfo{" +
                "answerData=" + mAnswerData +
                ",isRead=" + mIsRead +
                ",}";
    }

    public AnswerData getAnswerData() {
        return mAnswerData;
    }

    public AnswerInfo setAnswerData(AnswerData answerData) {
        this.mAnswerData = answerData;
        return this;
    }

    public boolean getIsRead() {
        return mIsRead;
    }

    public AnswerInfo setIsRead(boolean isRead) {
        this.mIsRead = isRead;
        return this;
    }
}
