/*
 * Marks a point in time in the subtitle stream, flagged as a start or not. It shares getTime and
 * setCreateSecond with SubtitleEntity through ISubtitleEntity.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.Objects;

public class SubtitleTimeEntity implements ISubtitleEntity{
    private long mTime;
    private boolean mIsStart;
    private int mCreateSecond;

    @Override
    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public boolean isStart() {
        return mIsStart;
    }

    public void setIsStart(boolean isStart) {
        mIsStart = isStart;
    }

    public int getCreateSecond() {
        return mCreateSecond;
    }

    @Override
    public void setCreateSecond(int createSecond) {
        mCreateSecond = createSecond;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubtitleTimeEntity entity = (SubtitleTimeEntity) o;
        // Equality uses only mTime and mIsStart, matching hashCode, and ignores mCreateSecond. For
        // example, markers at time 1000 with mIsStart true but create seconds 3 and 7 are equal.
        return mTime == entity.mTime && mIsStart == entity.mIsStart;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTime, mIsStart);
    }

    @Override
    public String toString() {
        return "SubtitleTimeEntity{" +
                "mTime=" + mTime +
                ", mIsStart=" + mIsStart +
                '}';
    }
}
