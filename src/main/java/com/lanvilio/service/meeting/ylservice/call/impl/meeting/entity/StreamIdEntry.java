package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * A media stream of a member in a talk.
 */
public class StreamIdEntry {
    private int talkId;
    private int userId;

    public int getTalkId() {
        return talkId;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "StreamIdEntry{" +
                "talkId=" + talkId +
                ", userId=" + userId +
                '}';
    }
}
