/*
 * Carries the data for one meeting reminder (subject, display time string, room name, plan id,
 * sequence, start and end times and a video flag) and lets it cross component boundaries as an
 * Android Parcelable. writeToParcel writes the fields in a fixed order, and both the Parcel
 * constructor and readFromParcel read them back in that same order, so all three must change
 * together. Every setter except setIsVideo returns this, so values can be set in a chain.
 */
package com.lanvilio.ylservice.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RemindType implements Parcelable {

    private String mSubject;
    private String mConferenceTime;
    private String mRoomName;
    private String mPlanId;
    private long mSequence;
    private long mStartTime;
    private long mEndTime;
    /**
     * Held only in memory: writeToParcel, the Parcel constructor and readFromParcel do not handle
     * it, and toString leaves it out. An object rebuilt from a parcel therefore has it false.
     */
    private boolean mIsVideo;

    public RemindType() {
    }

    /**
     * Reads four strings and then three longs in exactly the order writeToParcel writes them;
     * reordering either side shifts every later value.
     */
    protected RemindType(Parcel in) {
        mSubject = in.readString();
        mConferenceTime = in.readString();
        mRoomName = in.readString();
        mPlanId = in.readString();
        mSequence = in.readLong();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
    }

    /**
     * Android uses this to rebuild instances from a parcel and to create typed arrays of them.
     */
    public static final Creator<RemindType> CREATOR = new Creator<RemindType>() {
        @Override
        public RemindType createFromParcel(Parcel in) {
            return new RemindType(in);
        }

        @Override
        public RemindType[] newArray(int size) {
            return new RemindType[size];
        }
    };

    public String getSubject() {
        return mSubject;
    }

    public RemindType setSubject(String subject) {
        this.mSubject = subject;
        return this;
    }

    public String getConferenceTime() {
        return mConferenceTime;
    }

    public RemindType setConferenceTime(String conferenceTime) {
        this.mConferenceTime = conferenceTime;
        return this;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public RemindType setRoomName(String roomName) {
        this.mRoomName = roomName;
        return this;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public RemindType setPlanId(String planId) {
        this.mPlanId = planId;
        return this;
    }

    public long getSequence() {
        return mSequence;
    }

    public RemindType setSequence(long sequence) {
        this.mSequence = sequence;
        return this;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public RemindType setStartTime(long startTime) {
        this.mStartTime = startTime;
        return this;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public RemindType setEndTime(long endTime) {
        this.mEndTime = endTime;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it must come last in a setter chain or be called
     * on its own.
     */
    public void setIsVideo(boolean isVideo) {
        this.mIsVideo = isVideo;
    }

    public boolean isIsVideo() {
        return mIsVideo;
    }

    @Override
    public String toString() {
        return "RemindType{" +
                "mSubject='" + mSubject + '\'' +
                ", mConferenceTime='" + mConferenceTime + '\'' +
                ", mRoomName='" + mRoomName + '\'' +
                ", mPlanId='" + mPlanId + '\'' +
                ", mSequence=" + mSequence +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                '}';
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSubject);
        dest.writeString(mConferenceTime);
        dest.writeString(mRoomName);
        dest.writeString(mPlanId);
        dest.writeLong(mSequence);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
    }

    /**
     * Overwrites this object's fields in place, in the same order as writeToParcel; mIsVideo keeps
     * whatever value it had before.
     */
    public void readFromParcel(Parcel source) {
        this.mSubject = source.readString();
        this.mConferenceTime = source.readString();
        this.mRoomName = source.readString();
        this.mPlanId = source.readString();
        this.mSequence = source.readLong();
        this.mStartTime = source.readLong();
        this.mEndTime = source.readLong();
    }
}
