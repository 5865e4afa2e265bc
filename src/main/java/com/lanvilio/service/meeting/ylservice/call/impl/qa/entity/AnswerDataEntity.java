package com.lanvilio.service.meeting.ylservice.call.impl.qa.entity;

/**
 * An answer to a Q&A question; private answers reach only the asker.
 */
public class AnswerDataEntity {
    private String answerId;
    private String content;
    private SenderEntity sender;
    private boolean isPrivate;
    private long timestamp;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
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

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "AnswerDataEntity{" +
                "answerId=" + answerId +
                ", content=" + content +
                ", sender=" + sender +
                ", private=" + isPrivate +
                ", timestamp=" + timestamp +
                '}';
    }
}
