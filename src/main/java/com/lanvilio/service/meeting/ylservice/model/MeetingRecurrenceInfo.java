/*
 * Holds the settings of a repeating meeting schedule and carries them between Android components
 * as a Parcelable. The settings are a recurrence type code, an interval, a weekday string, a day
 * of month, and a start and an end range value. writeToParcel flattens the six fields in a fixed
 * order. CREATOR rebuilds an instance through the protected Parcel constructor, which reads the
 * fields back in that same order. The getters and setters pass values through without any checks.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetingRecurrenceInfo implements Parcelable {

    /**
     * Starts at MeetingRecurrenceType.None (6), so a new instance describes no repetition until a
     * type is set. The other numeric fields start at 0 and the weekday string starts at null.
     */
    private int meetingRecurrenceType = MeetingRecurrenceType.None;
    private int mRecurrenceInterval;
    private String mDayOfWeek;
    private int mDayOfMonth;
    private long mRangeStartDate;
    private long mRangeEndDate;

    public MeetingRecurrenceInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, int, String, int,
     * long, long. If either side is reordered, every later value shifts; for example, the interval
     * would be read into the type field.
     */
    protected MeetingRecurrenceInfo(Parcel in) {
        meetingRecurrenceType = in.readInt();
        mRecurrenceInterval = in.readInt();
        mDayOfWeek = in.readString();
        mDayOfMonth = in.readInt();
        mRangeStartDate = in.readLong();
        mRangeEndDate = in.readLong();
    }

    @Override
    public String toString() {
        return "MeetingRecurrenceInfo{" +
                "meetingRecurrenceType=" + meetingRecurrenceType +
                ", mRecurrenceInterval=" + mRecurrenceInterval +
                ", mDayOfWeek='" + mDayOfWeek + '\'' +
                ", mDayOfMonth=" + mDayOfMonth +
                ", mRangeStartDate=" + mRangeStartDate +
                ", mRangeEndDate=" + mRangeEndDate +
                '}';
    }

    public int getMeetingRecurrenceType() {
        return meetingRecurrenceType;
    }

    public void setMeetingRecurrenceType(int meetingRecurrenceType) {
        this.meetingRecurrenceType = meetingRecurrenceType;
    }

    public int getmRecurrenceInterval() {
        return mRecurrenceInterval;
    }

    public void setmRecurrenceInterval(int mRecurrenceInterval) {
        this.mRecurrenceInterval = mRecurrenceInterval;
    }

    public String getmDayOfWeek() {
        return mDayOfWeek;
    }

    public void setmDayOfWeek(String mDayOfWeek) {
        this.mDayOfWeek = mDayOfWeek;
    }

    public int getmDayOfMonth() {
        return mDayOfMonth;
    }

    public void setmDayOfMonth(int mDayOfMonth) {
        this.mDayOfMonth = mDayOfMonth;
    }

    public long getmRangeStartDate() {
        return mRangeStartDate;
    }

    public void setmRangeStartDate(long mRangeStartDate) {
        this.mRangeStartDate = mRangeStartDate;
    }

    public long getmRangeEndDate() {
        return mRangeEndDate;
    }

    public void setmRangeEndDate(long mRangeEndDate) {
        this.mRangeEndDate = mRangeEndDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Any change to this write sequence must be made in the Parcel
     * constructor too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(meetingRecurrenceType);
        dest.writeInt(mRecurrenceInterval);
        dest.writeString(mDayOfWeek);
        dest.writeInt(mDayOfMonth);
        dest.writeLong(mRangeStartDate);
        dest.writeLong(mRangeEndDate);
    }

    /**
     * The Parcelable contract requires this field. newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<MeetingRecurrenceInfo> CREATOR = new Creator<MeetingRecurrenceInfo>() {
        @Override
        public MeetingRecurrenceInfo createFromParcel(Parcel in) {
            return new MeetingRecurrenceInfo(in);
        }

        @Override
        public MeetingRecurrenceInfo[] newArray(int size) {
            return new MeetingRecurrenceInfo[size];
        }
    };
}
