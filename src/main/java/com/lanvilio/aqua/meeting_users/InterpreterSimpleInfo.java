/*
 * Reduced interpreter record holding a user id, an isInterpreter flag and the active
 * TranslationLanguage, mutable through chained setters. The language is kept and returned by
 * reference, not copied.
 */
package com.lanvilio.aqua.meeting_users;

public final class InterpreterSimpleInfo {
    // Properties
    private int mUserId;
    private boolean mIsInterpreter;
    private TranslationLanguage mActiveLanguage;

    /**
     * Defaults are id 0, flag false and a fresh TranslationLanguage, so getActiveLanguage on a
     * default instance is non-null.
     */
    public InterpreterSimpleInfo() {
        mUserId = 0;
        mIsInterpreter = false;
        mActiveLanguage = new TranslationLanguage();
    }

    public InterpreterSimpleInfo(int userId, boolean isInterpreter, TranslationLanguage activeLanguage) {
        mUserId = userId;
        mIsInterpreter = isInterpreter;
        mActiveLanguage = activeLanguage;
    }

    public String toString() {
        return "InterpreterSimpleInfo{userId=" + mUserId + ",isInterpreter=" + mIsInterpreter + ",activeLanguage=" + mActiveLanguage + ",}";
    }

    public int getUserId() {
        return mUserId;
    }

    public InterpreterSimpleInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public boolean getIsInterpreter() {
        return mIsInterpreter;
    }

    /**
     * The flag and the language are set independently, so a false flag does not clear the stored
     * language.
     */
    public InterpreterSimpleInfo setIsInterpreter(boolean isInterpreter) {
        mIsInterpreter = isInterpreter;
        return this;
    }

    public TranslationLanguage getActiveLanguage() {
        return mActiveLanguage;
    }

    public InterpreterSimpleInfo setActiveLanguage(TranslationLanguage activeLanguage) {
        mActiveLanguage = activeLanguage;
        return this;
    }
}
