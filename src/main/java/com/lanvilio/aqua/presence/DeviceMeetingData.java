/*
 * Mutable record for a meeting tied to a device, holding text identifiers, a start and end time,
 * and three extra attributes. OnMeetingDevice holds one of these, and Presence.getOnMeetingDevices
 * returns a list of such devices. Each setter returns this, so values can be chained.
 */
package com.lanvilio.aqua.presence;

public final class DeviceMeetingData {
    private String meetingNum;
    private String subject;
    private String deviceName;
    /**
     * Start and end are longs, and this class fixes no unit for them. Both default to 0, and
     * nothing here checks that endTime is at or after startTime.
     */
    private long startTime;
    private long endTime;
    private String meetingId;
    /**
     * hasRtmp, recurrence and meetingProfile are set only through their setters. Neither
     * constructor assigns them, so they keep the Java defaults false, false and 0 until a setter
     * runs.
     */
    private boolean hasRtmp;
    private boolean recurrence;
    private int meetingProfile;

    /**
     * 构造函数
     */
    public DeviceMeetingData(){
        this.meetingNum = "";
        this.subject = "";
        this.deviceName = "";
        this.startTime = 0;
        this.endTime = 0;
        // Strings default to empty rather than null, so the getters return "" on a freshly built
        // object.
        this.meetingId = "";
    }

    /**
     *构造函数
     *
     * @param meetingNum  字符串
     * @param subject  字符串
     * @param deviceName  字符串
     * @param startTime  整型数据
     * @param endTime  整型数据
     * @param meetingId  字符串
     */
    public DeviceMeetingData(String meetingNum, String subject, String deviceName, long startTime, long endTime, String meetingId){
        // The six-argument form stores each value as passed, null included, and leaves the three
        // extra fields at their defaults.
        this.meetingNum = meetingNum;
        this.subject = subject;
        this.deviceName = deviceName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.meetingId = meetingId;
    }


    @Override
    public String toString() {
        return "DeviceMeetingData{" +
                "meetingNum=" + meetingNum +"," +
                "subject=" + subject +"," +
                "deviceName=" + deviceName +"," +
                "startTime=" + startTime +"," +
                "endTime=" + endTime +"," +
                "meetingId=" + meetingId +"," +
                "}";
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getMeetingNum() {
        return meetingNum;
    }

    /**
     * @param meetingNum 字符串
    * @return DeviceMeetingData
     */
    public DeviceMeetingData setMeetingNum(String meetingNum) {
        this.meetingNum = meetingNum;
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getSubject() {
        return subject;
    }

    /**
     * @param subject 字符串
    * @return DeviceMeetingData
     */
    public DeviceMeetingData setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @param deviceName 字符串
    * @return DeviceMeetingData
     */
    public DeviceMeetingData setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * 获取整型数据
     *
     * @return 整型数据
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * @param startTime 整型数据
    * @return DeviceMeetingData
     */
    public DeviceMeetingData setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * 获取整型数据
     *
     * @return 整型数据
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * @param endTime 整型数据
    * @return DeviceMeetingData
     */
    public DeviceMeetingData setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getMeetingId() {
        return meetingId;
    }

    /**
     * @param meetingId 字符串
    * @return DeviceMeetingData
     */
    public DeviceMeetingData setMeetingId(String meetingId) {
        this.meetingId = meetingId;
        return this;
    }

    /**
     * The getter is named after the boolean field, and it returns false unless setHasRtmp(true)
     * has been called.
     */
    public boolean isHasRtmp() {
        return hasRtmp;
    }

    public DeviceMeetingData setHasRtmp(boolean hasRtmp) {
        this.hasRtmp = hasRtmp;
        return this;
    }

    public boolean isRecurrence() {
        return recurrence;
    }

    public DeviceMeetingData setRecurrence(boolean recurrence) {
        this.recurrence = recurrence;
        return this;
    }

    /**
     * Raw int code stored without validation, and it stays 0 unless setMeetingProfile is called.
     */
    public int getMeetingProfile() {
        return meetingProfile;
    }

    public DeviceMeetingData setMeetingProfile(int meetingProfile) {
        this.meetingProfile = meetingProfile;
        return this;
    }
}
