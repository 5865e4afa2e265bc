/*
 * Mutable pair of strings, a display name and an inviteTransId, both starting as empty strings,
 * with setters that return this for chaining.
 */
package com.lanvilio.aqua.local_meeting;

public final class UserConfig {
    private String mDisplayName = "";
    private String mInviteTransId = "";

    public UserConfig() {
    }

    /**
     * Values are stored as given, so null is accepted, and toString then prints it as null through
     * string concatenation.
     */
    public UserConfig(String displayName, String inviteTransId) {
        this.mDisplayName = displayName;
        this.mInviteTransId = inviteTransId;
    }

    @Override
    public String toString() {
        return "UserConfig{" +
                "displayName=" + mDisplayName + "," +
                "inviteTransId=" + mInviteTransId + "," +
                "}";
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public UserConfig setDisplayName(String displayName) {
        this.mDisplayName = displayName;
        return this;
    }

    public String getInviteTransId() {
        return mInviteTransId;
    }

    public UserConfig setInviteTransId(String inviteTransId) {
        this.mInviteTransId = inviteTransId;
        return this;
    }
}
