/*
 * Represents one meeting member through an identifier, role, type, display name and extension
 * number. It extends SelectableModel, and its id methods forward to the identifier. As a result,
 * getId and getIdentifier read the same field, and either setter changes both.
 */
package com.lanvilio.ylservice.schedule.bean;

import com.lanvilio.base.model.SelectableModel;

public class MemberInfoEntity extends SelectableModel {
    private String  mIdentifier;
    private int     mRole;
    private int     mType;
    private String  mShowName;
    private String  mExtensionNumber;

    /**
     * Leaves the strings null and the ints 0, for callers that fill the fields through setters.
     */
    public MemberInfoEntity() {
    }

    /**
     * Assigns all five fields at once, with no checks, so any of them may be null or any int.
     */
    public MemberInfoEntity(String identifier, int role, int type, String showName, String extensionNumber) {
        mIdentifier = identifier;
        mRole = role;
        mType = type;
        mShowName = showName;
        mExtensionNumber = extensionNumber;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        this.mIdentifier = identifier;
    }

    public int getRole() {
        return mRole;
    }

    public void setRole(int role) {
        this.mRole = role;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getShowName() {
        return mShowName;
    }

    public void setShowName(String showName) {
        this.mShowName = showName;
    }

    public String getExtensionNumber() {
        return mExtensionNumber;
    }

    public void setExtensionNumber(String extensionNumber) {
        this.mExtensionNumber = extensionNumber;
    }

    @Override
    public String toString() {
        return "MemberInfoEntity{" +
                "mIdentifier='" + mIdentifier + '\'' +
                ", mRole=" + mRole +
                ", mType=" + mType +
                ", mShowName='" + mShowName + '\'' +
                ", mExtensionNumber='" + mExtensionNumber + '\'' +
                '}';
    }

    /**
     * Meets the SelectableModel id accessor by returning mIdentifier through getIdentifier.
     */
    @Override
    public String getId() {
        return getIdentifier();
    }

    /**
     * Writes through setIdentifier, so an id set here is what getIdentifier returns later.
     */
    @Override
    public void setId(String id) {
        setIdentifier(id);
    }
}
