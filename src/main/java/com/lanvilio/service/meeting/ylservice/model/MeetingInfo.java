/*
 * Carries the details of one meeting, such as its number, join and share links, title, begin and
 * end times, dial-in lists, capacity limits, PSTN settings and recurrence. It moves them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, which is not the declaration order: serviceLevel comes after the two
 * lists. CREATOR is what the platform calls to rebuild an instance from a parcel, and it hands the
 * parcel to that constructor.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.model.IModel;

import java.util.List;

public class MeetingInfo implements IModel, Parcelable {
    private String meetingNumber;
    private String joinUrl;
    private String shareLink;
    private String intranetJoinUrl;
    private String webinarRegisterLink;
    private String title;
    private long beginTime;
    private long endTime;
    /**
     * Field defaults apply only to the no-arg constructor. An instance rebuilt from a parcel takes
     * whatever value the sender wrote, so this 0 is replaced.
     */
    private int serviceLevel = 0;
    private List<MeetingIpCallInfo> ipCallInfos;
    private List<MeetingPstnInfo> pstnInfos;
    private int maxConfTime;
    private int maxConfPort;
    private int maxVideoSendOnCount;
    private String maxSoftMainStreamResolution;
    /**
     * A new instance starts with 1 rather than 0, and the parcel path overwrites it with the value
     * that was written.
     */
    private int partySubType = 1;
    private boolean hostKeyEnable;
    private boolean pstnCallEnable;
    /**
     * The values declared in MeetingPstnCallMode are 0, 1 and 2. This field is a plain int, and
     * neither the setter nor the parcel code checks it against them.
     */
    private int pstnCallMode;
    private MeetingRecurrenceInfo meetingRecurrenceInfo;

    public MeetingInfo() {
    }

    protected MeetingInfo(Parcel in) {
        meetingNumber = in.readString();
        joinUrl = in.readString();
        shareLink = in.readString();
        intranetJoinUrl = in.readString();
        webinarRegisterLink = in.readString();
        title = in.readString();
        beginTime = in.readLong();
        endTime = in.readLong();
        // createTypedArrayList pairs with writeTypedList in writeToParcel. A list written as null
        // reads back as null, and each element is rebuilt through its own CREATOR.
        ipCallInfos = in.createTypedArrayList(MeetingIpCallInfo.CREATOR);
        pstnInfos = in.createTypedArrayList(MeetingPstnInfo.CREATOR);
        // serviceLevel is read here, after the two lists, because writeToParcel writes it at that
        // point. Moving only one of the two lines would shift every later field onto the wrong
        // value.
        serviceLevel = in.readInt();
        maxConfTime = in.readInt();
        maxConfPort = in.readInt();
        maxVideoSendOnCount = in.readInt();
        maxSoftMainStreamResolution = in.readString();
        partySubType = in.readInt();
        // Booleans travel as one byte each. writeToParcel writes only 1 or 0, and any nonzero byte
        // reads back as true.
        hostKeyEnable = in.readByte() != 0;
        pstnCallEnable = in.readByte() != 0;
        pstnCallMode = in.readInt();
        // The class loader of MeetingRecurrenceInfo lets the parcel resolve the class name that
        // writeParcelable stored, and a null field round-trips as null.
        meetingRecurrenceInfo = in.readParcelable(MeetingRecurrenceInfo.class.getClassLoader());
    }

    public MeetingRecurrenceInfo getMeetingRecurrenceInfo() {
        return meetingRecurrenceInfo;
    }

    public void setMeetingRecurrenceInfo(MeetingRecurrenceInfo meetingRecurrenceInfo) {
        this.meetingRecurrenceInfo = meetingRecurrenceInfo;
    }

    public int getPartySubType() {
        return partySubType;
    }

    public void setPartySubType(int partySubType) {
        this.partySubType = partySubType;
    }

    public int getMaxConfTime() {
        return maxConfTime;
    }

    public void setMaxConfTime(int maxConfTime) {
        this.maxConfTime = maxConfTime;
    }

    public int getMaxConfPort() {
        return maxConfPort;
    }

    public void setMaxConfPort(int maxConfPort) {
        this.maxConfPort = maxConfPort;
    }

    public int getMaxVideoSendOnCount() {
        return maxVideoSendOnCount;
    }

    public void setMaxVideoSendOnCount(int maxVideoSendOnCount) {
        this.maxVideoSendOnCount = maxVideoSendOnCount;
    }

    public String getMaxSoftMainStreamResolution() {
        return maxSoftMainStreamResolution;
    }

    public void setMaxSoftMainStreamResolution(String maxSoftMainStreamResolution) {
        this.maxSoftMainStreamResolution = maxSoftMainStreamResolution;
    }

    public int getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(int serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    /**
     * This getter returns the same field as getHostKeyEnable, so both names read hostKeyEnable.
     */
    public boolean isHostKeyEnable() {
        return hostKeyEnable;
    }

    /**
     * 会议ID。
     */
    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    /**
     * 保存网址。
     */
    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getWebinarRegisterLink() {
        return webinarRegisterLink;
    }

    public void setWebinarRegisterLink(String webinarRegisterLink) {
        this.webinarRegisterLink = webinarRegisterLink;
    }

    /**
     * 保存内网地址。
     */
    public String getIntranetJoinUrl() {
        return intranetJoinUrl;
    }

    public void setIntranetJoinUrl(String intranetJoinUrl) {
        this.intranetJoinUrl = intranetJoinUrl;
    }

    /**
     * 会议主题。
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 会议开始时间。
     */
    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * 会议结束时间。
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * 会议接入ip呼叫地址。
     */
    public List<MeetingIpCallInfo> getIpCallInfos() {
        // Returns the stored list itself, so changes the caller makes show up in this object and
        // in any later parcel.
        return ipCallInfos;
    }

    public void setIpCallInfos(List<MeetingIpCallInfo> ipCallInfos) {
        this.ipCallInfos = ipCallInfos;
    }

    /**
     * PSTN 信息。
     */
    public List<MeetingPstnInfo> getPstnInfos() {
        return pstnInfos;
    }

    public void setPstnInfos(List<MeetingPstnInfo> pstnInfos) {
        this.pstnInfos = pstnInfos;
    }

    /**
     * 获取会议是否需要主持人入会标识
     */
    public boolean getHostKeyEnable() {
        return hostKeyEnable;
    }

    public void setHostKeyEnable(boolean hostKeyEnable) {
        this.hostKeyEnable = hostKeyEnable;
    }

    /**
     * Pstn呼叫使能
     */
    public boolean isPstnCallEnable() {
        return pstnCallEnable;
    }

    public void setPstnCallEnable(boolean pstnCallEnable) {
        this.pstnCallEnable = pstnCallEnable;
    }

    /**
     * Pstn呼叫模式
     */
    public int getPstnCallMode() {
        return pstnCallMode;
    }

    public void setPstnCallMode(int pstnCallMode) {
        this.pstnCallMode = pstnCallMode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meetingNumber);
        dest.writeString(joinUrl);
        dest.writeString(shareLink);
        dest.writeString(intranetJoinUrl);
        dest.writeString(webinarRegisterLink);
        dest.writeString(title);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeTypedList(ipCallInfos);
        dest.writeTypedList(pstnInfos);
        dest.writeInt(serviceLevel);
        dest.writeInt(maxConfTime);
        dest.writeInt(maxConfPort);
        dest.writeInt(maxVideoSendOnCount);
        dest.writeString(maxSoftMainStreamResolution);
        dest.writeInt(partySubType);
        dest.writeByte(hostKeyEnable ? (byte) 1 : 0);
        dest.writeByte(pstnCallEnable ? (byte) 1 : 0);
        dest.writeInt(pstnCallMode);
        // Passing flags through gives the nested object the same write flags as this one.
        dest.writeParcelable(meetingRecurrenceInfo, flags);
    }

    public static final Creator<MeetingInfo> CREATOR = new Creator<MeetingInfo>() {
        @Override
        public MeetingInfo createFromParcel(Parcel in) {
            return new MeetingInfo(in);
        }

        @Override
        public MeetingInfo[] newArray(int size) {
            return new MeetingInfo[size];
        }
    };
}
