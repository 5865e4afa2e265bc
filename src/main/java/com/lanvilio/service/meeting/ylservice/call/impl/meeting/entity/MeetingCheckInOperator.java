package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.io.Serializable;

/**
 * The member who ran a check-in operation.
 */
public class MeetingCheckInOperator implements Serializable {
    private int userId;
    private String subjectId;
    private String displayName;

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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "MeetingCheckInOperator{" +
                "userId=" + userId +
                ", subjectId=" + subjectId +
                ", displayName=" + displayName +
                '}';
    }
}
