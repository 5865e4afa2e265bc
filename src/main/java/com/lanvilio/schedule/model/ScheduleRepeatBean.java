/*
 * Identifies one occurrence of a repeating schedule by sequence, plan id, meeting number and
 * meeting id, which are set only through the constructor. Equality and hashing use all four
 * fields, so equal instances collapse to one key in hash-based sets and maps.
 */
package com.lanvilio.schedule.model;

import java.util.Objects;

public class ScheduleRepeatBean {
    private long sequence;
    private String mPlanId;
    private String mMeetingNum;
    private String mMeetingId;

    public ScheduleRepeatBean(long sequence, String mPlanId, String mMeetingNum, String mMeetingId) {
        this.sequence = sequence;
        this.mPlanId = mPlanId;
        this.mMeetingNum = mMeetingNum;
        this.mMeetingId = mMeetingId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means an instance of a subclass is never equal to an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        ScheduleRepeatBean that = (ScheduleRepeatBean) o;
        return sequence == that.sequence &&
                Objects.equals(mPlanId, that.mPlanId) &&
                Objects.equals(mMeetingNum, that.mMeetingNum) &&
                Objects.equals(mMeetingId, that.mMeetingId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sequence, mPlanId, mMeetingNum, mMeetingId);
    }
}
