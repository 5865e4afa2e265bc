package com.lanvilio.service.meeting.ylservice.call.impl.qa.entity;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;

/**
 * The sender of a question or an answer.
 */
public class SenderEntity {
    private int userId;
    private String subjectId;
    private String displayName;
    private MeetingEndpointType endpointType;
    private String endpointId;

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

    public MeetingEndpointType getEndpointType() {
        return endpointType;
    }

    public void setEndpointType(MeetingEndpointType endpointType) {
        this.endpointType = endpointType;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
    }

    @Override
    public String toString() {
        return "SenderEntity{" +
                "userId=" + userId +
                ", subjectId=" + subjectId +
                ", displayName=" + displayName +
                ", endpointType=" + endpointType +
                ", endpointId=" + endpointId +
                '}';
    }
}
