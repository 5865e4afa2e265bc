/*
 * Holds the settings of a breakout room session: status, start time, timer length, wait time, and
 * flags for room choice, return to the main meeting, auto join and timer behaviour. Every field is
 * a primitive, and each setter stores its value unchecked, so ranges and agreement between the
 * flags are left to callers.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class BreakoutRoomOptionEntity {

    /**
     * Starts at 3, which equals BreakoutRoomStatusEntity.Finished, so a freshly built object
     * reports a finished session until a status is set.
     */
    private int mStatus = 3;
    /**
     * Defaults to 0; this class fixes no unit for it and makes no check against the timer fields.
     */
    private long mStartTime;
    /**
     * mTimerDuration and mWaitSeconds are ints that default to 0, and no setter rejects negative
     * values.
     */
    private int mTimerDuration;
    private int mWaitSeconds;
    private boolean mAllowChooseRoom;
    private boolean mAllowReturnToMeeting;
    private boolean mAutoJoinEnabled;
    /**
     * mTimerEnable is stored separately from mTimerDurationEnabled and mIsTimerAutoEnd, and
     * nothing here keeps the three flags in step; for example, auto end can be true while the
     * timer is off.
     */
    private boolean mTimerEnable;
    // 时间到自动结束会议室
    private boolean mIsTimerAutoEnd;
    /**
     * Plain int index that defaults to 0; this class does not bound it.
     */
    private int mSubjectIndex;
    // 是否启用会议室时长
    private boolean mTimerDurationEnabled;

    public boolean isTimerDurationEnabled() {
        return mTimerDurationEnabled;
    }

    public void setTimerDurationEnabled(boolean timerDurationEnabled) {
        this.mTimerDurationEnabled = timerDurationEnabled;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public int getTimerDuration() {
        return mTimerDuration;
    }

    public void setTimerDuration(int timerDuration) {
        mTimerDuration = timerDuration;
    }

    public int getWaitSeconds() {
        return mWaitSeconds;
    }

    public void setWaitSeconds(int waitSeconds) {
        mWaitSeconds = waitSeconds;
    }

    public boolean isAllowChooseRoom() {
        return mAllowChooseRoom;
    }

    public void setAllowChooseRoom(boolean allowChooseRoom) {
        mAllowChooseRoom = allowChooseRoom;
    }

    public boolean isAllowReturnToMeeting() {
        return mAllowReturnToMeeting;
    }

    public void setAllowReturnToMeeting(boolean allowReturnToMeeting) {
        mAllowReturnToMeeting = allowReturnToMeeting;
    }

    public boolean isAutoJoinEnabled() {
        return mAutoJoinEnabled;
    }

    public void setAutoJoinEnabled(boolean autoJoinEnabled) {
        mAutoJoinEnabled = autoJoinEnabled;
    }

    public boolean isTimerEnable() {
        return mTimerEnable;
    }

    /**
     * The parameter is named timer, but it writes mTimerEnable.
     */
    public void setTimerEnable(boolean timer) {
        mTimerEnable = timer;
    }

    public boolean isTimerAutoEnd() {
        return mIsTimerAutoEnd;
    }

    public void setTimerAutoEnd(boolean timerAutoEnd) {
        mIsTimerAutoEnd = timerAutoEnd;
    }

    public int getSubjectIndex() {
        return mSubjectIndex;
    }

    public void setSubjectIndex(int subjectIndex) {
        mSubjectIndex = subjectIndex;
    }

    @Override
    public String toString() {
        // Lists every field, so add any new field here to keep the log text complete.
        return "BreakoutRoomOptionEntity{" +
                "mStatus=" + mStatus +
                ", mStartTime=" + mStartTime +
                ", mTimerDuration=" + mTimerDuration +
                ", mWaitSeconds=" + mWaitSeconds +
                ", mAllowChooseRoom=" + mAllowChooseRoom +
                ", mAllowReturnToMeeting=" + mAllowReturnToMeeting +
                ", mAutoJoinEnabled=" + mAutoJoinEnabled +
                ", mTimerEnable=" + mTimerEnable +
                ", mIsTimerAutoEnd=" + mIsTimerAutoEnd +
                ", mSubjectIndex=" + mSubjectIndex +
                ", mTimerDurationEnabled=" + mTimerDurationEnabled +
                '}';
    }
}
