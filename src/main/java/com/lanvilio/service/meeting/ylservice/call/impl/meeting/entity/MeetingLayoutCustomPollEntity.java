/*
 * Value object pairing one integer user id with a subject id string. Equality, hashing and log
 * text are all derived from both fields, so two instances with the same pair behave as the same
 * key in hash-based collections.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.Objects;

public class MeetingLayoutCustomPollEntity {
    private int userId;
    private String subjectId;

    public int getUserIds() {
        return userId;
    }

    public void setUserIds(int userIds) {
        this.userId = userIds;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MeetingLayoutCustomPollEntity that = (MeetingLayoutCustomPollEntity) object;
        return userId == that.userId && Objects.equals(subjectId, that.subjectId);
    }

    @Override
    public int hashCode() {
        // Combines both fields the same way equals compares them; for example userId 2 with a null
        // subjectId gives 2 * 31 + 0 = 62.
        return userId * 31 + Objects.hashCode(subjectId);
    }

    @Override
    public String toString() {
        return "MeetingLayoutCustomPollEntity{" +
                "mUserIds=" + userId +
                ", subjectId=" + subjectId +
                '}';
    }
}
