/*
 * Holds one answer's data together with a read flag. The data object starts non-null, but the
 * setter accepts any value, including null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.qa.entity;

public class AnswerEntity {
    private AnswerDataEntity mAnswerData = new AnswerDataEntity();
    private boolean isRead;

    public AnswerDataEntity getAnswerData() {
        return mAnswerData;
    }

    public void setAnswerData(AnswerDataEntity answerData) {
        mAnswerData = answerData;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
