/*
 * Holds one meeting record as a mutable value object with 19 fields: ids, number, password, title,
 * type code, join and leave times, role, two URLs, four path strings, two flags, an invite type
 * and a server address. Every field starts at a default: -1 for the record id, empty strings, zero
 * times, false flags and 1 for the invite type. A bare instance therefore returns no null from its
 * getters until null is passed in. Values enter through the full constructor or the chained
 * setters and leave through the getters or toString. Nothing is validated, derived or shared with
 * other objects.
 */
package com.lanvilio.aqua.meeting_history;

/**
 * Final, so it cannot be subclassed. No method is synchronized, so a caller that shares one
 * instance across threads has to guard the setters itself.
 */
public final class MeetingRecordInfo {
    /**
     * -1 is the value before any id is set, which keeps an unset id apart from a real id of 0.
     */
    private        int     mRecordId                = -1;
    private        String  mMeetingId               = "";
    private        String  mMeetingNumber           = "";
    private        String  mPassword                = "";
    private        String  mTitle                   = "";
    /**
     * The default 0 equals MeetingType.Invalid. MeetingType has SOURCE retention, so it only
     * guides tools; any int can still be stored here at runtime.
     */
    private @MeetingType    int     mMeetingType  = 0;
    /**
     * The join and leave times are plain longs stored exactly as given; no relation between them
     * is enforced anywhere in this class.
     */
    private        long    mJoinTime                = 0L;
    private        long    mLeaveTime               = 0L;
    private        int     mUserRole                = 0;
    private        String  mVoteDetailUrl           = "";
    private        String  mIntelligentSummaryUrl   = "";
    private        String  mAnnotatePath            = "";
    private        String  mChatPath                = "";
    private        String  mTranscriptPath          = "";
    private        boolean mPremiseRecordEnabled    = false;
    private        boolean mIsExistVote             = false;
    /**
     * Unlike the other int fields, which default to -1 or 0, the invite type starts at 1.
     */
    private        int     mInviteType              = 1;
    private        String  mServerAddress           = "";
    private        String  mCheckInRecordPath       = "";

    public MeetingRecordInfo() {
    }
    
    /**
     * Assigns each argument straight to its field in declaration order, with no null or range
     * checks. A null String replaces the empty default, so its getter returns null and toString
     * prints "null". Many neighbouring parameters share a type, so swapping two String, long or
     * boolean arguments still compiles.
     */
    public MeetingRecordInfo(int RecordId,String MeetingId,String MeetingNumber,String Password,String Title,@MeetingType int MeetingType,long JoinTime,long LeaveTime,int UserRole,String VoteDetailUrl,String IntelligentSummaryUrl,String AnnotatePath,String ChatPath,String TranscriptPath,boolean PremiseRecordEnabled,boolean IsExistVote,int InviteType,String ServerAddress,String CheckInRecordPath) {
        mRecordId = RecordId;
        mMeetingId = MeetingId;
        mMeetingNumber = MeetingNumber;
        mPassword = Password;
        mTitle = Title;
        mMeetingType = MeetingType;
        mJoinTime = JoinTime;
        mLeaveTime = LeaveTime;
        mUserRole = UserRole;
        mVoteDetailUrl = VoteDetailUrl;
        mIntelligentSummaryUrl = IntelligentSummaryUrl;
        mAnnotatePath = AnnotatePath;
        mChatPath = ChatPath;
        mTranscriptPath = TranscriptPath;
        mPremiseRecordEnabled = PremiseRecordEnabled;
        mIsExistVote = IsExistVote;
        mInviteType = InviteType;
        mServerAddress = ServerAddress;
        mCheckInRecordPath = CheckInRecordPath;
    }

    @Override
    public String toString() {
        // Joins every field as name=value pairs in declaration order, each followed by a comma.
        // For example, a default instance begins
        // MeetingRecordInfo{recordId=-1,meetingId=,meetingNumber=, and ends checkInRecordPath=,}.
        return "MeetingRecordInfo{" + "recordId=" +mRecordId+ ",meetingId=" +mMeetingId+ ",meetingNumber=" +mMeetingNumber+ ",password=" +mPassword+ ",title=" +mTitle+ ",meetingType=" +mMeetingType+ ",joinTime=" +mJoinTime+ ",leaveTime=" +mLeaveTime+ ",userRole=" +mUserRole+ ",voteDetailUrl=" +mVoteDetailUrl+ ",intelligentSummaryUrl=" +mIntelligentSummaryUrl+ ",annotatePath=" +mAnnotatePath+ ",chatPath=" +mChatPath+ ",transcriptPath=" +mTranscriptPath+ ",premiseRecordEnabled=" +mPremiseRecordEnabled+ ",isExistVote=" +mIsExistVote+ ",inviteType=" +mInviteType+ ",serverAddress=" +mServerAddress+ ",checkInRecordPath=" +mCheckInRecordPath + ",}";
    }

