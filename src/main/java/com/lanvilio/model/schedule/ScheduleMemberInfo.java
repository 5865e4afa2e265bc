/*
 * Holds one schedule member: an identifier, a display name, an extension and two int codes for
 * role and type. Getters return the fields as stored, and setters overwrite them without checks.
 * Unset strings are null and unset ints are 0.
 */
package com.lanvilio.model.schedule;

public class ScheduleMemberInfo {
    private String mIdentifier;
    /**
     * These are raw int codes; no values are defined or checked here.
     */
    private int mRole;
    private int mType;
    private String mShowName;
    private String mExtension;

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

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String extension) {
        this.mExtension = extension;
    }
}
