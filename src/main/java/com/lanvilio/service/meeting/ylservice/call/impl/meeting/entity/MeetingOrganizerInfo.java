/*
 * Holds the meeting organizer's display name and subject id. Both start empty, and the getters
 * turn a null stored through a setter into an empty string, so callers never receive null from
 * them.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingOrganizerInfo {
    private String mDisplayName = "";
    private String mSubjectId = "";

    public String getDisplayName() {
        return mDisplayName == null ? "" : mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getSubjectId() {
        return mSubjectId == null ? "" : mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }
}
