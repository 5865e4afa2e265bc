/*
 * Holds three boolean permission flags for a meeting user: record, chat and accepting remote
 * control. Each setter changes one flag and returns the same object, so calls can be chained. For
 * example, new UserPermission().setChat(true).setRecord(true) gives record=true, chat=true and
 * acceptRemoteControlled=false.
 */
package com.lanvilio.aqua.meeting_users;

public final class UserPermission {

    /**
     * Every flag starts false, the same state as calling the three-argument constructor with
     * (false, false, false).
     */
    public UserPermission() {
        this.mRecord = false;
        this.mChat = false;
        this.mAcceptRemoteControlled = false;
    }

    public UserPermission(boolean record, boolean chat, boolean acceptRemoteControlled) {
        this.mRecord = record;
        this.mChat = chat;
        this.mAcceptRemoteControlled = acceptRemoteControlled;
    }

    @Override
    public String toString() {
        // Prints each flag by name, each followed by a comma, for use in logs.
        return "UserPermission{" +
                "record=" + mRecord + "," +
                "chat=" + mChat + "," +
                "acceptRemoteControlled=" + mAcceptRemoteControlled + "," +
                "}";
    }

    private boolean mRecord;

    public boolean getRecord() {
        return mRecord;
    }

    public UserPermission setRecord(boolean record) {
        this.mRecord = record;
        return this;
    }

    private boolean mChat;

    public boolean getChat() {
        return mChat;
    }

    public UserPermission setChat(boolean chat) {
        this.mChat = chat;
        return this;
    }

    private boolean mAcceptRemoteControlled;

    public boolean getAcceptRemoteControlled() {
        return mAcceptRemoteControlled;
    }

    public UserPermission setAcceptRemoteControlled(boolean acceptRemoteControlled) {
        this.mAcceptRemoteControlled = acceptRemoteControlled;
        return this;
    }
}
