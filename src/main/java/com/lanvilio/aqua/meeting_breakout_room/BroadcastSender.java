/*
 * Holds a sender's user id and display name. Setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_breakout_room;

public final class BroadcastSender {
    /**
     * userId 0 and an empty displayName, so getDisplayName() returns non-null by default.
     */
    public BroadcastSender() {
        userId = 0;
        displayName ="";
    }

    public BroadcastSender(int userId , String displayName ) {
        this.userId = userId;
        this.displayName = displayName;
    }
    
    @Override
    public String toString() {
        // With userId 7 and displayName "Ann" this yields
        // "BroadcastSender{userId=7,displayName=Ann,}".
        return "BroadcastSender{" +
               "userId=" + userId +
                "," + "displayName=" + displayName +
                "," +
                "}";
    }

    private int userId;

    public int getUserId() {
        return userId;
    }
    public BroadcastSender setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
    public BroadcastSender setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

}
