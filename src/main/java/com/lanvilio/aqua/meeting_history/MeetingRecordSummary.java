/*
 * Describes one meeting as a mutable set of twenty fields. They cover ids, number and title; join
 * and leave times; the meeting's start, end and stop times; a plan id, sequence and recurrence
 * flag; type, role and profile codes; an RTMP flag; organizer name and id; and an
 * invitation-accepted flag. Values come in through the full constructor or chained setters and go
 * out through the getters and toString. Nothing is computed or cross-checked, so any relation
 * between the times or the recurrence fields is left to the code that fills the object.
 */
package com.lanvilio.aqua.meeting_history;

public final class MeetingRecordSummary {
    /**
     * Unlike MeetingRecordInfo, whose record id is an int defaulting to -1, the id here is a
     * String defaulting to empty. Moving an id between the two types needs an explicit conversion.
     */
    private        String  mRecordId             = "";
    private        String  mMeetingId            = "";
    private        String  mMeetingNumber        = "";
    private        String  mTitle                = "";
    /**
     * Five independent long times, all 0 by default: join, leave, meeting start, meeting end and
     * meeting stop. Setting the end time, for example, leaves the stop time unchanged.
     */
    private        long    mJoinTime             = 0L;
    private        long    mLeaveTime            = 0L;
    private        long    mMeetingStartTime     = 0L;
    private        long    mMeetingEndTime       = 0L;
    /**
     * The plan id, sequence and recurrence flag are stored separately; the default state is an
     * empty plan id, a sequence of 0 and isRecurrence false.
     */
    private        String  mConferencePlanId     = "";
    private        int     mSequence             = 0;
    private        boolean mIsRecurrence         = false;
    private        int     mConferenceType       = 0;
    private        boolean mHasRtmp              = false;
    /**
     * webinarType, confRole and meetingProfile default to -1, while conferenceType defaults to 0.
     * A caller testing for an unset value must use the matching sentinel for each field.
     */
    private        int     mWebinarType          = -1;
    private        int     mConfRole             = -1;
    private        int     mMeetingProfile       = -1;
    private        long    mMeetingStopTime      = 0L;
    private        String  mOrganizerName        = "";
    private        String  mOrganizerId          = "";
    private        boolean mAcceptInvitation     = false;

    public MeetingRecordSummary() {
    }
    
    /**
     * Takes all twenty values in declaration order and assigns them unchecked. Several long time
     * parameters sit side by side, so a swapped pair compiles silently. A null String replaces the
     * empty default.
     */
    public MeetingRecordSummary(String RecordId,String MeetingId,String MeetingNumber,String Title,long JoinTime,long LeaveTime,long MeetingStartTime,long MeetingEndTime,String ConferencePlanId,int Sequence,boolean IsRecurrence,int ConferenceType,boolean HasRtmp,int WebinarType,int ConfRole,int MeetingProfile,long MeetingStopTime,String OrganizerName,String OrganizerId,boolean AcceptInvitation) {
        mRecordId = RecordId;
        mMeetingId = MeetingId;
        mMeetingNumber = MeetingNumber;
        mTitle = Title;
        mJoinTime = JoinTime;
        mLeaveTime = LeaveTime;
        mMeetingStartTime = MeetingStartTime;
        mMeetingEndTime = MeetingEndTime;
        mConferencePlanId = ConferencePlanId;
        mSequence = Sequence;
        mIsRecurrence = IsRecurrence;
        mConferenceType = ConferenceType;
        mHasRtmp = HasRtmp;
        mWebinarType = WebinarType;
        mConfRole = ConfRole;
        mMeetingProfile = MeetingProfile;
        mMeetingStopTime = MeetingStopTime;
        mOrganizerName = OrganizerName;
        mOrganizerId = OrganizerId;
        mAcceptInvitation = AcceptInvitation;
    }

    @Override
    public String toString() {
        // Emits every field in declaration order as name=value followed by a comma. For example, a
        // default instance begins MeetingRecordSummary{recordId=,meetingId=, and ends
        // organizerId=,acceptInvitation=false,}.
        return "MeetingRecordSummary{" + "recordId=" +mRecordId+ ",meetingId=" +mMeetingId+ ",meetingNumber=" +mMeetingNumber+ ",title=" +mTitle+ ",joinTime=" +mJoinTime+ ",leaveTime=" +mLeaveTime+ ",meetingStartTime=" +mMeetingStartTime+ ",meetingEndTime=" +mMeetingEndTime+ ",conferencePlanId=" +mConferencePlanId+ ",sequence=" +mSequence+ ",isRecurrence=" +mIsRecurrence+ ",conferenceType=" +mConferenceType+ ",hasRtmp=" +mHasRtmp+ ",webinarType=" +mWebinarType+ ",confRole=" +mConfRole+ ",meetingProfile=" +mMeetingProfile+ ",meetingStopTime=" +mMeetingStopTime+ ",organizerName=" +mOrganizerName+ ",organizerId=" +mOrganizerId+ ",acceptInvitation=" +mAcceptInvitation + ",}";
    }

