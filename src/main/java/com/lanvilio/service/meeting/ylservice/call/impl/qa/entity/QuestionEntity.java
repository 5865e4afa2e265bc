/*
 * Wraps one question's data with client-side state: answered, closed and deleted flags, an answer
 * count and a pinning timestamp. The getters and setters are plain and do no checks, so callers
 * must keep these values consistent with each other.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.qa.entity;

/**
 * 问题实体
 */
public class QuestionEntity {
    /**
     * Starts as an empty data object, so getQuestionData returns non-null until a setter replaces
     * it.
     */
    private QuestionDataEntity mQuestionData = new QuestionDataEntity();
    private boolean isAnswered;
    private boolean isClosed;
    private boolean isDeleted;
    private int mAnswerNum;
    private long mTopTimestamp;

    public QuestionDataEntity getQuestionData() {
        return mQuestionData;
    }

    public void setQuestionData(QuestionDataEntity questionData) {
        mQuestionData = questionData;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public int getAnswerNum() {
        return mAnswerNum;
    }

    public void setAnswerNum(int answerNum) {
        mAnswerNum = answerNum;
    }

    public long getTopTimestamp() {
        return mTopTimestamp;
    }

    public void setTopTimestamp(long topTimestamp) {
        mTopTimestamp = topTimestamp;
    }
}
