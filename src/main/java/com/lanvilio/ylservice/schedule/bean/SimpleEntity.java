/*
 * Carries one scheduled meeting's data as a plain mutable bean that Android can pass between
 * components as a Parcelable. The data covers identity, subject, organizer, time zone, start and
 * end times, conference number and password, rooms, recurrence pattern and range, collection state
 * and several video flags. writeToParcel flattens every field in one fixed order. Both the Parcel
 * constructor (reached through CREATOR) and readFromParcel read the fields back in that same
 * order, so those three must always change together. Getters and setters store and return
 * references directly, with no copying or validation.
 */
package com.lanvilio.ylservice.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class SimpleEntity implements Parcelable {

    /**
     * The framework finds this factory by the field name CREATOR when unparcelling.
     * createFromParcel hands the parcel to the protected Parcel constructor, and newArray only
     * allocates a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<SimpleEntity> CREATOR = new Parcelable.Creator<SimpleEntity>() {
        @Override
        public SimpleEntity createFromParcel(Parcel source) {
            return new SimpleEntity(source);
        }

        @Override
        public SimpleEntity[] newArray(int size) {
            return new SimpleEntity[size];
        }
    };

    private String mPlanId;
    private long mSequence;
    private int mProfile;
    private String mSubject;
    private String mOrganizerName;
    private String mZoneId;
    /**
     * This nested Parcelable is written with writeParcelable, so its class name travels with it
     * and a null value survives the round trip as null.
     */
    private TimeZoneConfigEntity mTimeZoneConfig;
    private long mAheadTime;
    private long mStartDateTime;
    private long mEndDateTime;
    private String mConferenceNo;
    private String mConferencePwd;
    /**
     * Both room lists are kept by reference. The setters store the caller's list and the getters
     * return that same list, so changes made through either side show up in this entity.
     */
    private ArrayList<String> mRoomNames;
    private ArrayList<RoomInfoEntity> mRooms;
    private int mRecurrenceType;
    private int mDailyType;
    private int mInterval;
    /**
     * The list holds boxed integers, so it is parcelled with the generic writeList/readList pair
     * rather than a typed call.
     */
    private ArrayList<Integer> mDayOfWeek;
    private int mDayOfMonth;
    private int mMonthOfYear;
    private long mRangeStartDate;
    private long mRangeEndDate;
    private int mRangeType;
    private int mRangeOccurrences;
    private boolean mIsRtmp;
    /**
     * This flag is separate from isVideo further down. The two have their own accessors
     * (isIsVideo/setIsVideo against isVideo/setVideo) and are parcelled as separate bytes, so
     * setting one leaves the other unchanged.
     */
    private boolean mIsVideo;
    private String mCollectionId;
    /**
     * Together with mCollectionId, this decides isCollectSelf, and 0 is the only value that method
     * accepts.
     */
    private int collectionSceneType;
    private boolean mAcceptInvitation;
    private boolean inMeeting;
    private String organizerId;
    private String meetingId;
    private String mShareLink;
    private String mJoinLink;
    private int smLevel;
    /**
     * This starts as true, so an entity built with the no-argument constructor counts as a
     * schedule until setSchedule(false) is called. Unparcelling replaces it with whatever byte was
     * written.
     */
    private boolean isSchedule = true;
    private boolean isVideo;
    private boolean isThirdVideo;
    private int thirdVideoPlatformType;

    /**
     * Returns true only when a collection id is present and the scene type is 0. TextUtils.isEmpty
     * treats both null and "" as empty, so a null id gives false whatever the type. An id of "c1"
     * with type 0 gives true, and the same id with type 1 gives false.
     */
    public boolean isCollectSelf() {
        return !TextUtils.isEmpty(mCollectionId) && collectionSceneType == 0;
    }

    public int getCollectionSceneType() {
        return collectionSceneType;
    }

    public void setCollectionSceneType(int collectionSceneType) {
        this.collectionSceneType = collectionSceneType;
    }

    public String getCollectionId() {
        return mCollectionId;
    }

    public void setCollectionId(String collectionId) {
        this.mCollectionId = collectionId;
    }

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

    public void setDailyType(int dailyType) {
        this.mDailyType = dailyType;
    }

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int interval) {
        this.mInterval = interval;
    }

    public ArrayList<Integer> getDayOfWeek() {
        return mDayOfWeek;
    }

    public void setDayOfWeek(ArrayList<Integer> dayOfWeek) {
        this.mDayOfWeek = dayOfWeek;
    }

    public int getDayOfMonth() {
        return mDayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.mDayOfMonth = dayOfMonth;
    }

    public int getMonthOfYear() {
        return mMonthOfYear;
    }

    public void setMonthOfYear(int monthOfYear) {
        this.mMonthOfYear = monthOfYear;
    }

    public long getRangeStartDate() {
        return mRangeStartDate;
    }

    public void setRangeStartDate(long rangeStartDate) {
        this.mRangeStartDate = rangeStartDate;
    }

    public long getRangeEndDate() {
        return mRangeEndDate;
    }

    public void setRangeEndDate(long rangeEndDate) {
        this.mRangeEndDate = rangeEndDate;
    }

    public int getRangeType() {
        return mRangeType;
    }

    public void setRangeType(int rangeType) {
        this.mRangeType = rangeType;
    }

    public int getRangeOccurrences() {
        return mRangeOccurrences;
    }

    public void setRangeOccurrences(int rangeOccurrences) {
        this.mRangeOccurrences = rangeOccurrences;
    }

    public boolean isIsRtmp() {
        return mIsRtmp;
    }

    public void setIsRtmp(boolean isRtmp) {
        this.mIsRtmp = isRtmp;
    }

    public ArrayList<RoomInfoEntity> getRooms() {
        return mRooms;
    }

    public void setRooms(ArrayList<RoomInfoEntity> rooms) {
        this.mRooms = rooms;
    }

    public boolean isIsVideo() {
        return mIsVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.mIsVideo = isVideo;
    }

    public void setAcceptInvitation(boolean acceptInvitation) {
        this.mAcceptInvitation = acceptInvitation;
    }

    public boolean isAcceptInvitation() {
        return mAcceptInvitation;
    }

    public void setInMeeting(boolean inMeeting) {
        this.inMeeting = inMeeting;
    }

    public boolean isInMeeting() {
        return inMeeting;
    }

    public void setOrganizerId(String organizerId) {
        this.organizerId = organizerId;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public void setShareLink(String shareLink) {
        this.mShareLink = shareLink;
    }

    public String getJoinLink() {
        return mJoinLink;
    }

    public void setJoinLink(String joinLink) {
        this.mJoinLink = joinLink;
    }

    public int getSmLevel() {
        return smLevel;
    }

    public void setSmLevel(int smLevel) {
        this.smLevel = smLevel;
    }

    public boolean isSchedule() {
        return isSchedule;
    }

    public void setSchedule(boolean schedule) {
        isSchedule = schedule;
    }

    public boolean isThirdVideo() {
        return isThirdVideo;
    }

    public void setThirdVideo(boolean thirdVideo) {
        isThirdVideo = thirdVideo;
    }

    public int getThirdVideoPlatformType() {
        return thirdVideoPlatformType;
    }

    public void setThirdVideoPlatformType(int thirdVideoPlatformType) {
        this.thirdVideoPlatformType = thirdVideoPlatformType;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Leaves every field at its Java default except isSchedule, which its initializer sets to
     * true. The lists, strings and time zone config stay null until set.
     */
    public SimpleEntity() {
    }

    @Override
    public String toString() {
        // Prints every field, including the conference password. Lists and the nested config
        // appear through their own toString, and null references appear as the text null. String
        // fields are wrapped in single quotes; numbers and booleans are not.
        return "SimpleEntity{" +
                "mPlanId='" + mPlanId + '\'' +
                ", mSequence=" + mSequence +
                ", mProfile=" + mProfile +
                ", mSubject='" + mSubject + '\'' +
                ", mOrganizerName='" + mOrganizerName + '\'' +
                ", mZoneId='" + mZoneId + '\'' +
                ", mTimeZoneConfig=" + mTimeZoneConfig +
                ", mAheadTime=" + mAheadTime +
                ", mStartDateTime=" + mStartDateTime +
                ", mEndDateTime=" + mEndDateTime +
                ", mConferenceNo='" + mConferenceNo + '\'' +
                ", mConferencePwd='" + mConferencePwd + '\'' +
                ", mRoomNames=" + mRoomNames +
                ", mRooms=" + mRooms +
                ", mRecurrenceType=" + mRecurrenceType +
                ", mDailyType=" + mDailyType +
                ", mInterval=" + mInterval +
                ", mDayOfWeek=" + mDayOfWeek +
                ", mDayOfMonth=" + mDayOfMonth +
                ", mMonthOfYear=" + mMonthOfYear +
                ", mRangeStartDate=" + mRangeStartDate +
                ", mRangeEndDate=" + mRangeEndDate +
                ", mRangeType=" + mRangeType +
                ", mRangeOccurrences=" + mRangeOccurrences +
                ", mIsRtmp=" + mIsRtmp +
                ", mIsVideo=" + mIsVideo +
                ", mCollectionId='" + mCollectionId + '\'' +
                ", collectionSceneType=" + collectionSceneType +
                ", mAcceptInvitation=" + mAcceptInvitation +
                ", inMeeting=" + inMeeting +
                ", organizerId='" + organizerId + '\'' +
                ", meetingId='" + meetingId + '\'' +
                ", mShareLink='" + mShareLink + '\'' +
                ", mJoinLink='" + mJoinLink + '\'' +
                ", smLevel=" + smLevel +
                ", isSchedule=" + isSchedule +
                ", isVideo=" + isVideo +
                ", isThirdVideo=" + isThirdVideo +
                ", thirdVideoPlatformType=" + thirdVideoPlatformType +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPlanId);
        dest.writeLong(this.mSequence);
        dest.writeInt(this.mProfile);
        dest.writeString(this.mSubject);
        dest.writeString(this.mOrganizerName);
        dest.writeString(this.mZoneId);
        // The flags are passed on to the nested entity's own writeToParcel.
        dest.writeParcelable(this.mTimeZoneConfig, flags);
        dest.writeLong(this.mAheadTime);
        dest.writeLong(this.mStartDateTime);
        dest.writeLong(this.mEndDateTime);
        dest.writeString(this.mConferenceNo);
        dest.writeString(this.mConferencePwd);
        // Both list writes accept null. In that case the readers' createStringArrayList and
        // createTypedArrayList give back null rather than an empty list.
        dest.writeStringList(this.mRoomNames);
        // Each room is written through its own writeToParcel without a class name, which is why
        // the readers must name RoomInfoEntity.CREATOR explicitly.
        dest.writeTypedList(this.mRooms);
        dest.writeInt(this.mRecurrenceType);
        dest.writeInt(this.mDailyType);
        dest.writeInt(this.mInterval);
        // writeList stores a type tag before each element, here each Integer.
        dest.writeList(this.mDayOfWeek);
        dest.writeInt(this.mDayOfMonth);
        dest.writeInt(this.mMonthOfYear);
        dest.writeLong(this.mRangeStartDate);
        dest.writeLong(this.mRangeEndDate);
        dest.writeInt(this.mRangeType);
        dest.writeInt(this.mRangeOccurrences);
        // Each boolean goes out as one byte, 1 for true and 0 for false. The readers turn any
        // non-zero byte back into true.
        dest.writeByte(this.mIsRtmp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsVideo ? (byte) 1 : (byte) 0);
        dest.writeString(this.mCollectionId);
        dest.writeInt(this.collectionSceneType);
        dest.writeByte(this.mAcceptInvitation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inMeeting ? (byte) 1 : (byte) 0);
        dest.writeString(this.organizerId);
        dest.writeString(this.meetingId);
        dest.writeString(this.mShareLink);
        dest.writeString(this.mJoinLink);
        dest.writeInt(this.smLevel);
        dest.writeByte(this.isSchedule ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isThirdVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.thirdVideoPlatformType);
    }

    /**
     * Refills an existing instance with the same steps as the Parcel constructor, overwriting
     * every field including isSchedule. The parcel's read position must sit at the start of data
     * that writeToParcel produced.
     */
    public void readFromParcel(Parcel source) {
        this.mPlanId = source.readString();
        this.mSequence = source.readLong();
        this.mProfile = source.readInt();
        this.mSubject = source.readString();
        this.mOrganizerName = source.readString();
        this.mZoneId = source.readString();
        // The class loader lets the parcel resolve the class name recorded for the nested entity.
        // A null that was written comes back as null.
        this.mTimeZoneConfig = source.readParcelable(TimeZoneConfigEntity.class.getClassLoader());
        this.mAheadTime = source.readLong();
        this.mStartDateTime = source.readLong();
        this.mEndDateTime = source.readLong();
        this.mConferenceNo = source.readString();
        this.mConferencePwd = source.readString();
        this.mRoomNames = source.createStringArrayList();
        this.mRooms = source.createTypedArrayList(RoomInfoEntity.CREATOR);
        this.mRecurrenceType = source.readInt();
        this.mDailyType = source.readInt();
        this.mInterval = source.readInt();
        // A fresh list is created first because readList only appends into the list it is given.
        // After reading, mDayOfWeek is therefore never null, unlike mRoomNames and mRooms.
        this.mDayOfWeek = new ArrayList<Integer>();
        source.readList(this.mDayOfWeek, Integer.class.getClassLoader());
        this.mDayOfMonth = source.readInt();
        this.mMonthOfYear = source.readInt();
        this.mRangeStartDate = source.readLong();
        this.mRangeEndDate = source.readLong();
        this.mRangeType = source.readInt();
        this.mRangeOccurrences = source.readInt();
        this.mIsRtmp = source.readByte() != 0;
        this.mIsVideo = source.readByte() != 0;
        this.mCollectionId = source.readString();
        this.collectionSceneType = source.readInt();
        this.mAcceptInvitation = source.readByte() != 0;
        this.inMeeting = source.readByte() != 0;
        this.organizerId = source.readString();
        this.meetingId = source.readString();
        this.mShareLink = source.readString();
        this.mJoinLink = source.readString();
        this.smLevel = source.readInt();
        // A parcel written with isSchedule false turns the default true back to false here.
        this.isSchedule = source.readByte() != 0;
        this.isVideo = source.readByte() != 0;
        this.isThirdVideo = source.readByte() != 0;
        this.thirdVideoPlatformType = source.readInt();
    }

    /**
     * Reached only through CREATOR. It matches readFromParcel step for step, so the two must be
     * edited together with writeToParcel.
     */
    protected SimpleEntity(Parcel in) {
        this.mPlanId = in.readString();
        this.mSequence = in.readLong();
        this.mProfile = in.readInt();
        this.mSubject = in.readString();
        this.mOrganizerName = in.readString();
        this.mZoneId = in.readString();
        this.mTimeZoneConfig = in.readParcelable(TimeZoneConfigEntity.class.getClassLoader());
        this.mAheadTime = in.readLong();
        this.mStartDateTime = in.readLong();
        this.mEndDateTime = in.readLong();
        this.mConferenceNo = in.readString();
        this.mConferencePwd = in.readString();
        this.mRoomNames = in.createStringArrayList();
        this.mRooms = in.createTypedArrayList(RoomInfoEntity.CREATOR);
        this.mRecurrenceType = in.readInt();
        this.mDailyType = in.readInt();
        this.mInterval = in.readInt();
        this.mDayOfWeek = new ArrayList<Integer>();
        in.readList(this.mDayOfWeek, Integer.class.getClassLoader());
        this.mDayOfMonth = in.readInt();
        this.mMonthOfYear = in.readInt();
        this.mRangeStartDate = in.readLong();
        this.mRangeEndDate = in.readLong();
        this.mRangeType = in.readInt();
        this.mRangeOccurrences = in.readInt();
        this.mIsRtmp = in.readByte() != 0;
        this.mIsVideo = in.readByte() != 0;
        this.mCollectionId = in.readString();
        this.collectionSceneType = in.readInt();
        this.mAcceptInvitation = in.readByte() != 0;
        this.inMeeting = in.readByte() != 0;
        this.organizerId = in.readString();
        this.meetingId = in.readString();
        this.mShareLink = in.readString();
        this.mJoinLink = in.readString();
        this.smLevel = in.readInt();
        this.isSchedule = in.readByte() != 0;
        this.isVideo = in.readByte() != 0;
        this.isThirdVideo = in.readByte() != 0;
        this.thirdVideoPlatformType = in.readInt();
    }

}
