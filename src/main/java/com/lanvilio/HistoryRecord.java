/*
 * Holds one meeting-history entry. The meeting number, id, display name and password are fixed at
 * construction. The invite type and server address can change and stay null until their setters
 * are called. JoinMeetingAdapter reads the display name and the number to build each list row.
 */
package com.lanvilio;

import com.lanvilio.ylservice.model.MeetingInviteType;

class HistoryRecord {

    private final String mMeetingNumber;
    private final int id;
    private final String mMeetingDisplayName;
    private final String mPassword;
    private MeetingInviteType inviteType;
    private String mServerAddress;

    /**
     * Arguments are stored as given; null or empty values are not checked.
     */
    public HistoryRecord(String mMeetingNumber, int id, String mMeetingDisplayName, String mPassword) {
        this.mMeetingNumber = mMeetingNumber;
        this.id = id;
        this.mMeetingDisplayName = mMeetingDisplayName;
        this.mPassword = mPassword;
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public int getId() {
        return id;
    }

    public String getMeetingDisplayName() {
        return mMeetingDisplayName;
    }

    public String getPassword() {
        return mPassword;
    }

    public MeetingInviteType getInviteType() {
        MeetingInviteType inviteType = this.inviteType;
        return inviteType;
    }

    public void setInviteType(MeetingInviteType inviteType) {
        this.inviteType = inviteType;
    }

    public String getServerAddress() {
        return mServerAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.mServerAddress = serverAddress;
    }
}
