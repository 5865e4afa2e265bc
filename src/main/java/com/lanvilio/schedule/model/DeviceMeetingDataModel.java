/*
 * Holds one meeting's data as a device sees it: number, subject, device name, start and end times,
 * id, room list, profile, and the recurrence and RTMP flags. It is a mutable bean with one getter
 * and setter per field and no checks, so any value, null included, is stored as given.
 * MeetingDevicesModel keeps one instance in its meeting data field.
 */
package com.lanvilio.schedule.model;

import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;

import java.util.ArrayList;

public final class DeviceMeetingDataModel {
    /**
     * String fields start as empty strings rather than null, so getters return non-null text until
     * a setter is given null.
     */
    private String mMeetingNum = "";
    private String mSubject = "";
    private String mDeviceName = "";
    /**
     * Times start at 0; nothing here fixes their unit or checks that the end comes after the
     * start.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    private String mMeetingId = "";
    private ArrayList<RoomInfoEntity> mRoomInfos = new ArrayList<>();
    private int mMeetingProfile;
    private boolean mIsRecurrence;
    private boolean mHasRtmp;

    @Override
    public String toString() {
        // Every value after the class name is wrapped in single quotes, numbers and booleans
        // included; the room list prints through ArrayList.toString, which calls each entry's own
        // toString.
        return "DeviceMeetingDataModel{" +
                "mMeetingNum='" + mMeetingNum + '\'' +
                ", mSubject='" + mSubject + '\'' +
                ", mDeviceName='" + mDeviceName + '\'' +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mMeetingId='" + mMeetingId + '\'' +
                ", mRoomInfos='" + mRoomInfos + '\'' +
                ", mMeetingProfile='" + mMeetingProfile + '\'' +
                ", mIsRecurrence='" + mIsRecurrence + '\'' +
                ", mHasRtmp='" + mHasRtmp + '\'' +
                '}';
    }

    public String getMeetingNum() {
        return mMeetingNum;
    }

    public void setMeetingNum(String meetingNum) {
        mMeetingNum = meetingNum;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public void setMeetingId(String meetingId) {
        this.mMeetingId = meetingId;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here;
     * getRoomInfos likewise returns the live list.
     */
    public void setRoomInfos(ArrayList<RoomInfoEntity> roomInfos) {
        this.mRoomInfos = roomInfos;
    }

    public ArrayList<RoomInfoEntity> getRoomInfos() {
        return mRoomInfos;
    }

    public int getMeetingProfile() {
        return mMeetingProfile;
    }

    public void setMeetingProfile(int meetingProfile) {
        this.mMeetingProfile = meetingProfile;
    }

    public boolean isRecurrence() {
        return mIsRecurrence;
    }

    public void setRecurrence(boolean recurrence) {
        this.mIsRecurrence = recurrence;
    }

    public boolean isHasRtmp() {
        return mHasRtmp;
    }

    public void setHasRtmp(boolean hasRtmp) {
        this.mHasRtmp = hasRtmp;
    }
}
