/*
 * Mutable record of one interpreter: user id, subject id, display name, first and second
 * TranslationLanguage, the active one, and whether the interpreter is in the meeting. The three
 * language fields are separate references, and the getters return them directly, so editing a
 * returned language edits this record. Setters return this so several can be chained.
 */
package com.lanvilio.aqua.meeting_users;

public final class InterpreterInfo {
    // Properties
    private int mUserId;
    private String mSubjectId;
    private String mDisplayName;
    private TranslationLanguage mFirstLanguage;
    private TranslationLanguage mSecondLanguage;
    private TranslationLanguage mActiveLanguage;
    private boolean mInMeeting;

    /**
     * Each language gets its own new TranslationLanguage, so the three never share one object by
     * default; inMeeting starts false and the id fields start at 0 and empty.
     */
    public InterpreterInfo() {
        mUserId = 0;
        mSubjectId = "";
        mDisplayName = "";
        mFirstLanguage = new TranslationLanguage();
        mSecondLanguage = new TranslationLanguage();
        mActiveLanguage = new TranslationLanguage();
        mInMeeting = false;
    }

    /**
     * References are stored as given, so passing the same TranslationLanguage for first and active
     * language makes both fields one shared object.
     */
    public InterpreterInfo(int userId, String subjectId, String displayName, TranslationLanguage firstLanguage, TranslationLanguage secondLanguage, TranslationLanguage activeLanguage, boolean inMeeting) {
        mUserId = userId;
        mSubjectId = subjectId;
        mDisplayName = displayName;
        mFirstLanguage = firstLanguage;
        mSecondLanguage = secondLanguage;
        mActiveLanguage = activeLanguage;
        mInMeeting = inMeeting;
    }

    public String toString() {
        return "InterpreterInfo{userId=" + mUserId + ",subjectId=" + mSubjectId + ",displayName=" + mDisplayName + ",firstLanguage=" + mFirstLanguage + ",secondLanguage=" + mSecondLanguage + ",activeLanguage=" + mActiveLanguage + ",inMeeting=" + mInMeeting + ",}";
    }

    public int getUserId() {
        return mUserId;
    }

    public InterpreterInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public InterpreterInfo setSubjectId(String subjectId) {
        mSubjectId = subjectId;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public InterpreterInfo setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    public TranslationLanguage getFirstLanguage() {
        return mFirstLanguage;
    }

    public InterpreterInfo setFirstLanguage(TranslationLanguage firstLanguage) {
        mFirstLanguage = firstLanguage;
        return this;
    }

    public TranslationLanguage getSecondLanguage() {
        return mSecondLanguage;
    }

    public InterpreterInfo setSecondLanguage(TranslationLanguage secondLanguage) {
        mSecondLanguage = secondLanguage;
        return this;
    }

    public TranslationLanguage getActiveLanguage() {
        return mActiveLanguage;
    }

    /**
     * Nothing checks that the active language matches the first or second language; any
     * TranslationLanguage, or null, is stored.
     */
    public InterpreterInfo setActiveLanguage(TranslationLanguage activeLanguage) {
        mActiveLanguage = activeLanguage;
        return this;
    }

    public boolean getInMeeting() {
        return mInMeeting;
    }

    public InterpreterInfo setInMeeting(boolean inMeeting) {
        mInMeeting = inMeeting;
        return this;
    }
}
