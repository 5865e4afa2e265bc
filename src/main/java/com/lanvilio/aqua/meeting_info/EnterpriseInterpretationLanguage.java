/*
 * Describes one interpretation language by numeric id, code and default display name.
 * MeetingInfo.getInterpretationLanguages returns a list of these, and
 * MeetingInfoObserver.onInterpretationLanguages delivers updated lists.
 */
package com.lanvilio.aqua.meeting_info;

public final class EnterpriseInterpretationLanguage {
    private int mId;
    private String mCode;
    private String mDefaultName;

    /**
     * An unset language has id -1 and empty strings, not null fields.
     */
    public EnterpriseInterpretationLanguage() {
        mId = -1;
        mCode = "";
        mDefaultName = "";
    }

    public EnterpriseInterpretationLanguage(int id, String code, String defaultName) {
        mId = id;
        mCode = code;
        mDefaultName = defaultName;
    }

    /**
     * Output keeps a trailing comma before the closing brace, e.g. id 3, code en and name English
     * give EnterpriseInterpretationLanguage{id=3,code=en,defaultName=English,}.
     */
    public String toString() {
        return "EnterpriseInterpretationLanguage{id=" + mId + ",code=" + mCode + ",defaultName=" + mDefaultName + ",}";
    }

    public int getId() {
        return mId;
    }

    public EnterpriseInterpretationLanguage setId(int data) {
        mId = data;
        return this;
    }

    public String getCode() {
        return mCode;
    }

    public EnterpriseInterpretationLanguage setCode(String data) {
        mCode = data;
        return this;
    }

    public String getDefaultName() {
        return mDefaultName;
    }

    public EnterpriseInterpretationLanguage setDefaultName(String data) {
        mDefaultName = data;
        return this;
    }

};
