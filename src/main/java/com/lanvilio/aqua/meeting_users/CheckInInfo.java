/*
 * Mutable record of one check-in: its id, start time, duration, instructions, CheckInStatus, the
 * operator, an isCheckIned flag and a ResultInfo. Nested CheckInOperator and ResultInfo objects
 * are stored and returned by reference, so edits made through a getter reach this instance.
 * Setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_users;

public final class CheckInInfo {
    // Properties
    private String mId;
    private long mStartTime;
    private int mDuration;
    private String mInstructions;
    private int mStatus;
    private CheckInOperator mOperatorInfo;
    private boolean mIsCheckIned;
    private ResultInfo mResultInfo;

    /**
     * Strings default to empty, start time to 0 and status to CheckInStatus.Stopped, but duration
     * defaults to -1 rather than 0, so code that tests for a default duration must compare with
     * -1.
     */
    public CheckInInfo() {
        mId = "";
        mStartTime = 0L;
        mDuration = -1;
        mInstructions = "";
        mStatus = CheckInStatus.Stopped;
        mOperatorInfo = new CheckInOperator();
        mIsCheckIned = false;
        mResultInfo = new ResultInfo();
    }

    public CheckInInfo(String id, long startTime, int duration, String instructions, @CheckInStatus int status, CheckInOperator operatorInfo, boolean isCheckIned, ResultInfo resultInfo) {
        mId = id;
        mStartTime = startTime;
        mDuration = duration;
        mInstructions = instructions;
        mStatus = status;
        mOperatorInfo = operatorInfo;
        mIsCheckIned = isCheckIned;
        mResultInfo = resultInfo;
    }

    /**
     * Nested objects print through their own toString, so a default instance shows
     * operatorInfo=CheckInOperator{userId=0,subjectId=,displayName=,}.
     */
    public String toString() {
        return "CheckInInfo{id=" + mId + ",startTime=" + mStartTime + ",duration=" + mDuration + ",instructions=" + mInstructions + ",status=" + mStatus + ",operatorInfo=" + mOperatorInfo + ",isCheckIned=" + mIsCheckIned + ",resultInfo=" + mResultInfo + ",}";
    }

    public String getId() {
        return mId;
    }

    public CheckInInfo setId(String id) {
        mId = id;
        return this;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public CheckInInfo setStartTime(long startTime) {
        mStartTime = startTime;
        return this;
    }

    public int getDuration() {
        return mDuration;
    }

    public CheckInInfo setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public String getInstructions() {
        return mInstructions;
    }

    public CheckInInfo setInstructions(String instructions) {
        mInstructions = instructions;
        return this;
    }

    public @CheckInStatus
    int getStatus() {
        return mStatus;
    }

    public CheckInInfo setStatus(@CheckInStatus int status) {
        mStatus = status;
        return this;
    }

    public CheckInOperator getOperatorInfo() {
        return mOperatorInfo;
    }

    public CheckInInfo setOperatorInfo(CheckInOperator operatorInfo) {
        mOperatorInfo = operatorInfo;
        return this;
    }

    public boolean getIsCheckIned() {
        return mIsCheckIned;
    }

    public CheckInInfo setIsCheckIned(boolean isCheckIned) {
        mIsCheckIned = isCheckIned;
        return this;
    }

    public ResultInfo getResultInfo() {
        return mResultInfo;
    }

    public CheckInInfo setResultInfo(ResultInfo resultInfo) {
        mResultInfo = resultInfo;
        return this;
    }
}
