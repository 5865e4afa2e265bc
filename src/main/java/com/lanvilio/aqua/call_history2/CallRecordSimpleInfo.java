package com.lanvilio.aqua.call_history2;

/**
 * Summary form of a call record, returned in lists by getCallRecordSimpleInfo and
 * getMissedCallRecordSimpleInfo. Unlike CallRecordInfo2 it has no relation direction, relation
 * subject id, end reason or read flag, and it adds groupNum.
 */
public final class CallRecordSimpleInfo {
    private String mRecordId = "";
    private String mCallerDisplayName = "";
    private String mCallerNumber = "";
    private String mCallerSubjectId = "";
    /**
     * Default 0 is CallNumberType.Invalid. mCallState and mRelationType also default to their
     * Invalid code.
     */
    private int mCallerNumberType = 0;
    private String mCalleeDisplayName = "";
    private String mCalleeNumber = "";
    private String mCalleeSubjectId = "";
    private int mCalleeNumberType = 0;
    /**
     * Timestamp and duration are longs passed through without unit conversion.
     */
    private long mStartTimeStamp = 0;
    private long mDuration = 0;
    private int mCallState = 0;
    /**
     * groupNum has no annotation or range check, so any int, negatives included, is kept as given.
     */
    private int mGroupNum = 0;
    private boolean mPeerIsSenior = false;
    private int mRelationType = 0;
    private String mRelationNumber = "";
    private String mRelationName = "";
    /**
     * Default 0 means AccountType.Sip, so an unset record looks like a Sip call.
     */
    private int mAccountType = 0;

    public CallRecordSimpleInfo() {
    }

    /**
     * Arguments are stored in the listed order without checks. groupNum and peerIsSenior come
     * before relationType, unlike the parameter order in CallRecordInfo2.
     */
    public CallRecordSimpleInfo(String recordId, String callerDisplayName, String callerNumber, String callerSubjectId, int callerNumberType, String calleeDisplayName, String calleeNumber, String calleeSubjectId, int calleeNumberType, long startTimeStamp, long duration, int callState, int groupNum, boolean peerIsSenior, int relationType, String relationNumber, String relationName, int accountType) {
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
        mGroupNum = groupNum;
        mPeerIsSenior = peerIsSenior;
        mRelationType = relationType;
        mRelationNumber = relationNumber;
        mRelationName = relationName;
        mAccountType = accountType;
    }

    @Override
    public String toString(){
        // Strings are appended unquoted, so null prints as null and an empty value prints nothing.
        return "CallRecordSimpleInfo{" +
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
                ",groupNum=" + mGroupNum +
                ",peerIsSenior=" + mPeerIsSenior +
                ",relationType=" + mRelationType +
                ",relationNumber=" + mRelationNumber +
                ",relationName=" + mRelationName +
                ",accountType=" + mAccountType +
                ",}";
    }

    public String getRecordId() {
        return mRecordId;
    }

    /**
     * Setters return this for chaining and store the argument as given, null included.
     */
    public CallRecordSimpleInfo setRecordId(String recordId) {
        mRecordId = recordId;
        return this;
    }

    public String getCallerDisplayName() {
        return mCallerDisplayName;
    }

    public CallRecordSimpleInfo setCallerDisplayName(String callerDisplayName) {
        mCallerDisplayName = callerDisplayName;
        return this;
    }

    public String getCallerNumber() {
        return mCallerNumber;
    }

    public CallRecordSimpleInfo setCallerNumber(String callerNumber) {
        mCallerNumber = callerNumber;
        return this;
    }

    public String getCallerSubjectId() {
        return mCallerSubjectId;
    }

    public CallRecordSimpleInfo setCallerSubjectId(String callerSubjectId) {
        mCallerSubjectId = callerSubjectId;
        return this;
    }

    @CallNumberType
    public int getCallerNumberType() {
        return mCallerNumberType;
    }

    /**
     * The IntDef is checked only by lint, so any int reaches the field unchanged.
     */
    public CallRecordSimpleInfo setCallerNumberType(@CallNumberType int callerNumberType) {
        mCallerNumberType = callerNumberType;
        return this;
    }

    public String getCalleeDisplayName() {
        return mCalleeDisplayName;
    }

    public CallRecordSimpleInfo setCalleeDisplayName(String calleeDisplayName) {
        mCalleeDisplayName = calleeDisplayName;
        return this;
    }

    public String getCalleeNumber() {
        return mCalleeNumber;
    }

    public CallRecordSimpleInfo setCalleeNumber(String calleeNumber) {
        mCalleeNumber = calleeNumber;
        return this;
    }

    public String getCalleeSubjectId() {
        return mCalleeSubjectId;
    }

    public CallRecordSimpleInfo setCalleeSubjectId(String calleeSubjectId) {
        mCalleeSubjectId = calleeSubjectId;
        return this;
    }

    @CallNumberType
    public int getCalleeNumberType() {
        return mCalleeNumberType;
    }

    public CallRecordSimpleInfo setCalleeNumberType(@CallNumberType int calleeNumberType) {
        mCalleeNumberType = calleeNumberType;
        return this;
    }

    public long getStartTimeStamp() {
        return mStartTimeStamp;
    }

    public CallRecordSimpleInfo setStartTimeStamp(long startTimeStamp) {
        mStartTimeStamp = startTimeStamp;
        return this;
    }

    public long getDuration() {
        return mDuration;
    }

    public CallRecordSimpleInfo setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    @CallState
    public int getCallState() {
        return mCallState;
    }

    public CallRecordSimpleInfo setCallState(@CallState int callState) {
        mCallState = callState;
        return this;
    }

    public int getGroupNum() {
        return mGroupNum;
    }

    public CallRecordSimpleInfo setGroupNum(int groupNum) {
        mGroupNum = groupNum;
        return this;
    }

    public boolean getPeerIsSenior() {
        return mPeerIsSenior;
    }

    public CallRecordSimpleInfo setPeerIsSenior(boolean peerIsSenior) {
        mPeerIsSenior = peerIsSenior;
        return this;
    }

    @RelationType
    public int getRelationType() {
        return mRelationType;
    }

    /**
     * RelationType codes differ from CallNumberType for the same names. RingGroup is 5 here but 2
     * there.
     */
    public CallRecordSimpleInfo setRelationType(@RelationType int relationType) {
        mRelationType = relationType;
        return this;
    }

    public String getRelationNumber() {
        return mRelationNumber;
    }

    public CallRecordSimpleInfo setRelationNumber(String relationNumber) {
        mRelationNumber = relationNumber;
        return this;
    }

    public String getRelationName() {
        return mRelationName;
    }

    public CallRecordSimpleInfo setRelationName(String relationName) {
        mRelationName = relationName;
        return this;
    }

    @AccountType
    public int getAccountType() {
        return mAccountType;
    }

    public CallRecordSimpleInfo setAccountType(@AccountType int accountType) {
        mAccountType = accountType;
        return this;
    }
}
