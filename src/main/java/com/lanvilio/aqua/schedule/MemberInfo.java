/*
 * Mutable record of one member: identifier, role and type as plain ints, display name, extension
 * number and an interpreter flag. The no-argument constructor fills strings with "" and numbers
 * with 0, the full constructor copies its arguments as given, each setter returns this for
 * chaining, and toString lists all six fields.
 */
package com.lanvilio.aqua.schedule;

public final class MemberInfo {
    public MemberInfo() {
        mIdentifier = "";
        mRole = 0;
        mType = 0;
        mShowName = "";
        mExtensionNumber = "";
        mInterpreter = false;
    }

    /**
     * No argument is validated: null strings and role or type values outside any defined code are
     * stored unchanged.
     */
    public MemberInfo(String identifier, int role, int type, String showName, String extensionNumber, boolean interpreter) {
        mIdentifier = identifier;
        mRole = role;
        mType = type;
        mShowName = showName;
        mExtensionNumber = extensionNumber;
        mInterpreter = interpreter;
    }

    @Override
    public String toString() {
        // Each field is followed by a comma, so the text ends in ",}", for example
        // "...interpreter=false,}".
        return "MemberInfo{"
                + "identifier=" + mIdentifier + ","
                + "role=" + mRole + ","
                + "type=" + mType + ","
                + "showName=" + mShowName + ","
                + "extensionNumber=" + mExtensionNumber + ","
                + "interpreter=" + mInterpreter + ","
                + "}";
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public MemberInfo setIdentifier(String identifier) {
        mIdentifier = identifier;
        return this;
    }

    public int getRole() {
        return mRole;
    }

    public MemberInfo setRole(int role) {
        mRole = role;
        return this;
    }

    public int getType() {
        return mType;
    }

    public MemberInfo setType(int type) {
        mType = type;
        return this;
    }

    public String getShowName() {
        return mShowName;
    }

    public MemberInfo setShowName(String showName) {
        mShowName = showName;
        return this;
    }

    public String getExtensionNumber() {
        return mExtensionNumber;
    }

    public MemberInfo setExtensionNumber(String extensionNumber) {
        mExtensionNumber = extensionNumber;
        return this;
    }

    public boolean getInterpreter() {
        return mInterpreter;
    }

    public MemberInfo setInterpreter(boolean interpreter) {
        mInterpreter = interpreter;
        return this;
    }

    /**
     * Fields are not final, so an instance can still be changed after it has been handed to other
     * code.
     */
    private String mIdentifier;
    private int mRole;
    private int mType;
    private String mShowName;
    private String mExtensionNumber;
    private boolean mInterpreter;
}
