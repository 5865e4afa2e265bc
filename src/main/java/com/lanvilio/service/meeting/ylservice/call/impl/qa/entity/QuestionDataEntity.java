package com.lanvilio.service.meeting.ylservice.call.impl.qa.entity;

/**
 * A question of the meeting Q&A.
 */
public class QuestionDataEntity {
    private String questionId;
    private String content;
    private SenderEntity sender;
    private boolean anonymous;
    private boolean top;
    private long timestamp;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SenderEntity getSender() {
        return sender;
    }

    public void setSender(SenderEntity sender) {
        this.sender = sender;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "QuestionDataEntity{" +
                "questionId=" + questionId +
                ", content=" + content +
                ", sender=" + sender +
                ", anonymous=" + anonymous +
                ", top=" + top +
                ", timestamp=" + timestamp +
                '}';
    }
}
