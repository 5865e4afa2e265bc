/*
 * Holds one scheduled meeting's details as a plain mutable bean: plan id and sequence, subject and
 * organizer, time zone, ahead, start and end times, conference number, password and room names,
 * and recurrence rules with their valid range. Each getter returns the stored field and each
 * setter overwrites it with no check, so a new object holds zeros, false and nulls until it is
 * filled. The @Deprecated mark makes the compiler flag uses of this class from other code.
 */
package com.lanvilio.model.schedule;

import com.lanvilio.ylservice.schedule.bean.TimeZoneConfigEntity;
import java.util.ArrayList;

@Deprecated
public class ScheduleSimpleInfo {

    /**
     * Plan identifier; it stays null until setPlanId is called, and nothing here checks that it is
     * non-empty.
     */
    private String mPlanId;

    /**
     * Sequence is a long and profile an int; both default to 0 and are stored exactly as given.
     */
    private long mSequence;
    private int mProfile;

    private String mSubject;
    private String mOrganizerName;

    private String mZoneId;
    /**
     * Kept beside the string zone id; the two are set separately and nothing keeps them in
     * agreement.
     */
    private TimeZoneConfigEntity mTimeZoneConfig;

    /**
     * Ahead, start and end times are raw longs with no unit conversion, and nothing checks that
     * the end comes after the start.
     */
    private long mAheadTime;
    private long mStartDateTime;
    private long mEndDateTime;

    private String mConferenceNo;
    private String mConferencePwd;
    /**
     * Null by default; the setter stores the caller's list itself, not a copy.
     */
    private ArrayList<String> mRoomNames;
    private boolean mIsRtmp;

    /**
     * The recurrence fields below are independent values; changing the recurrence type neither
     * clears nor checks any of them.
     */
    private int mRecurrenceType;

    // 每天
    private int mDailyType;

    // 间隔
    private int mInterval;

    // 每周
    private ArrayList<Integer> mDayOfWeek;

    // 每月
    private int mDayOfMonth;
    // 每年
    private int mMonthOfYear;

    // 有效范围
    private long mRangeStartDate;
    /**
     * End of the valid range, paired with mRangeStartDate; both are stored as given, with no check
     * that start precedes end.
     */
    private long mRangeEndDate;
    /**
     * Range type and occurrence count are separate ints, and setting one leaves the other
     * unchanged.
     */
    private int mRangeType;

    private int mRangeOccurrences;

    public String getPlanId() {
        return mPlanId;
    }

    public void setPlanId(String planId) {
        this.mPlanId = planId;
    }

    public long getSequence() {
        return mSequence;
    }

    public void setSequence(long sequence) {
        this.mSequence = sequence;
    }

    public int getProfile() {
        return mProfile;
    }

    public void setProfile(int profile) {
        this.mProfile = profile;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.mOrganizerName = organizerName;
    }

    public String getZoneId() {
        return mZoneId;
    }

    public void setZoneId(String zoneId) {
        this.mZoneId = zoneId;
    }

    public TimeZoneConfigEntity getTimeZoneConfig() {
        return mTimeZoneConfig;
    }

    public void setTimeZoneConfig(TimeZoneConfigEntity timeZoneConfig) {
        this.mTimeZoneConfig = timeZoneConfig;
    }

    public long getAheadTime() {
        return mAheadTime;
    }

    public void setAheadTime(long aheadTime) {
        this.mAheadTime = aheadTime;
    }

    public long getStartDateTime() {
        return mStartDateTime;
    }

    public void setStartDateTime(long startDateTime) {
        this.mStartDateTime = startDateTime;
    }

    public long getEndDateTime() {
        return mEndDateTime;
    }

    public void setEndDateTime(long endDateTime) {
        this.mEndDateTime = endDateTime;
    }

    public String getConferenceNo() {
        return mConferenceNo;
    }

    public void setConferenceNo(String conferenceNo) {
        this.mConferenceNo = conferenceNo;
    }

    public String getConferencePwd() {
        return mConferencePwd;
    }

    public void setConferencePwd(String conferencePwd) {
        this.mConferencePwd = conferencePwd;
    }

    /**
     * Returns the live list, so changes the caller makes to it also change this object, and it may
     * be null.
     */
    public ArrayList<String> getRoomNames() {
        return mRoomNames;
    }

    public void setRoomNames(ArrayList<String> roomNames) {
        this.mRoomNames = roomNames;
    }

    public int getRecurrenceType() {
        return mRecurrenceType;
    }

    public void setRecurrenceType(int recurrenceType) {
        this.mRecurrenceType = recurrenceType;
    }

    public int getDailyType() {
        return mDailyType;
    }

    /**
     * The parameter has the same name as the field, so this. is what sends the value to the field;
     * without it the parameter would be assigned to itself and the field would keep its old value.
     */
    public void setDailyType(int mDailyType) {
        this.mDailyType = mDailyType;
    }

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int mInterval) {
        this.mInterval = mInterval;
    }

    public ArrayList<Integer> getDayOfWeek() {
        return mDayOfWeek;
    }

    /**
     * Stores the passed list reference, so the day list is shared with the caller and can be null.
     */
    public void setDayOfWeek(ArrayList<Integer> mDayOfWeek) {
        this.mDayOfWeek = mDayOfWeek;
    }

    public int getDayOfMonth() {
        return mDayOfMonth;
    }

    public void setDayOfMonth(int mDayOfMonth) {
        this.mDayOfMonth = mDayOfMonth;
    }

    public int getMonthOfYear() {
        return mMonthOfYear;
    }

    public void setMonthOfYear(int mMonthOfYear) {
        this.mMonthOfYear = mMonthOfYear;
    }

    public long getRangeStartDate() {
        return mRangeStartDate;
    }

    public void setRangeStartDate(long mRangeStartDate) {
        this.mRangeStartDate = mRangeStartDate;
    }

    public long getRangeEndDate() {
        return mRangeEndDate;
    }

    public void setRangeEndDate(long mRangeEndDate) {
        this.mRangeEndDate = mRangeEndDate;
    }

    public int getRangeType() {
        return mRangeType;
    }

    public void setRangeType(int mRangeType) {
        this.mRangeType = mRangeType;
    }

    public int getRangeOccurrences() {
        return mRangeOccurrences;
    }

    public void setRangeOccurrences(int mRangeOccurrences) {
        this.mRangeOccurrences = mRangeOccurrences;
    }

    /**
     * Named with a get prefix rather than is, so callers must use getIsRtmp and setIsRtmp as
     * written.
     */
    public boolean getIsRtmp() {
        return mIsRtmp;
    }

    public void setIsRtmp(boolean isRtmp) {
        this.mIsRtmp = isRtmp;
    }
}
