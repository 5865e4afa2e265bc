/*
 * Holds four strings (meeting number, credential, location and credential query) as a mutable
 * value object. The no-argument constructor sets every field to an empty string. The four-argument
 * constructor stores whatever it is given, null included. Each setter returns this so calls can be
 * chained, and toString joins all four values in declaration order.
 */
package com.lanvilio.aqua.meeting;

final public class JoinMeetingMessage {
    public JoinMeetingMessage() {
        mMeetingNumber = "";
        mCredential = "";
        mLocation = "";
        mCredentialQuery = "";
    }
    public JoinMeetingMessage(String meetingNumber, String credential, String location, String credentialQuery) {
        mMeetingNumber = meetingNumber;
        mCredential = credential;
        mLocation = location;
        mCredentialQuery = credentialQuery;
    }

    /**
     * A null field prints as the text null, because string concatenation converts it that way.
     */
    public String toString() {
        return "JoinMeetingMessage{"
            + "meetingNumber=" + mMeetingNumber
            + ",credential=" + mCredential
            + ",location=" + mLocation
            + ",credentialQuery=" + mCredentialQuery
            + ",}";
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    /**
     * Stores the value as given, with no checks, and returns this, so
     * setMeetingNumber(a).setCredential(b) updates one instance.
     */
    public JoinMeetingMessage setMeetingNumber(String value) {
        mMeetingNumber = value;
        return this;
    }
    private String mMeetingNumber;
    public String getCredential() {
        return mCredential;
    }

    public JoinMeetingMessage setCredential(String value) {
        mCredential = value;
        return this;
    }
    private String mCredential;
    public String getLocation() {
        return mLocation;
    }

    public JoinMeetingMessage setLocation(String value) {
        mLocation = value;
        return this;
    }
    private String mLocation;
    public String getCredentialQuery() {
        return mCredentialQuery;
    }

    public JoinMeetingMessage setCredentialQuery(String value) {
        mCredentialQuery = value;
        return this;
    }
    private String mCredentialQuery;
}
