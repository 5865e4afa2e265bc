/*
 * Describes how a meeting repeats: a recurrence type, an interval, a day-of-week string, a day of
 * month, and start and end range values stored as long. It is a mutable bean whose setters return
 * this, so a rule can be built by chaining. Nothing checks that the fields agree with each other
 * or that the start comes before the end.
 */
package com.lanvilio.aqua.meeting;

public final class MeetingRecurrenceInfo {

    @Override
    public String toString() {
        return "MeetingRecurrenceInfo{" +
            "recurrenceType=" + mRecurrenceType +
            ",recurrenceInterval=" + mRecurrenceInterval +
            ",dayOfWeek=" + mDayOfWeek +
            ",dayOfMonth=" + mDayOfMonth +
            ",rangeStartDate=" + mRangeStartDate +
            ",rangeEndDate=" + mRangeEndDate +
        ",}";
    }

    public MeetingRecurrenceInfo() {
        // The default type is None, which is 6; ByDay is 0, so a type left at plain int zero would
        // read as ByDay rather than as None.
        this.mRecurrenceType = MeetingRecurrenceType.None;
        this.mRecurrenceInterval = 0;
        // Day of week is held as a string and starts empty, while the numeric fields below start
        // at 0.
        this.mDayOfWeek = "";
        this.mDayOfMonth = 0;
        this.mRangeStartDate = 0;
        this.mRangeEndDate = 0;
    }

    /**
     * All values are stored as given; for example, recurrenceType 1 (ByWeek) with interval 2 is
     * kept exactly so, whatever dayOfWeek holds.
     */
    public MeetingRecurrenceInfo(
        int recurrenceType,
        int recurrenceInterval,
        String dayOfWeek,
        int dayOfMonth,
        long rangeStartDate,
        long rangeEndDate
    ) {
        this.mRecurrenceType = recurrenceType;
        this.mRecurrenceInterval = recurrenceInterval;
        this.mDayOfWeek = dayOfWeek;
        this.mDayOfMonth = dayOfMonth;
        this.mRangeStartDate = rangeStartDate;
        this.mRangeEndDate = rangeEndDate;
    }

    public int getRecurrenceType() {
        return this.mRecurrenceType;
    }

    public MeetingRecurrenceInfo setRecurrenceType(int recurrenceType) {
        this.mRecurrenceType = recurrenceType;
        return this;
    }

    private int mRecurrenceType;

    public int getRecurrenceInterval() {
        return this.mRecurrenceInterval;
    }

    public MeetingRecurrenceInfo setRecurrenceInterval(int recurrenceInterval) {
        this.mRecurrenceInterval = recurrenceInterval;
        return this;
    }

    private int mRecurrenceInterval;

    public String getDayOfWeek() {
        return this.mDayOfWeek;
    }

    public MeetingRecurrenceInfo setDayOfWeek(String dayOfWeek) {
        this.mDayOfWeek = dayOfWeek;
        return this;
    }

    private String mDayOfWeek;

    public int getDayOfMonth() {
        return this.mDayOfMonth;
    }

    public MeetingRecurrenceInfo setDayOfMonth(int dayOfMonth) {
        this.mDayOfMonth = dayOfMonth;
        return this;
    }

    private int mDayOfMonth;

    public long getRangeStartDate() {
        return this.mRangeStartDate;
    }

    public MeetingRecurrenceInfo setRangeStartDate(long rangeStartDate) {
        this.mRangeStartDate = rangeStartDate;
        return this;
    }

    private long mRangeStartDate;

    public long getRangeEndDate() {
        return this.mRangeEndDate;
    }

    public MeetingRecurrenceInfo setRangeEndDate(long rangeEndDate) {
        this.mRangeEndDate = rangeEndDate;
        return this;
    }

    private long mRangeEndDate;

}
