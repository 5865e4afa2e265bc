package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * The member who is speaking while annotation is on; userId 0 means none.
 */
public class AnnotateSpeakerInfo {
    private String name = "";
    private int userId;

    /** Clears the speaker, so that isValid() is false until one is set again. */
    public void reset() {
        name = "";
        userId = 0;
    }

    public boolean isValid() {
        return userId > 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "AnnotateSpeakerInfo{" +
                "name=" + name +
                ", userId=" + userId +
                '}';
    }
}
