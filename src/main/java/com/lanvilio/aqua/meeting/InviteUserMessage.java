/*
 * Carries an invitation's details: meeting number, credential, location, title, inviter name,
 * transaction id, credential query, inviter subject id and eid, an int level, a peer-to-peer flag
 * and a nested InviteParams holding its options. Each field has a getter and a setter that returns
 * this, so a message can be built from a default instance by chained calls. toString prints all
 * twelve fields in declaration order and embeds the nested params' own toString output.
 */
package com.lanvilio.aqua.meeting;

public final class InviteUserMessage {
    private String mMeetingNumber;
    private String mCredential;
    private String mLocation;
    private String mTitle;
    private String mInviterName;
    private String mInviteTransId;
    private String mCredentialQuery;
    private String mInviterSubjectId;
    private InviteParams mParams;
    private String mInviterEid;
    private int mSmLevel;
    private boolean mP2pMeeting;

    public InviteUserMessage() {
        mMeetingNumber = "";
        mCredential = "";
        mLocation = "";
        mTitle = "";
        mInviterName = "";
        mInviteTransId = "";
        mCredentialQuery = "";
        mInviterSubjectId = "";
        // Builds a fresh InviteParams rather than leaving null, so getParams on a default instance
        // returns an object whose flags are false and whose upgrade number is empty.
        mParams = new InviteParams();
        mInviterEid = "";
        // The level defaults to -1, not 0, so a default-built message can be told apart from one
        // given level 0.
        mSmLevel = -1;
        mP2pMeeting = false;
    }

    /**
     * Twelve arguments are taken by position and stored as given; the first eight are all Strings,
     * so mixing up their order still compiles, and a null params is kept rather than replaced with
     * a default.
     */
    public InviteUserMessage(String meetingNumber, String credential, String location, String title, String inviterName, String inviteTransId, String credentialQuery, String inviterSubjectId, InviteParams params, String inviterEid, int smLevel, boolean p2pMeeting) {
        mMeetingNumber = meetingNumber;
        mCredential = credential;
        mLocation = location;
        mTitle = title;
        mInviterName = inviterName;
        mInviteTransId = inviteTransId;
        mCredentialQuery = credentialQuery;
        mInviterSubjectId = inviterSubjectId;
        mParams = params;
        mInviterEid = inviterEid;
        mSmLevel = smLevel;
        mP2pMeeting = p2pMeeting;
    }



    public String toString() {
        StringBuilder str = new StringBuilder("InviteUserMessage{");
        str.append("meetingNumber=").append(mMeetingNumber).append(",");
        str.append("credential=").append(mCredential).append(",");
        str.append("location=").append(mLocation).append(",");
        str.append("title=").append(mTitle).append(",");
        str.append("inviterName=").append(mInviterName).append(",");
        str.append("inviteTransId=").append(mInviteTransId).append(",");
        str.append("credentialQuery=").append(mCredentialQuery).append(",");
        str.append("inviterSubjectId=").append(mInviterSubjectId).append(",");
        // StringBuilder.append calls the nested params' toString, giving text such as
        // "params=InviteParams{autoAnswer=false,onlyCTIEndpoint=false,upgradeNumber=,}," inside
        // this output; a null params prints as "null".
        str.append("params=").append(mParams).append(",");
        str.append("inviterEid=").append(mInviterEid).append(",");
        str.append("smLevel=").append(mSmLevel).append(",");
        str.append("p2pMeeting=").append(mP2pMeeting).append(",");
        str.append("}");
        return str.toString();
    }

    public String getMeetingNumber() { return mMeetingNumber; }

    public InviteUserMessage setMeetingNumber(String meetingNumber) {
    this.mMeetingNumber = meetingNumber;
        return this;
    }
    public String getCredential() { return mCredential; }

    public InviteUserMessage setCredential(String credential) {
    this.mCredential = credential;
        return this;
    }
    public String getLocation() { return mLocation; }

    public InviteUserMessage setLocation(String location) {
    this.mLocation = location;
        return this;
    }
    public String getTitle() { return mTitle; }

    public InviteUserMessage setTitle(String title) {
    this.mTitle = title;
        return this;
    }
    public String getInviterName() { return mInviterName; }

    public InviteUserMessage setInviterName(String inviterName) {
    this.mInviterName = inviterName;
        return this;
    }
    public String getInviteTransId() { return mInviteTransId; }

    public InviteUserMessage setInviteTransId(String inviteTransId) {
    this.mInviteTransId = inviteTransId;
        return this;
    }
    public String getCredentialQuery() { return mCredentialQuery; }

    public InviteUserMessage setCredentialQuery(String credentialQuery) {
    this.mCredentialQuery = credentialQuery;
        return this;
    }
    public String getInviterSubjectId() { return mInviterSubjectId; }

    public InviteUserMessage setInviterSubjectId(String inviterSubjectId) {
    this.mInviterSubjectId = inviterSubjectId;
        return this;
    }
    /**
     * Returns the stored instance itself, so setting flags on the result changes this message's
     * params directly.
     */
    public InviteParams getParams() { return mParams; }

    public InviteUserMessage setParams(InviteParams params) {
    this.mParams = params;
        return this;
    }
    public String getInviterEid() { return mInviterEid; }

    public InviteUserMessage setInviterEid(String inviterEid) {
    this.mInviterEid = inviterEid;
        return this;
    }
    public int getSmLevel() { return mSmLevel; }

    public InviteUserMessage setSmLevel(int smLevel) {
    this.mSmLevel = smLevel;
        return this;
    }
    /**
     * Like the other boolean getters here, keeps the get-prefix rather than is.
     */
    public boolean getP2pMeeting() { return mP2pMeeting; }

    public InviteUserMessage setP2pMeeting(boolean p2pMeeting) {
    this.mP2pMeeting = p2pMeeting;
        return this;
    }
}
