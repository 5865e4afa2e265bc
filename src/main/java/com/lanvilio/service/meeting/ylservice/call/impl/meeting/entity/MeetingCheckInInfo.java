/*
 * Describes one meeting check-in: its id, start time, duration, instructions, status, operator, an
 * mIsCheckIn flag and the results. The status is an int code from MeetingCheckInStatus and
 * defaults to Stopped. The id defaults to an empty string, while the other object fields start as
 * null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingCheckInInfo {
    private String mId = "";
    private long mStartTime;
    private int mDuration;
    private String mInstructions;
    /**
     * A new instance reads as 0, which is Stopped, until setMeetingCheckInStatus is called.
     */
    private int mStatus = MeetingCheckInStatus.Stopped;
    private MeetingCheckInOperator mOperatorInfo;
    private boolean mIsCheckIn;

    private MeetingCheckInResultInfo mResultInfo;

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public String getInstructions() {
        return mInstructions;
    }

    public void setInstructions(String instructions) {
        this.mInstructions = instructions;
    }

    /**
     * Accessor names differ from the field: this pair reads and writes mStatus.
     */
    public int getMeetingCheckInStatus() {
        return mStatus;
    }

    public void setMeetingCheckInStatus(int status) {
        this.mStatus = status;
    }

    public MeetingCheckInOperator getOperatorInfo() {
        return mOperatorInfo;
    }

    public void setOperatorInfo(MeetingCheckInOperator operatorInfo) {
        this.mOperatorInfo = operatorInfo;
    }

    public boolean isIsCheckIn() {
        return mIsCheckIn;
    }

    public void setIsCheckIn(boolean isCheckIn) {
        this.mIsCheckIn = isCheckIn;
    }

    public MeetingCheckInResultInfo getResultInfo() {
        return mResultInfo;
    }

    public void setResultInfo(MeetingCheckInResultInfo resultInfo) {
        this.mResultInfo = resultInfo;
    }

    @Override
    public String toString() {
        // Prints the operator and result objects through their own toString, or as null when they
        // are unset.
        return "MeetingCheckInInfo{" +
                "mId='" + mId + '\'' +
                ", mStartTime=" + mStartTime +
                ", mDuration=" + mDuration +
                ", mInstructions='" + mInstructions + '\'' +
                ", mStatus=" + mStatus +
                ", mOperatorInfo=" + mOperatorInfo +
                ", mIsCheckIn=" + mIsCheckIn +
                ", mResultInfo=" + mResultInfo +
                '}';
    }
}
