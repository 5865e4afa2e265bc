/*
 * Bundles a meeting number with a credential string, a location, an int meeting profile and a
 * multi-active region string in a mutable holder. Its setters return this so calls can be chained,
 * and toString prints every field, the credential included, in declaration order.
 */
package com.lanvilio.aqua.meeting;

public final class CredentialInfo {
    private String mMeetingNumber;
    private String mCredential;
    private String mLocation;
    private int mMeetingProfile;
    private String mMultiActiveRegion;

    public CredentialInfo() {
        mMeetingNumber = "";
        mCredential = "";
        mLocation = "";
        // The profile defaults to -1 rather than 0, so code reading it can tell a default-built
        // instance from one that was given profile 0.
        mMeetingProfile = -1;
        mMultiActiveRegion = "";
    }

    public CredentialInfo(String meetingNumber, String credential, String location, int meetingProfile, String multiActiveRegion) {
        mMeetingNumber = meetingNumber;
        mCredential = credential;
        mLocation = location;
        mMeetingProfile = meetingProfile;
        mMultiActiveRegion = multiActiveRegion;
    }



    /**
     * With meeting number "123", profile 2 and the other fields empty, the output is
     * "CredentialInfo{meetingNumber=123,credential=,location=,meetingProfile=2,multiActiveRegion=,}".
     */
    public String toString() {
        StringBuilder str = new StringBuilder("CredentialInfo{");
        str.append("meetingNumber=").append(mMeetingNumber).append(",");
        str.append("credential=").append(mCredential).append(",");
        str.append("location=").append(mLocation).append(",");
        str.append("meetingProfile=").append(mMeetingProfile).append(",");
        str.append("multiActiveRegion=").append(mMultiActiveRegion).append(",");
        str.append("}");
        return str.toString();
    }

    public String getMeetingNumber() { return mMeetingNumber; }

    public CredentialInfo setMeetingNumber(String meetingNumber) {
    this.mMeetingNumber = meetingNumber;
        return this;
    }
    public String getCredential() { return mCredential; }

    public CredentialInfo setCredential(String credential) {
    this.mCredential = credential;
        return this;
    }
    public String getLocation() { return mLocation; }

    public CredentialInfo setLocation(String location) {
    this.mLocation = location;
        return this;
    }
    public int getMeetingProfile() { return mMeetingProfile; }

    /**
     * No range check is made, so any int is stored, including negatives other than -1.
     */
    public CredentialInfo setMeetingProfile(int meetingProfile) {
    this.mMeetingProfile = meetingProfile;
        return this;
    }
    public String getMultiActiveRegion() { return mMultiActiveRegion; }

    public CredentialInfo setMultiActiveRegion(String multiActiveRegion) {
    this.mMultiActiveRegion = multiActiveRegion;
        return this;
    }
}