    public String getRecordId() {
        return mRecordId;
    }

    /**
     * Each setter stores the value and returns this, so for example new
     * MeetingRecordSummary().setMeetingStartTime(s).setMeetingEndTime(e) sets both fields on one
     * object. The setters below follow the same pattern.
     */
    public MeetingRecordSummary setRecordId(String RecordId) {
        mRecordId = RecordId;
        return this;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public MeetingRecordSummary setMeetingId(String MeetingId) {
        mMeetingId = MeetingId;
        return this;
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public MeetingRecordSummary setMeetingNumber(String MeetingNumber) {
        mMeetingNumber = MeetingNumber;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public MeetingRecordSummary setTitle(String Title) {
        mTitle = Title;
        return this;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    public MeetingRecordSummary setJoinTime(long JoinTime) {
        mJoinTime = JoinTime;
        return this;
    }

    public long getLeaveTime() {
        return mLeaveTime;
    }

    public MeetingRecordSummary setLeaveTime(long LeaveTime) {
        mLeaveTime = LeaveTime;
        return this;
    }

    public long getMeetingStartTime() {
        return mMeetingStartTime;
    }

    public MeetingRecordSummary setMeetingStartTime(long MeetingStartTime) {
        mMeetingStartTime = MeetingStartTime;
        return this;
    }

    public long getMeetingEndTime() {
        return mMeetingEndTime;
    }

    public MeetingRecordSummary setMeetingEndTime(long MeetingEndTime) {
        mMeetingEndTime = MeetingEndTime;
        return this;
    }

    public String getConferencePlanId() {
        return mConferencePlanId;
    }

    public MeetingRecordSummary setConferencePlanId(String ConferencePlanId) {
        mConferencePlanId = ConferencePlanId;
        return this;
    }

    public int getSequence() {
        return mSequence;
    }

    public MeetingRecordSummary setSequence(int Sequence) {
        mSequence = Sequence;
        return this;
    }

    public boolean getIsRecurrence() {
        return mIsRecurrence;
    }

    public MeetingRecordSummary setIsRecurrence(boolean IsRecurrence) {
        mIsRecurrence = IsRecurrence;
        return this;
    }

    public int getConferenceType() {
        return mConferenceType;
    }

    public MeetingRecordSummary setConferenceType(int ConferenceType) {
        mConferenceType = ConferenceType;
        return this;
    }

    public boolean getHasRtmp() {
        return mHasRtmp;
    }

    public MeetingRecordSummary setHasRtmp(boolean HasRtmp) {
        mHasRtmp = HasRtmp;
        return this;
    }

    public int getWebinarType() {
        return mWebinarType;
    }

    /**
     * Any int is stored; no range is enforced here for the webinar type, and the same holds for
     * the role and profile setters.
     */
    public MeetingRecordSummary setWebinarType(int WebinarType) {
        mWebinarType = WebinarType;
        return this;
    }

    public int getConfRole() {
        return mConfRole;
    }

    public MeetingRecordSummary setConfRole(int ConfRole) {
        mConfRole = ConfRole;
        return this;
    }

    public int getMeetingProfile() {
        return mMeetingProfile;
    }

    public MeetingRecordSummary setMeetingProfile(int MeetingProfile) {
        mMeetingProfile = MeetingProfile;
        return this;
    }

    public long getMeetingStopTime() {
        return mMeetingStopTime;
    }

    public MeetingRecordSummary setMeetingStopTime(long MeetingStopTime) {
        mMeetingStopTime = MeetingStopTime;
        return this;
    }

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public MeetingRecordSummary setOrganizerName(String OrganizerName) {
        mOrganizerName = OrganizerName;
        return this;
    }

    public String getOrganizerId() {
        return mOrganizerId;
    }

    public MeetingRecordSummary setOrganizerId(String OrganizerId) {
        mOrganizerId = OrganizerId;
        return this;
    }

    public boolean getAcceptInvitation() {
        return mAcceptInvitation;
    }

    public MeetingRecordSummary setAcceptInvitation(boolean AcceptInvitation) {
        mAcceptInvitation = AcceptInvitation;
        return this;
    }

}
