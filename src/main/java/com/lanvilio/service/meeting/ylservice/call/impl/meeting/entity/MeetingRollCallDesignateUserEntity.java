package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * The member designated for roll call.
 */
public class MeetingRollCallDesignateUserEntity {
    private int userId;
    private String subjectId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public String toString() {
        return "MeetingRollCallDesignateUserEntity{" +
                "userId=" + userId +
                ", subjectId=" + subjectId +
                '}';
    }
}
