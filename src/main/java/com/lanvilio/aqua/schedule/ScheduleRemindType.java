/*
 * Carries the details of one schedule reminder as a mutable bean: subject, conference time, room
 * name and number as strings, a video flag, the planId, and long values for sequence, start and
 * end. The no-argument constructor gives empty strings, false and -1; the full constructor stores
 * its arguments unchecked. Setters return this for chaining.
 */
package com.lanvilio.aqua.schedule;

public final class ScheduleRemindType {
    /**
     * Strings start empty, isVideo false, and sequence, startTime and endTime at -1, so code
     * reading a fresh instance should compare with -1, not 0, to tell whether those values were
     * ever set.
     */
    public ScheduleRemindType(){
        mSubject="";
        mConferenceTime="";
        mRoomName="";
        mConferenceNo="";
        mIsVideo=false;
        mPlanId="";
        mSequence=-1;
        mStartTime=-1;
        mEndTime=-1;
    }

    /**
     * Arguments are stored as given; nothing checks that endTime is after startTime or that the
     * sequence is non-negative.
     */
    public ScheduleRemindType(String subject, String conferenceTime, String roomName, String conferenceNo, boolean isVideo, String planId, long sequence, long startTime, long endTime) {
        mSubject=subject;
        mConferenceTime=conferenceTime;
        mRoomName=roomName;
        mConferenceNo=conferenceNo;
        mIsVideo=isVideo;
        mPlanId=planId;
        mSequence=sequence;
        mStartTime=startTime;
        mEndTime=endTime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScheduleRemindType{");
        sb.append("subject=").append(mSubject);
        // conferenceTime is a string printed next to the numeric startTime and endTime, and
        // nothing here keeps the two forms consistent.
        sb.append(",conferenceTime=").append(mConferenceTime);
        sb.append(",roomName=").append(mRoomName);
        sb.append(",conferenceNo=").append(mConferenceNo);
        sb.append(",isVideo=").append(mIsVideo);
        sb.append(",planId=").append(mPlanId);
        sb.append(",sequence=").append(mSequence);
        sb.append(",startTime=").append(mStartTime);
        sb.append(",endTime=").append(mEndTime);
        // As in the other beans here, the output ends with a comma before the brace, such as
        // ",endTime=-1,}" on a fresh instance.
        sb.append(",}");
        return sb.toString();
    }

    /**
     * 会议主题
     */
    public String getSubject() {
        return this.mSubject;
    }

    public ScheduleRemindType setSubject(String val) {
        this.mSubject = val;
        return this;
    }

    /**
     * 会议时间
     */
    public String getConferenceTime() {
        return this.mConferenceTime;
    }

    public ScheduleRemindType setConferenceTime(String val) {
        this.mConferenceTime = val;
        return this;
    }

    /**
     * 会议室名称
     */
    public String getRoomName() {
        return this.mRoomName;
    }

    public ScheduleRemindType setRoomName(String val) {
        this.mRoomName = val;
        return this;
    }

    /**
     * 会议号
     */
    public String getConferenceNo() {
        return this.mConferenceNo;
    }

    public ScheduleRemindType setConferenceNo(String val) {
        this.mConferenceNo = val;
        return this;
    }

    /**
     * 是否是视频会议 false 的时候代表是语音会议
     */
    public boolean getIsVideo() {
        return this.mIsVideo;
    }

    public ScheduleRemindType setIsVideo(boolean val) {
        this.mIsVideo = val;
        return this;
    }

    /**
     * 会议唯一ID
     */
    public String getPlanId() {
        return this.mPlanId;
    }

    /**
     * The planId together with the sequence below has the same shape as the planId and sequenceId
     * pairs that Schedule's per-occurrence methods take.
     */
    public ScheduleRemindType setPlanId(String val) {
        this.mPlanId = val;
        return this;
    }

    /**
     * 当前会议序列ID
     */
    public long getSequence() {
        return this.mSequence;
    }

    /**
     * Accepts any long, including negatives.
     */
    public ScheduleRemindType setSequence(long val) {
        this.mSequence = val;
        return this;
    }

    /**
     * 会议安排的开始时间
     */
    public long getStartTime() {
        return this.mStartTime;
    }

    /**
     * No check against endTime; setting a start later than the end is accepted.
     */
    public ScheduleRemindType setStartTime(long val) {
        this.mStartTime = val;
        return this;
    }

    /**
     * 会议安排的结束时间
     */
    public long getEndTime() {
        return this.mEndTime;
    }

    /**
     * No check against startTime; an end before the start is kept as given.
     */
    public ScheduleRemindType setEndTime(long val) {
        this.mEndTime = val;
        return this;
    }

    /**
     * 会议主题
     */
    private String mSubject;
    /**
     * 会议时间
     */
    private String mConferenceTime;
    /**
     * 会议室名称
     */
    private String mRoomName;
    /**
     * 会议号
     */
    private String mConferenceNo;
    /**
     * 是否是视频会议 false 的时候代表是语音会议
     */
    private boolean mIsVideo;
    /**
     * 会议唯一ID
     */
    private String mPlanId;
    /**
     * 当前会议序列ID
     */
    private long mSequence;
    /**
     * 会议安排的开始时间
     */
    private long mStartTime;
    /**
     * 会议安排的结束时间
     */
    private long mEndTime;
}
