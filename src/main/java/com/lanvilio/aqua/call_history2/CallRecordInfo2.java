package com.lanvilio.aqua.call_history2;

/**
 * Full detail of one call record, delivered by getCallRecordDetailInfo and
 * onMissedCallRecordAdded. Strings start empty and numbers at 0, so a no-argument instance has no
 * null fields.
 */
public final class CallRecordInfo2 {
    private String mRecordId = "";
    private String mCallerDisplayName = "";
    private String mCallerNumber = "";
    private String mCallerSubjectId = "";
    /**
     * 0 is CallNumberType.Invalid, so an unset caller type reads Invalid rather than Common.
     */
    private int mCallerNumberType = 0;
    private String mCalleeDisplayName = "";
    private String mCalleeNumber = "";
    private String mCalleeSubjectId = "";
    private int mCalleeNumberType = 0;
    /**
     * Timestamp and duration are longs passed through with no unit conversion here.
     */
    private long mStartTimeStamp = 0;
    private long mDuration = 0;
    /**
     * 0 is CallState.Invalid. Likewise 0 is Invalid for relation type, direction and end reason
     * below.
     */
    private int mCallState = 0;
    private int mRelationType = 0;
    private int mRelationTypeDirection = 0;
    private String mRelationNumber = "";
    private String mRelationName = "";
    private String mRelationSubjectId = "";
    private int mEndReason = 0;
    private boolean mIsRead = false;
    private boolean mPeerIsSenior = false;
    /**
     * 0 is AccountType.Sip, not an invalid marker, so a record whose account type was never set
     * reads as Sip.
     */
    private int mAccountType = 0;

    public CallRecordInfo2() {
    }

    /**
     * Parameters are assigned in declaration order with no null or range checks. The int codes
     * here carry no IntDef annotation, so lint does not check them.
     */
    public CallRecordInfo2(String recordId, String callerDisplayName, String callerNumber, String callerSubjectId, int callerNumberType, String calleeDisplayName, String calleeNumber, String calleeSubjectId, int calleeNumberType, long startTimeStamp, long duration, int callState, int relationType, int relationTypeDirection, String relationNumber, String relationName, String relationSubjectId, int endReason, boolean isRead, boolean peerIsSenior, int accountType) {
        mRecordId = recordId;
        mCallerDisplayName = callerDisplayName;
        mCallerNumber = callerNumber;
        mCallerSubjectId = callerSubjectId;
        mCallerNumberType = callerNumberType;
        mCalleeDisplayName = calleeDisplayName;
        mCalleeNumber = calleeNumber;
        mCalleeSubjectId = calleeSubjectId;
        mCalleeNumberType = calleeNumberType;
        mStartTimeStamp = startTimeStamp;
        mDuration = duration;
        mCallState = callState;
        mRelationType = relationType;
        mRelationTypeDirection = relationTypeDirection;
        mRelationNumber = relationNumber;
        mRelationName = relationName;
        mRelationSubjectId = relationSubjectId;
        mEndReason = endReason;
        mIsRead = isRead;
        mPeerIsSenior = peerIsSenior;
        mAccountType = accountType;
    }

    @Override
    public String toString(){
        // Values are appended unquoted, so a null string prints as null and an empty one prints
        // nothing after the equals sign.
        return "CallRecordInfo2{" +
                "recordId=" + mRecordId +
                ",callerDisplayName=" + mCallerDisplayName +
                ",callerNumber=" + mCallerNumber +
                ",callerSubjectId=" + mCallerSubjectId +
                ",callerNumberType=" + mCallerNumberType +
                ",calleeDisplayName=" + mCalleeDisplayName +
                ",calleeNumber=" + mCalleeNumber +
                ",calleeSubjectId=" + mCalleeSubjectId +
                ",calleeNumberType=" + mCalleeNumberType +
                ",startTimeStamp=" + mStartTimeStamp +
                ",duration=" + mDuration +
                ",callState=" + mCallState +
                ",relationType=" + mRelationType +
                ",relationTypeDirection=" + mRelationTypeDirection +
                ",relationNumber=" + mRelationNumber +
                ",relationName=" + mRelationName +
                ",relationSubjectId=" + mRelationSubjectId +
                ",endReason=" + mEndReason +
                ",isRead=" + mIsRead +
                ",peerIsSenior=" + mPeerIsSenior +
                ",accountType=" + mAccountType +
                ",}";
    }

    public String getRecordId() {
        return mRecordId;
    }

    /**
     * Every setter stores its argument as given, null included, and returns this, allowing chains
     * such as setRecordId(id).setIsRead(true).
     */
    public CallRecordInfo2 setRecordId(String recordId) {
        mRecordId = recordId;
        return this;
    }

