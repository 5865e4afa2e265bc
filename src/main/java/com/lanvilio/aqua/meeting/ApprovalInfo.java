/*
 * Carries one approval entry as an int type plus value, code and display-name strings, in a
 * mutable holder whose setters return this so calls can be chained.
 */
package com.lanvilio.aqua.meeting;

public final class ApprovalInfo {
    private int mType;
    private String mValue;
    private String mCode;
    private String mDisplayName;

    public ApprovalInfo() {
        // Zero equals ApprovalType.Mobile, so a default-built entry has the same type value as
        // Mobile unless setType changes it; the strings start empty, not null.
        mType = 0;
        mValue = "";
        mCode = "";
        mDisplayName = "";
    }

    public ApprovalInfo(int type, String value, String code, String displayName) {
        mType = type;
        mValue = value;
        mCode = code;
        mDisplayName = displayName;
    }



    /**
     * Fields print in declaration order, each followed by a comma, so type 1 and value "a" with
     * the rest empty gives "ApprovalInfo{type=1,value=a,code=,displayName=,}".
     */
    public String toString() {
        StringBuilder str = new StringBuilder("ApprovalInfo{");
        str.append("type=").append(mType).append(",");
        str.append("value=").append(mValue).append(",");
        str.append("code=").append(mCode).append(",");
        str.append("displayName=").append(mDisplayName).append(",");
        str.append("}");
        return str.toString();
    }

    public int getType() { return mType; }

    public ApprovalInfo setType(int type) {
    this.mType = type;
        return this;
    }
    public String getValue() { return mValue; }

    public ApprovalInfo setValue(String value) {
    this.mValue = value;
        return this;
    }
    public String getCode() { return mCode; }

    public ApprovalInfo setCode(String code) {
    this.mCode = code;
        return this;
    }
    public String getDisplayName() { return mDisplayName; }

    public ApprovalInfo setDisplayName(String displayName) {
    this.mDisplayName = displayName;
        return this;
    }
}
