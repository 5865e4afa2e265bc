/*
 * Holds a displayName and an inviteTransId string. Each setter returns this, so calls can be
 * chained.
 */
package com.lanvilio.aqua.meeting;

public final class UserConfig {
    /**
     * Both fields start as empty strings rather than null.
     */
    public UserConfig() {
        displayName ="";
        inviteTransId ="";
    }

    public UserConfig(String displayName , String inviteTransId ) {
        this.displayName = displayName;
        this.inviteTransId = inviteTransId;
    }
    
    @Override
    public String toString() {
        // With displayName "Ann" and an empty inviteTransId this yields
        // "UserConfig{displayName=Ann,inviteTransId=,}".
        return "UserConfig{" +
               "displayName=" + displayName +
                "," + "inviteTransId=" + inviteTransId +
                "," +
                "}";
    }

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
    public UserConfig setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    private String inviteTransId;

    public String getInviteTransId() {
        return inviteTransId;
    }
    public UserConfig setInviteTransId(String inviteTransId) {
        this.inviteTransId = inviteTransId;
        return this;
    }

}
