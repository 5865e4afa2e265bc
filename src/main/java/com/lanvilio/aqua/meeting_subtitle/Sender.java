/*
 * Identifies who produced a subtitle by an int user id, a string subject id and a display name.
 * SubtitleInfo embeds one, and MeetingSubtitle.getUsers returns a list of them.
 */
package com.lanvilio.aqua.meeting_subtitle;

public final class Sender{
    private int mUserId;
    private String mSubjectId;
    private String mDisplayName;

    /**
     * The defaults are 0 and empty strings, so the string getters return non-null until a setter
     * stores null.
     */
    public Sender(){
        mUserId = 0;
        mSubjectId = "";
        mDisplayName = "";
    }

    /**
     * The strings are stored as given. A null is kept, and toString prints it as null.
     */
    public Sender(int userId, String subjectId, String displayName) {
        mUserId = userId;
        mSubjectId = subjectId;
        mDisplayName = displayName;
    }

    @Override
    public String toString() {
        return "Sender{" +
            "userId=" + mUserId + "," +
            "subjectId=" + mSubjectId + "," +
            "displayName=" + mDisplayName + "," +
        "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public Sender setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public Sender setSubjectId(String subjectId) {
        mSubjectId = subjectId;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public Sender setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }
}
