/*
 * Carries an organizer's subject id and display name as a mutable pair. Its setters return this,
 * so both fields can be set in one chained expression.
 */
package com.lanvilio.aqua.meeting_info;

public final class OrganizerInfo {
    private String mSubjectId;
    private String mDisplayName;

    /**
     * Both fields start as empty strings, so getters return non-null values until a setter stores
     * null.
     */
    public OrganizerInfo() {
        mSubjectId = "";
        mDisplayName = "";
    }

    public OrganizerInfo(String subjectId, String displayName) {
        mSubjectId = subjectId;
        mDisplayName = displayName;
    }

    public String toString() {
        return "OrganizerInfo{subjectId=" + mSubjectId + ",displayName=" + mDisplayName + ",}";
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public OrganizerInfo setSubjectId(String data) {
        mSubjectId = data;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public OrganizerInfo setDisplayName(String data) {
        mDisplayName = data;
        return this;
    }

};
