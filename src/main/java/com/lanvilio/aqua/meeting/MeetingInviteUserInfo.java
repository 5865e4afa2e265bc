/*
 * Holds the details of one meeting invitation as a mutable bean: meeting number, location, title,
 * three inviter fields, an smLevel int and a p2pMeeting flag. Callers either pass every value to
 * the full constructor, or start from the no-argument one and chain setters, since each setter
 * returns the same instance. Nothing is validated or copied, and toString just joins every field
 * into one line.
 */
package com.lanvilio.aqua.meeting;

public final class MeetingInviteUserInfo {

    @Override
    public String toString() {
        // The output ends with ",}" after the last field, so a default instance prints
        // "MeetingInviteUserInfo{meetingNumber=,location=,title=,inviterName=,inviterSubjectId=,inviterEid=,smLevel=-1,p2pMeeting=false,}".
        return "MeetingInviteUserInfo{" +
            "meetingNumber=" + mMeetingNumber +
            ",location=" + mLocation +
            ",title=" + mTitle +
            ",inviterName=" + mInviterName +
            ",inviterSubjectId=" + mInviterSubjectId +
            ",inviterEid=" + mInviterEid +
            ",smLevel=" + mSmLevel +
            ",p2pMeeting=" + mP2pMeeting +
        ",}";
    }

    /**
     * Defaults let an empty invite be read without null checks: all six strings become empty,
     * smLevel starts at -1 and p2pMeeting at false.
     */
    public MeetingInviteUserInfo() {
        this.mMeetingNumber = "";
        this.mLocation = "";
        this.mTitle = "";
        this.mInviterName = "";
        this.mInviterSubjectId = "";
        this.mInviterEid = "";
        this.mSmLevel = -1;
        this.mP2pMeeting = false;
    }

    /**
     * Stores each argument as given, so a null string passed here stays null and later prints as
     * "null" in toString.
     */
    public MeetingInviteUserInfo(
        String meetingNumber,
        String location,
        String title,
        String inviterName,
        String inviterSubjectId,
        String inviterEid,
        int smLevel,
        boolean p2pMeeting
    ) {
        this.mMeetingNumber = meetingNumber;
        this.mLocation = location;
        this.mTitle = title;
        this.mInviterName = inviterName;
        this.mInviterSubjectId = inviterSubjectId;
        this.mInviterEid = inviterEid;
        this.mSmLevel = smLevel;
        this.mP2pMeeting = p2pMeeting;
    }

    public String getMeetingNumber() {
        return this.mMeetingNumber;
    }

    /**
     * Returning this allows chaining; for example, new
     * MeetingInviteUserInfo().setTitle("Weekly").setSmLevel(2) yields one object in which only
     * those two fields differ from the defaults.
     */
    public MeetingInviteUserInfo setMeetingNumber(String meetingNumber) {
        this.mMeetingNumber = meetingNumber;
        return this;
    }

    private String mMeetingNumber;

    public String getLocation() {
        return this.mLocation;
    }

    public MeetingInviteUserInfo setLocation(String location) {
        this.mLocation = location;
        return this;
    }

    private String mLocation;

    public String getTitle() {
        return this.mTitle;
    }

    public MeetingInviteUserInfo setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    private String mTitle;

    public String getInviterName() {
        return this.mInviterName;
    }

    public MeetingInviteUserInfo setInviterName(String inviterName) {
        this.mInviterName = inviterName;
        return this;
    }

    private String mInviterName;

    public String getInviterSubjectId() {
        return this.mInviterSubjectId;
    }

    public MeetingInviteUserInfo setInviterSubjectId(String inviterSubjectId) {
        this.mInviterSubjectId = inviterSubjectId;
        return this;
    }

    private String mInviterSubjectId;

    public String getInviterEid() {
        return this.mInviterEid;
    }

    public MeetingInviteUserInfo setInviterEid(String inviterEid) {
        this.mInviterEid = inviterEid;
        return this;
    }

    private String mInviterEid;

    public int getSmLevel() {
        return this.mSmLevel;
    }

    public MeetingInviteUserInfo setSmLevel(int smLevel) {
        this.mSmLevel = smLevel;
        return this;
    }

    private int mSmLevel;

    public boolean getP2pMeeting() {
        return this.mP2pMeeting;
    }

    public MeetingInviteUserInfo setP2pMeeting(boolean p2pMeeting) {
        this.mP2pMeeting = p2pMeeting;
        return this;
    }

    private boolean mP2pMeeting;

}
