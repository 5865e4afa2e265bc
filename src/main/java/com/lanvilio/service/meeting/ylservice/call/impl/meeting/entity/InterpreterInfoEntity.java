/*
 * Holds one interpreter's data: three language entries, display name, subject id, numeric user id
 * and whether the interpreter is in the meeting. It implements Serializable, so the
 * TranslationLanguageEntity fields are written with it and must themselves be serializable;
 * otherwise writing throws NotSerializableException. Each accessor reads or writes its field
 * directly, with no copying or checks.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.io.Serializable;

public class InterpreterInfoEntity implements Serializable {
    /**
     * firstLanguage : {"code":"zh","name":"普通话"}
     * secondLanguage : {"code":"","name":""}
     * activeLanguage : {"code":"","name":""}
     * subjectId : 10000
     */

    private TranslationLanguageEntity firstLanguage;
    /**
     * All three language fields start null until set, so callers that read a language must check
     * for null first.
     */
    private TranslationLanguageEntity secondLanguage;
    private TranslationLanguageEntity activeLanguage;
    private String displayName;
    /**
     * subjectId is a String while userId is an int; the sample above shows the subject id as a
     * number, but it is stored as text.
     */
    private String subjectId;
    private int userId;
    /**
     * Defaults to false; nothing here changes it when the languages change.
     */
    private boolean inMeeting;

    public TranslationLanguageEntity getFirstLanguage() {
        return firstLanguage;
    }

    public void setFirstLanguage(TranslationLanguageEntity firstLanguage) {
        this.firstLanguage = firstLanguage;
    }

    public TranslationLanguageEntity getSecondLanguage() {
        return secondLanguage;
    }

    public void setSecondLanguage(TranslationLanguageEntity secondLanguage) {
        this.secondLanguage = secondLanguage;
    }

    public TranslationLanguageEntity getActiveLanguage() {
        return activeLanguage;
    }

    public void setActiveLanguage(TranslationLanguageEntity activeLanguage) {
        this.activeLanguage = activeLanguage;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isInMeeting() {
        return inMeeting;
    }

    public void setInMeeting(boolean inMeeting) {
        this.inMeeting = inMeeting;
    }

    @Override
    public String toString() {
        // Prints the language objects through their own toString and quotes the two string fields.
        return "InterpreterInfoEntity{" +
                "firstLanguage=" + firstLanguage +
                ", secondLanguage=" + secondLanguage +
                ", activeLanguage=" + activeLanguage +
                ", displayName='" + displayName + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", userId=" + userId +
                ", inMeeting=" + inMeeting +
                '}';
    }
}
