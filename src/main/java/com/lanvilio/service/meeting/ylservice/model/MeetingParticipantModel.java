package com.lanvilio.service.meeting.ylservice.model;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;

/**
 * A participant of a scheduled meeting.
 */
public class MeetingParticipantModel {
    private String subjectId;
    private String displayName;
    private MeetingMemberRole role;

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

    public MeetingMemberRole getRole() {
        return role;
    }

    public void setRole(MeetingMemberRole role) {
        this.role = role;
    }

    @Override
    public String toString() {
        return "MeetingParticipantModel{" +
                "subjectId=" + subjectId +
                ", displayName=" + displayName +
                ", role=" + role +
                '}';
    }
}
