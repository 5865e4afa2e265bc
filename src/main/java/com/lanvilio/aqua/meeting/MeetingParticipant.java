/*
 * Describes one meeting participant by subject id, display name and an int role meant to hold a
 * MeetingParticipantRole constant; it is a mutable bean with chaining setters.
 */
package com.lanvilio.aqua.meeting;

public final class MeetingParticipant {

    @Override
    public String toString() {
        return "MeetingParticipant{" +
            "subjectId=" + mSubjectId +
            ",displayName=" + mDisplayName +
            ",role=" + mRole +
        ",}";
    }

    public MeetingParticipant() {
        this.mSubjectId = "";
        this.mDisplayName = "";
        // Role defaults to Invalid, which is 0, while both strings start empty.
        this.mRole = MeetingParticipantRole.Invalid;
    }

    public MeetingParticipant(
        String subjectId,
        String displayName,
        int role
    ) {
        this.mSubjectId = subjectId;
        this.mDisplayName = displayName;
        this.mRole = role;
    }

    public String getSubjectId() {
        return this.mSubjectId;
    }

    public MeetingParticipant setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
        return this;
    }

    private String mSubjectId;

    public String getDisplayName() {
        return this.mDisplayName;
    }

    public MeetingParticipant setDisplayName(String displayName) {
        this.mDisplayName = displayName;
        return this;
    }

    private String mDisplayName;

    public int getRole() {
        return this.mRole;
    }

    /**
     * Any int is stored; nothing checks it against the MeetingParticipantRole values 0 to 4.
     */
    public MeetingParticipant setRole(int role) {
        this.mRole = role;
        return this;
    }

    private int mRole;

}