    public int getRecordId() {
        return mRecordId;
    }

    /**
     * Each setter stores the value as given and returns this, so calls chain; for example, new
     * MeetingRecordInfo().setRecordId(7).setTitle(t) yields one object with both fields set. The
     * setters below follow the same pattern.
     */
    public MeetingRecordInfo setRecordId(int RecordId) {
        mRecordId = RecordId;
        return this;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public MeetingRecordInfo setMeetingId(String MeetingId) {
        mMeetingId = MeetingId;
        return this;
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public MeetingRecordInfo setMeetingNumber(String MeetingNumber) {
        mMeetingNumber = MeetingNumber;
        return this;
    }

    public String getPassword() {
        return mPassword;
    }

    public MeetingRecordInfo setPassword(String Password) {
        mPassword = Password;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public MeetingRecordInfo setTitle(String Title) {
        mTitle = Title;
        return this;
    }

    public @MeetingType int getMeetingType() {
        return mMeetingType;
    }

    /**
     * Accepts any int. The annotation does not stop values outside the four MeetingType constants
     * at runtime.
     */
    public MeetingRecordInfo setMeetingType(@MeetingType int MeetingType) {
        mMeetingType = MeetingType;
        return this;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    public MeetingRecordInfo setJoinTime(long JoinTime) {
        mJoinTime = JoinTime;
        return this;
    }

    public long getLeaveTime() {
        return mLeaveTime;
    }

    public MeetingRecordInfo setLeaveTime(long LeaveTime) {
        mLeaveTime = LeaveTime;
        return this;
    }

    public int getUserRole() {
        return mUserRole;
    }

    public MeetingRecordInfo setUserRole(int UserRole) {
        mUserRole = UserRole;
        return this;
    }

    public String getVoteDetailUrl() {
        return mVoteDetailUrl;
    }

    public MeetingRecordInfo setVoteDetailUrl(String VoteDetailUrl) {
        mVoteDetailUrl = VoteDetailUrl;
        return this;
    }

    public String getIntelligentSummaryUrl() {
        return mIntelligentSummaryUrl;
    }

    public MeetingRecordInfo setIntelligentSummaryUrl(String IntelligentSummaryUrl) {
        mIntelligentSummaryUrl = IntelligentSummaryUrl;
        return this;
    }

    public String getAnnotatePath() {
        return mAnnotatePath;
    }

    public MeetingRecordInfo setAnnotatePath(String AnnotatePath) {
        mAnnotatePath = AnnotatePath;
        return this;
    }

    public String getChatPath() {
        return mChatPath;
    }

    public MeetingRecordInfo setChatPath(String ChatPath) {
        mChatPath = ChatPath;
        return this;
    }

    public String getTranscriptPath() {
        return mTranscriptPath;
    }

    public MeetingRecordInfo setTranscriptPath(String TranscriptPath) {
        mTranscriptPath = TranscriptPath;
        return this;
    }

    /**
     * The boolean getters keep a get prefix, as in getPremiseRecordEnabled and getIsExistVote,
     * rather than an is prefix.
     */
    public boolean getPremiseRecordEnabled() {
        return mPremiseRecordEnabled;
    }

    public MeetingRecordInfo setPremiseRecordEnabled(boolean PremiseRecordEnabled) {
        mPremiseRecordEnabled = PremiseRecordEnabled;
        return this;
    }

    public boolean getIsExistVote() {
        return mIsExistVote;
    }

    public MeetingRecordInfo setIsExistVote(boolean IsExistVote) {
        mIsExistVote = IsExistVote;
        return this;
    }

    public int getInviteType() {
        return mInviteType;
    }

    /**
     * Stores any int, replacing the default of 1.
     */
    public MeetingRecordInfo setInviteType(int InviteType) {
        mInviteType = InviteType;
        return this;
    }

    public String getServerAddress() {
        return mServerAddress;
    }

    public MeetingRecordInfo setServerAddress(String ServerAddress) {
        mServerAddress = ServerAddress;
        return this;
    }

    public String getCheckInRecordPath() {
        return mCheckInRecordPath;
    }

    public MeetingRecordInfo setCheckInRecordPath(String CheckInRecordPath) {
        mCheckInRecordPath = CheckInRecordPath;
        return this;
    }

}
