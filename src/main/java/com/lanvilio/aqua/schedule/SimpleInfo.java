/*
 * Holds the basic fields of a scheduled meeting or its recurring series as a mutable bean:
 * identifiers, subject and organizer, times, conference number and password, rooms, recurrence
 * pattern and range, video options and a secret level. The no-argument constructor fills every
 * field with a default (empty string, -1, 0, false or a new empty list), and the long constructor
 * stores each argument as given. Each setter returns this so calls can be chained. Nothing
 * validates or cross-checks fields; for example, the zone id here and the zone id inside the
 * TimeZoneConfig are separate values.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

public final class SimpleInfo
{
    /**
     * @brief 基本信息
     */
    private String mPlanId;

    private String mCollectionId;

    /**
     * @brief 会议序列号
     */
    private long mSequence;

    /**
     * @brief 会议模板
     */
    private int mProfile;

    private String mSubject;

    private String mOrganizerId;

    private String mOrganizerName;

    /**
     * @brief 时区
     */
    private String mZoneId;

    /**
     * Independent of mZoneId: setZoneId never touches this object and setTimeZoneConfig never
     * touches mZoneId, so callers must keep the two in agreement themselves.
     */
    private TimeZoneConfig mTimeZoneConfig;

    private long mAheadTime;

    /**
     * Start, end and ahead times, like the range dates below, are plain longs with -1 as the
     * default; no code here orders start before end or checks ranges.
     */
    private long mStartDateTime;

    private long mEndDateTime;

    private String mConferenceNo;

    private String mConferencePwd;

    private ArrayList<String> mRoomNames;

    /**
     * mRoomNames and mRooms are separate lists; nothing keeps their sizes or contents matched.
     */
    private ArrayList<RoomInfo> mRooms;

    /**
     * The recurrence fields from here to mRangeOccurrences are stored independently: no setter
     * checks that a day of week fits the recurrence type, or that the occurrence count fits the
     * range type.
     */
    private int mRecurrenceType;

    private int mCollectionSceneType;

    private int mDailyType;

    private int mInterval;

    private ArrayList<Integer> mDayOfWeek;

    private int mDayOfMonth;

    private int mMonthOfYear;

    private long mRangeStartDate;

    private long mRangeEndDate;

    private int mRangeType;

    private int mRangeOccurrences;

    private boolean mIsRtmp;

    private boolean mIsVideo;

    private boolean mIsThirdVideo;

    private int mThirdVideoPlatformType;

    private boolean mRandomConferenceNo;

    private int mSecretLevel;


    /**
     * Gives every String, list and config field a non-null value, so a default instance can be
     * read and printed without null checks; numeric fields get -1 or 0 as shown.
     */
    public SimpleInfo() {
        mPlanId = "";
        mCollectionId = "";
        mSequence = -1;
        mProfile = 0;
        mSubject = "";
        mOrganizerId = "";
        mOrganizerName = "";
        mZoneId = "";
        // A new TimeZoneConfig per instance, so two default SimpleInfo objects never share
        // time-zone state.
        mTimeZoneConfig = new TimeZoneConfig();
        mAheadTime = -1;
        mStartDateTime = -1;
        mEndDateTime = -1;
        mConferenceNo = "";
        mConferencePwd = "";
        mRoomNames = new ArrayList<String>();
        mRooms = new ArrayList<RoomInfo>();
        mRecurrenceType = 0;
        // Scene type starts at -1 while recurrence type, daily type and range type start at 0, so
        // the default differs between these int fields.
        mCollectionSceneType = -1;
        mDailyType = 0;
        mInterval = -1;
        mDayOfWeek = new ArrayList<Integer>();
        mDayOfMonth = -1;
        mMonthOfYear = -1;
        mRangeStartDate = -1;
        mRangeEndDate = -1;
        mRangeType = 0;
        mRangeOccurrences = -1;
        mIsRtmp = false;
        mIsVideo = false;
        mIsThirdVideo = false;
        mThirdVideoPlatformType = 0;
        // The one boolean that starts true; the other three flags start false.
        mRandomConferenceNo = true;
        mSecretLevel = -1;
    }


    /**
     * Stores each argument as given, without copying or null checks: the lists and the
     * TimeZoneConfig passed in stay shared with the caller, so later changes made through the
     * caller's references show up here.
     */
    public SimpleInfo(
            String planId,
            String collectionId,
            long sequence,
            int profile,
            String subject,
            String organizerId,
            String organizerName,
            String zoneId,
            TimeZoneConfig timeZoneConfig,
            long aheadTime,
            long startDateTime,
            long endDateTime,
            String conferenceNo,
            String conferencePwd,
            ArrayList<String> roomNames,
            ArrayList<RoomInfo> rooms,
            int recurrenceType,
            int collectionSceneType,
            int dailyType,
            int interval,
            ArrayList<Integer> dayOfWeek,
            int dayOfMonth,
            int monthOfYear,
            long rangeStartDate,
            long rangeEndDate,
            int rangeType,
            int rangeOccurrences,
            boolean isRtmp,
            boolean isVideo,
            boolean isThirdVideo,
            int thirdVideoPlatformType,
            boolean randomConferenceNo,
            int secretLevel) {
        mPlanId = planId;
        mCollectionId = collectionId;
        mSequence = sequence;
        mProfile = profile;
        mSubject = subject;
        mOrganizerId = organizerId;
        mOrganizerName = organizerName;
        mZoneId = zoneId;
        mTimeZoneConfig = timeZoneConfig;
        mAheadTime = aheadTime;
        mStartDateTime = startDateTime;
        mEndDateTime = endDateTime;
        mConferenceNo = conferenceNo;
        mConferencePwd = conferencePwd;
        mRoomNames = roomNames;
        mRooms = rooms;
        mRecurrenceType = recurrenceType;
        mCollectionSceneType = collectionSceneType;
        mDailyType = dailyType;
        mInterval = interval;
        mDayOfWeek = dayOfWeek;
        mDayOfMonth = dayOfMonth;
        mMonthOfYear = monthOfYear;
        mRangeStartDate = rangeStartDate;
        mRangeEndDate = rangeEndDate;
        mRangeType = rangeType;
        mRangeOccurrences = rangeOccurrences;
        mIsRtmp = isRtmp;
        mIsVideo = isVideo;
        mIsThirdVideo = isThirdVideo;
        mThirdVideoPlatformType = thirdVideoPlatformType;
        mRandomConferenceNo = randomConferenceNo;
        mSecretLevel = secretLevel;
    }


    /**
     * Builds a one-line dump of every field in declaration order. Lists print through
     * ArrayList.toString, the config prints through TimeZoneConfig.toString, and a null field
     * prints as null. The last entry keeps its trailing comma before the closing brace, e.g.
     * ...,secretLevel=-1,}.
     */
    public String toString() {
        return "SimpleInfo{planId=" + mPlanId + "," +
                "collectionId=" + mCollectionId + "," +
                "sequence=" + mSequence + "," +
                "profile=" + mProfile + "," +
                "subject=" + mSubject + "," +
                "organizerId=" + mOrganizerId + "," +
                "organizerName=" + mOrganizerName + "," +
                "zoneId=" + mZoneId + "," +
                "timeZoneConfig=" + mTimeZoneConfig + "," +
                "aheadTime=" + mAheadTime + "," +
                "startDateTime=" + mStartDateTime + "," +
                "endDateTime=" + mEndDateTime + "," +
                "conferenceNo=" + mConferenceNo + "," +
                "conferencePwd=" + mConferencePwd + "," +
                "roomNames=" + mRoomNames + "," +
                "rooms=" + mRooms + "," +
                "recurrenceType=" + mRecurrenceType + "," +
                "collectionSceneType=" + mCollectionSceneType + "," +
                "dailyType=" + mDailyType + "," +
                "interval=" + mInterval + "," +
                "dayOfWeek=" + mDayOfWeek + "," +
                "dayOfMonth=" + mDayOfMonth + "," +
                "monthOfYear=" + mMonthOfYear + "," +
                "rangeStartDate=" + mRangeStartDate + "," +
                "rangeEndDate=" + mRangeEndDate + "," +
                "rangeType=" + mRangeType + "," +
                "rangeOccurrences=" + mRangeOccurrences + "," +
                "isRtmp=" + mIsRtmp + "," +
                "isVideo=" + mIsVideo + "," +
                "isThirdVideo=" + mIsThirdVideo + "," +
                "thirdVideoPlatformType=" + mThirdVideoPlatformType + "," +
                "randomConferenceNo=" + mRandomConferenceNo + "," +
                "secretLevel=" + mSecretLevel + "," +
                "}";
    }


    public String getPlanId() {
        return mPlanId;
    }


    /**
     * Like every setter in this class, assigns the value as given and returns this, so calls
     * chain: new SimpleInfo().setPlanId(id).setSubject(s).
     */
    public SimpleInfo setPlanId(String planId) {
        mPlanId = planId;
        return this;
    }


    public String getCollectionId() {
        return mCollectionId;
    }


    public SimpleInfo setCollectionId(String collectionId) {
        mCollectionId = collectionId;
        return this;
    }


    public long getSequence() {
        return mSequence;
    }


    /**
     * Any long is kept; -1 is the default and nothing stops it from being set again.
     */
    public SimpleInfo setSequence(long sequence) {
        mSequence = sequence;
        return this;
    }


    public int getProfile() {
        return mProfile;
    }


    public SimpleInfo setProfile(int profile) {
        mProfile = profile;
        return this;
    }


    public String getSubject() {
        return mSubject;
    }


    public SimpleInfo setSubject(String subject) {
        mSubject = subject;
        return this;
    }


    public String getOrganizerId() {
        return mOrganizerId;
    }


    public SimpleInfo setOrganizerId(String organizerId) {
        mOrganizerId = organizerId;
        return this;
    }


    public String getOrganizerName() {
        return mOrganizerName;
    }


    public SimpleInfo setOrganizerName(String organizerName) {
        mOrganizerName = organizerName;
        return this;
    }


    public String getZoneId() {
        return mZoneId;
    }


    public SimpleInfo setZoneId(String zoneId) {
        mZoneId = zoneId;
        return this;
    }


    public TimeZoneConfig getTimeZoneConfig() {
        return mTimeZoneConfig;
    }


    /**
     * Accepts null; afterwards getTimeZoneConfig returns null and toString prints
     * timeZoneConfig=null.
     */
    public SimpleInfo setTimeZoneConfig(TimeZoneConfig timeZoneConfig) {
        mTimeZoneConfig = timeZoneConfig;
        return this;
    }


    public long getAheadTime() {
        return mAheadTime;
    }


    public SimpleInfo setAheadTime(long aheadTime) {
        mAheadTime = aheadTime;
        return this;
    }


    public long getStartDateTime() {
        // Returns -1 on a default instance until setStartDateTime runs.
        return mStartDateTime;
    }


    public SimpleInfo setStartDateTime(long startDateTime) {
        mStartDateTime = startDateTime;
        return this;
    }


    public long getEndDateTime() {
        return mEndDateTime;
    }


    public SimpleInfo setEndDateTime(long endDateTime) {
        mEndDateTime = endDateTime;
        return this;
    }


    public String getConferenceNo() {
        return mConferenceNo;
    }


    /**
     * Does not change mRandomConferenceNo; the two are set independently.
     */
    public SimpleInfo setConferenceNo(String conferenceNo) {
        mConferenceNo = conferenceNo;
        return this;
    }


    public String getConferencePwd() {
        return mConferencePwd;
    }


    public SimpleInfo setConferencePwd(String conferencePwd) {
        mConferencePwd = conferencePwd;
        return this;
    }


    /**
     * Returns the live list, not a copy: adding a name to the result changes this object.
     */
    public ArrayList<String> getRoomNames() {
        return mRoomNames;
    }


    public SimpleInfo setRoomNames(ArrayList<String> roomNames) {
        mRoomNames = roomNames;
        return this;
    }


    public ArrayList<RoomInfo> getRooms() {
        return mRooms;
    }


    /**
     * Keeps the caller's list itself; later edits to it show up in getRooms.
     */
    public SimpleInfo setRooms(ArrayList<RoomInfo> rooms) {
        mRooms = rooms;
        return this;
    }


    public int getRecurrenceType() {
        return mRecurrenceType;
    }


    public SimpleInfo setRecurrenceType(int recurrenceType) {
        mRecurrenceType = recurrenceType;
        return this;
    }


    public int getCollectionSceneType() {
        return mCollectionSceneType;
    }


    public SimpleInfo setCollectionSceneType(int collectionSceneType) {
        mCollectionSceneType = collectionSceneType;
        return this;
    }


    public int getDailyType() {
        return mDailyType;
    }


    public SimpleInfo setDailyType(int dailyType) {
        mDailyType = dailyType;
        return this;
    }


    public int getInterval() {
        return mInterval;
    }


    public SimpleInfo setInterval(int interval) {
        mInterval = interval;
        return this;
    }


    /**
     * Live list; entries are not sorted or de-duplicated here.
     */
    public ArrayList<Integer> getDayOfWeek() {
        return mDayOfWeek;
    }


    /**
     * Stores the given list; passing null makes getDayOfWeek return null and toString print
     * dayOfWeek=null.
     */
    public SimpleInfo setDayOfWeek(ArrayList<Integer> dayOfWeek) {
        mDayOfWeek = dayOfWeek;
        return this;
    }


    public int getDayOfMonth() {
        return mDayOfMonth;
    }


    public SimpleInfo setDayOfMonth(int dayOfMonth) {
        mDayOfMonth = dayOfMonth;
        return this;
    }


    public int getMonthOfYear() {
        return mMonthOfYear;
    }


    public SimpleInfo setMonthOfYear(int monthOfYear) {
        mMonthOfYear = monthOfYear;
        return this;
    }


    public long getRangeStartDate() {
        return mRangeStartDate;
    }


    public SimpleInfo setRangeStartDate(long rangeStartDate) {
        mRangeStartDate = rangeStartDate;
        return this;
    }


    public long getRangeEndDate() {
        return mRangeEndDate;
    }


    public SimpleInfo setRangeEndDate(long rangeEndDate) {
        mRangeEndDate = rangeEndDate;
        return this;
    }


    public int getRangeType() {
        return mRangeType;
    }


    /**
     * Range type starts at 0; changing it does not reset range dates or occurrences left over from
     * an earlier pattern.
     */
    public SimpleInfo setRangeType(int rangeType) {
        mRangeType = rangeType;
        return this;
    }


    public int getRangeOccurrences() {
        return mRangeOccurrences;
    }


    /**
     * No check against mRangeType or the range dates; any int, including -1, is kept.
     */
    public SimpleInfo setRangeOccurrences(int rangeOccurrences) {
        mRangeOccurrences = rangeOccurrences;
        return this;
    }


    public boolean getIsRtmp() {
        return mIsRtmp;
    }


    public SimpleInfo setIsRtmp(boolean isRtmp) {
        mIsRtmp = isRtmp;
        return this;
    }


    public boolean getIsVideo() {
        return mIsVideo;
    }


    public SimpleInfo setIsVideo(boolean isVideo) {
        mIsVideo = isVideo;
        return this;
    }


    public boolean getIsThirdVideo() {
        return mIsThirdVideo;
    }


    /**
     * Sets only this flag; mThirdVideoPlatformType keeps its own value (0 by default) and nothing
     * ties the two together.
     */
    public SimpleInfo setIsThirdVideo(boolean isThirdVideo) {
        mIsThirdVideo = isThirdVideo;
        return this;
    }


    public int getThirdVideoPlatformType() {
        return mThirdVideoPlatformType;
    }


    public SimpleInfo setThirdVideoPlatformType(int thirdVideoPlatformType) {
        mThirdVideoPlatformType = thirdVideoPlatformType;
        return this;
    }


    /**
     * True on a default instance, unlike the other boolean getters.
     */
    public boolean getRandomConferenceNo() {
        return mRandomConferenceNo;
    }


    public SimpleInfo setRandomConferenceNo(boolean randomConferenceNo) {
        mRandomConferenceNo = randomConferenceNo;
        return this;
    }


    public int getSecretLevel() {
        return mSecretLevel;
    }


    /**
     * Any int is accepted; the default is -1.
     */
    public SimpleInfo setSecretLevel(int secretLevel) {
        mSecretLevel = secretLevel;
        return this;
    }

}