    public String getCallerDisplayName() {
        return mCallerDisplayName;
    }

    public CallRecordInfo2 setCallerDisplayName(String callerDisplayName) {
        mCallerDisplayName = callerDisplayName;
        return this;
    }

    public String getCallerNumber() {
        return mCallerNumber;
    }

    public CallRecordInfo2 setCallerNumber(String callerNumber) {
        mCallerNumber = callerNumber;
        return this;
    }

    public String getCallerSubjectId() {
        return mCallerSubjectId;
    }

    public CallRecordInfo2 setCallerSubjectId(String callerSubjectId) {
        mCallerSubjectId = callerSubjectId;
        return this;
    }

    @CallNumberType
    public int getCallerNumberType() {
        return mCallerNumberType;
    }

    /**
     * The IntDef is a source-only lint hint. An out-of-range int such as 7 is stored unchanged.
     */
    public CallRecordInfo2 setCallerNumberType(@CallNumberType int callerNumberType) {
        mCallerNumberType = callerNumberType;
        return this;
    }

    public String getCalleeDisplayName() {
        return mCalleeDisplayName;
    }

    public CallRecordInfo2 setCalleeDisplayName(String calleeDisplayName) {
        mCalleeDisplayName = calleeDisplayName;
        return this;
    }

    public String getCalleeNumber() {
        return mCalleeNumber;
    }

    public CallRecordInfo2 setCalleeNumber(String calleeNumber) {
        mCalleeNumber = calleeNumber;
        return this;
    }

    public String getCalleeSubjectId() {
        return mCalleeSubjectId;
    }

    public CallRecordInfo2 setCalleeSubjectId(String calleeSubjectId) {
        mCalleeSubjectId = calleeSubjectId;
        return this;
    }

    @CallNumberType
    public int getCalleeNumberType() {
        return mCalleeNumberType;
    }

    public CallRecordInfo2 setCalleeNumberType(@CallNumberType int calleeNumberType) {
        mCalleeNumberType = calleeNumberType;
        return this;
    }

    public long getStartTimeStamp() {
        return mStartTimeStamp;
    }

    public CallRecordInfo2 setStartTimeStamp(long startTimeStamp) {
        mStartTimeStamp = startTimeStamp;
        return this;
    }

    public long getDuration() {
        return mDuration;
    }

    public CallRecordInfo2 setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    @CallState
    public int getCallState() {
        return mCallState;
    }

    /**
     * Besides the default Invalid, only 1 to 3 are declared CallState values. Nothing here rejects
     * others.
     */
    public CallRecordInfo2 setCallState(@CallState int callState) {
        mCallState = callState;
        return this;
    }

    @RelationType
    public int getRelationType() {
        return mRelationType;
    }

    public CallRecordInfo2 setRelationType(@RelationType int relationType) {
        mRelationType = relationType;
        return this;
    }

    @RelationTypeDirection
    public int getRelationTypeDirection() {
        return mRelationTypeDirection;
    }

    public CallRecordInfo2 setRelationTypeDirection(@RelationTypeDirection int relationTypeDirection) {
        mRelationTypeDirection = relationTypeDirection;
        return this;
    }

    public String getRelationNumber() {
        return mRelationNumber;
    }

    public CallRecordInfo2 setRelationNumber(String relationNumber) {
        mRelationNumber = relationNumber;
        return this;
    }

    public String getRelationName() {
        return mRelationName;
    }

    public CallRecordInfo2 setRelationName(String relationName) {
        mRelationName = relationName;
        return this;
    }

    public String getRelationSubjectId() {
        return mRelationSubjectId;
    }

    public CallRecordInfo2 setRelationSubjectId(String relationSubjectId) {
        mRelationSubjectId = relationSubjectId;
        return this;
    }

    @EndReason
    public int getEndReason() {
        return mEndReason;
    }

    /**
     * EndReason.None (1) differs from the default Invalid (0). Only an explicit set or constructor
     * argument yields None.
     */
    public CallRecordInfo2 setEndReason(@EndReason int endReason) {
        mEndReason = endReason;
        return this;
    }

    public boolean getIsRead() {
        return mIsRead;
    }

    public CallRecordInfo2 setIsRead(boolean isRead) {
        mIsRead = isRead;
        return this;
    }

    public boolean getPeerIsSenior() {
        return mPeerIsSenior;
    }

    public CallRecordInfo2 setPeerIsSenior(boolean peerIsSenior) {
        mPeerIsSenior = peerIsSenior;
        return this;
    }

    @AccountType
    public int getAccountType() {
        return mAccountType;
    }

    public CallRecordInfo2 setAccountType(@AccountType int accountType) {
        mAccountType = accountType;
        return this;
    }
}
