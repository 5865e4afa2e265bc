/*
 * Carries the fixed settings of one meeting: its number, links, title and password, start and end
 * times in UTC seconds, dial-in lists, resolution and bandwidth caps, limits on duration and
 * ports, the host party and organizer, PSTN call-out settings and recurrence. It is a plain
 * mutable holder, and either constructor fills all thirty-two fields. Each getter returns its
 * field as stored, and each setter replaces it and returns this for chaining. Lists and nested
 * objects are shared by reference and not copied, so a change made through a getter's result shows
 * up in this object. Two int fields hold codes from PartySubType and PstnCallMode.
 */
package com.lanvilio.aqua.meeting;

import java.util.ArrayList;

/**
 * The class is final, so no subclass can change how the accessors behave. Every setter returns
 * this, which lets a whole object be built in one chained expression.
 */
public final class MeetingStaticInfo {
    /**
     * 会议号,eg:"588821"
     */
    private String mMeetingNumber;

    /**
     * 外网入会链接
     */
    private String mJoinUrl;

    /**
     * 分享链接
     */
    private String mShareLink;

    /**
     * 内网加网链接(只有白名单才会下发该消息)
     */
    private String mIntranetJoinUrl;

    /**
     * 会议标题
     */
    private String mTitle;

    /**
     * 会议密码
     */
    private String mPassword;

    /**
     * 自由讨论会议暂不使用
     */
    private String mWebinarRegisterLink;

    /**
     * 自由讨论会议暂不使用
     */
    private boolean mEnableAudienceRegister;

    /**
     * 会议开始时间 UTC时间,单位:秒
     */
    private long mBeginTime;

    /**
     * 会议结束时间,UTC时间,单位:秒
     */
    private long mEndTime;

    /**
     * ip呼入地址信息
     */
    private ArrayList<IpCallInfo> mIpCallInfos;

    /**
     * Pstn呼入地址信息
     */
    private ArrayList<PstnInfo> mPstnInfos;

    /**
     * 会议能开启的最大视频分辨率:2k,720p...
     */
    private String mMaxVideoResolution;

    /**
     * 会议能开启的最大共享分辨率:1080P,720p...
     */
    private String mMaxShareResolution;

    /**
     * 会议允许的最大带宽,单位:1048576
     */
    private String mMaxBandwidth;

    /**
     * 会议是否允许远摇
     */
    private boolean mIsRemoteControl;

    /**
     * 会议是否允许使用主持人密钥
     */
    private boolean mHostKeyEnabled;

    /**
     * 保留字段
     */
    private int mPartyServiceLevel;

    /**
     * 会议最大时长 以分钟为单位 0:永久
     */
    private int mMaxConfTime;

    /**
     * 会议最大端口数
     */
    private int mMaxConfPort;

    /**
     * 保留字段
     */
    private int mMaxVideoSendOnCount;

    /**
     * 软终端主流最大分辨率
     */
    private String mMaxSoftMainStreamResolution;

    /**
     * 硬终端主流最大分辨率
     */
    private String mMaxRoomsMainStreamResolution;

    /**
     * 软终端文档模式最大分辨率
     */
    private String mMaxSoftShareDocModeResolution;

    /**
     * 软终端流畅模式最大分辨率
     */
    private String mMaxSoftShareFluentModeResolution;

    /**
     * 硬终端文档模式最大分辨率
     */
    private String mMaxRoomsShareDocModeResolution;

    /**
     * 硬终端流畅模式最大分辨率
     */
    private String mMaxRoomsShareFluentModeResolution;

    /**
     * 主持方种类 0:企业 1:个人
     */
    private int mPartySubType;

    /**
     * 主持人信息
     */
    private OrganizerInfo mOrganizerInfo;

    /**
     * 是否开启pstn呼出
     */
    private boolean mPstnCallEnabled;

    /**
     * pstn呼出模式，PstnCallMode类型
     */
    private int mPstnCallMode;

    /**
     * 自然周期性会议信息对象
     */
    private MeetingRecurrenceInfo mMeetingRecurrenceInfo;

    /**
     * Gives every String field "" and every list an empty ArrayList, so a default object can be
     * printed, or have its lists iterated, without null checks. The nested OrganizerInfo and
     * MeetingRecurrenceInfo are fresh instances too.
     */
    public MeetingStaticInfo() {
        this.mMeetingNumber = "";
        this.mJoinUrl = "";
        this.mShareLink = "";
        this.mIntranetJoinUrl = "";
        this.mTitle = "";
        this.mPassword = "";
        this.mWebinarRegisterLink = "";
        this.mEnableAudienceRegister = false;
        // 0 is the UTC epoch in the seconds scale that both time fields use, so a default begin
        // and end coincide and give a zero-length span.
        this.mBeginTime = 0;
        this.mEndTime = 0;
        this.mIpCallInfos = new ArrayList<>();
        this.mPstnInfos = new ArrayList<>();
        this.mMaxVideoResolution = "";
        this.mMaxShareResolution = "";
        this.mMaxBandwidth = "";
        this.mIsRemoteControl = false;
        this.mHostKeyEnabled = false;
        this.mPartyServiceLevel = 0;
        // By the field's own rule 0 means permanent, so a default object carries no duration cap;
        // a value of 90 would mean 90 minutes.
        this.mMaxConfTime = 0;
        this.mMaxConfPort = 0;
        this.mMaxVideoSendOnCount = 0;
        this.mMaxSoftMainStreamResolution = "";
        this.mMaxRoomsMainStreamResolution = "";
        this.mMaxSoftShareDocModeResolution = "";
        this.mMaxSoftShareFluentModeResolution = "";
        this.mMaxRoomsShareDocModeResolution = "";
        this.mMaxRoomsShareFluentModeResolution = "";
        // Personal is 1; leaving the int default 0 would make the party Enterprise instead.
        this.mPartySubType = PartySubType.Personal;
        this.mOrganizerInfo = new OrganizerInfo();
        this.mPstnCallEnabled = false;
        // Invalid is -1. Leaving the field at the int default 0 would instead mean the Lanvilio
        // mode.
        this.mPstnCallMode = PstnCallMode.Invalid;
        // A fresh recurrence object means a default instance returns a non-null value from
        // getMeetingRecurrenceInfo until a setter stores null.
        this.mMeetingRecurrenceInfo = new MeetingRecurrenceInfo();
    }

    /**
     * Stores each argument as given, with no null or range checks and no copy of the two lists, so
     * the caller's ArrayLists become this object's lists. Arguments are positional and many share
     * a type, such as the six resolution Strings after maxVideoSendOnCount. A swapped pair of them
     * still compiles and lands in the other field.
     */
    public MeetingStaticInfo(String meetingNumber, String joinUrl, String shareLink, String intranetJoinUrl, String title, String password, String webinarRegisterLink, boolean enableAudienceRegister, long beginTime, long endTime, ArrayList<IpCallInfo> ipCallInfos, ArrayList<PstnInfo> pstnInfos, String maxVideoResolution, String maxShareResolution, String maxBandwidth, boolean isRemoteControl, boolean hostKeyEnabled, int partyServiceLevel, int maxConfTime, int maxConfPort, int maxVideoSendOnCount, String maxSoftMainStreamResolution, String maxRoomsMainStreamResolution, String maxSoftShareDocModeResolution, String maxSoftShareFluentModeResolution, String maxRoomsShareDocModeResolution, String maxRoomsShareFluentModeResolution, int partySubType, OrganizerInfo organizerInfo, boolean pstnCallEnabled, int pstnCallMode, MeetingRecurrenceInfo meetingRecurrenceInfo) {
        this.mMeetingNumber = meetingNumber;
        this.mJoinUrl = joinUrl;
        this.mShareLink = shareLink;
        this.mIntranetJoinUrl = intranetJoinUrl;
        this.mTitle = title;
        this.mPassword = password;
        this.mWebinarRegisterLink = webinarRegisterLink;
        this.mEnableAudienceRegister = enableAudienceRegister;
        this.mBeginTime = beginTime;
        this.mEndTime = endTime;
        // Only the list reference is kept, so entries the caller adds later also appear in
        // ipCallInfos here.
        this.mIpCallInfos = ipCallInfos;
        this.mPstnInfos = pstnInfos;
        this.mMaxVideoResolution = maxVideoResolution;
        this.mMaxShareResolution = maxShareResolution;
        this.mMaxBandwidth = maxBandwidth;
        this.mIsRemoteControl = isRemoteControl;
        this.mHostKeyEnabled = hostKeyEnabled;
        this.mPartyServiceLevel = partyServiceLevel;
        this.mMaxConfTime = maxConfTime;
        this.mMaxConfPort = maxConfPort;
        this.mMaxVideoSendOnCount = maxVideoSendOnCount;
        this.mMaxSoftMainStreamResolution = maxSoftMainStreamResolution;
        this.mMaxRoomsMainStreamResolution = maxRoomsMainStreamResolution;
        this.mMaxSoftShareDocModeResolution = maxSoftShareDocModeResolution;
        this.mMaxSoftShareFluentModeResolution = maxSoftShareFluentModeResolution;
        this.mMaxRoomsShareDocModeResolution = maxRoomsShareDocModeResolution;
        this.mMaxRoomsShareFluentModeResolution = maxRoomsShareFluentModeResolution;
        this.mPartySubType = partySubType;
        // The organizer is stored by reference as well, so one OrganizerInfo passed to two
        // meetings is shared by both.
        this.mOrganizerInfo = organizerInfo;
        this.mPstnCallEnabled = pstnCallEnabled;
        this.mPstnCallMode = pstnCallMode;
        this.mMeetingRecurrenceInfo = meetingRecurrenceInfo;
    }

    /**
     * Joins all thirty-two fields as name=value pairs in declaration order, with no quoting and a
     * trailing comma before the closing brace. Lists print through ArrayList.toString as [a, b],
     * using each element's own toString, while OrganizerInfo and MeetingRecurrenceInfo print
     * through their own methods. A null field prints as null rather than throwing.
     */
    @Override
    public String toString() {
        return "MeetingStaticInfo{" +
               "meetingNumber=" + mMeetingNumber +
               ",joinUrl=" + mJoinUrl +
               ",shareLink=" + mShareLink +
               ",intranetJoinUrl=" + mIntranetJoinUrl +
               ",title=" + mTitle +
               ",password=" + mPassword +
               ",webinarRegisterLink=" + mWebinarRegisterLink +
               ",enableAudienceRegister=" + mEnableAudienceRegister +
               ",beginTime=" + mBeginTime +
               ",endTime=" + mEndTime +
               ",ipCallInfos=" + mIpCallInfos +
               ",pstnInfos=" + mPstnInfos +
               ",maxVideoResolution=" + mMaxVideoResolution +
               ",maxShareResolution=" + mMaxShareResolution +
               ",maxBandwidth=" + mMaxBandwidth +
               ",isRemoteControl=" + mIsRemoteControl +
               ",hostKeyEnabled=" + mHostKeyEnabled +
               ",partyServiceLevel=" + mPartyServiceLevel +
               ",maxConfTime=" + mMaxConfTime +
               ",maxConfPort=" + mMaxConfPort +
               ",maxVideoSendOnCount=" + mMaxVideoSendOnCount +
               ",maxSoftMainStreamResolution=" + mMaxSoftMainStreamResolution +
               ",maxRoomsMainStreamResolution=" + mMaxRoomsMainStreamResolution +
               ",maxSoftShareDocModeResolution=" + mMaxSoftShareDocModeResolution +
               ",maxSoftShareFluentModeResolution=" + mMaxSoftShareFluentModeResolution +
               ",maxRoomsShareDocModeResolution=" + mMaxRoomsShareDocModeResolution +
               ",maxRoomsShareFluentModeResolution=" + mMaxRoomsShareFluentModeResolution +
               ",partySubType=" + mPartySubType +
               ",organizerInfo=" + mOrganizerInfo +
               ",pstnCallEnabled=" + mPstnCallEnabled +
               ",pstnCallMode=" + mPstnCallMode +
               ",meetingRecurrenceInfo=" + mMeetingRecurrenceInfo +
               ",}";
    }

    /**
     * Each getter and setter pair below follows one pattern: the getter returns the stored value
     * or reference, and the setter assigns without checks and returns this. Calls can therefore
     * chain as new MeetingStaticInfo().setTitle(t).setPassword(p).
     */
    public String getMeetingNumber() {
        return mMeetingNumber;
    }
    /**
     * The number is kept as text, so leading zeros survive; for example "012345" stays six
     * characters.
     */
    public MeetingStaticInfo setMeetingNumber(String meetingNumber) {
        this.mMeetingNumber = meetingNumber;
        return this;
    }

    public String getJoinUrl() {
        return mJoinUrl;
    }
    public MeetingStaticInfo setJoinUrl(String joinUrl) {
        this.mJoinUrl = joinUrl;
        return this;
    }

    public String getShareLink() {
        return mShareLink;
    }
    public MeetingStaticInfo setShareLink(String shareLink) {
        this.mShareLink = shareLink;
        return this;
    }

    public String getIntranetJoinUrl() {
        return mIntranetJoinUrl;
    }
    public MeetingStaticInfo setIntranetJoinUrl(String intranetJoinUrl) {
        this.mIntranetJoinUrl = intranetJoinUrl;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }
    public MeetingStaticInfo setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public String getPassword() {
        return mPassword;
    }
    public MeetingStaticInfo setPassword(String password) {
        this.mPassword = password;
        return this;
    }

    public String getWebinarRegisterLink() {
        return mWebinarRegisterLink;
    }
    public MeetingStaticInfo setWebinarRegisterLink(String webinarRegisterLink) {
        this.mWebinarRegisterLink = webinarRegisterLink;
        return this;
    }

    public boolean getEnableAudienceRegister() {
        return mEnableAudienceRegister;
    }
    public MeetingStaticInfo setEnableAudienceRegister(boolean enableAudienceRegister) {
        this.mEnableAudienceRegister = enableAudienceRegister;
        return this;
    }

    /**
     * Begin and end are UTC seconds, and no setter checks that begin comes before end. A meeting
     * from 1000 to 4600 spans 3600 seconds, which is one hour.
     */
    public long getBeginTime() {
        return mBeginTime;
    }
    public MeetingStaticInfo setBeginTime(long beginTime) {
        this.mBeginTime = beginTime;
        return this;
    }

    public long getEndTime() {
        return mEndTime;
    }
    public MeetingStaticInfo setEndTime(long endTime) {
        this.mEndTime = endTime;
        return this;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes this object's IP dial-in
     * entries.
     */
    public ArrayList<IpCallInfo> getIpCallInfos() {
        return mIpCallInfos;
    }
    /**
     * The given list replaces the old one by reference. Passing null leaves the field null, and
     * toString then prints ipCallInfos=null.
     */
    public MeetingStaticInfo setIpCallInfos(ArrayList<IpCallInfo> ipCallInfos) {
        this.mIpCallInfos = ipCallInfos;
        return this;
    }

    /**
     * The same sharing applies here: the returned PSTN list is the stored one, and edits to it
     * show up in this object.
     */
    public ArrayList<PstnInfo> getPstnInfos() {
        return mPstnInfos;
    }
    public MeetingStaticInfo setPstnInfos(ArrayList<PstnInfo> pstnInfos) {
        this.mPstnInfos = pstnInfos;
        return this;
    }

    /**
     * Resolution caps are free text labels such as 720p; nothing here parses or compares them.
     */
    public String getMaxVideoResolution() {
        return mMaxVideoResolution;
    }
    public MeetingStaticInfo setMaxVideoResolution(String maxVideoResolution) {
        this.mMaxVideoResolution = maxVideoResolution;
        return this;
    }

    public String getMaxShareResolution() {
        return mMaxShareResolution;
    }
    public MeetingStaticInfo setMaxShareResolution(String maxShareResolution) {
        this.mMaxShareResolution = maxShareResolution;
        return this;
    }

    /**
     * Bandwidth is held as text in the unit the field declares, so any numeric use needs the
     * caller to parse it first.
     */
    public String getMaxBandwidth() {
        return mMaxBandwidth;
    }
    public MeetingStaticInfo setMaxBandwidth(String maxBandwidth) {
        this.mMaxBandwidth = maxBandwidth;
        return this;
    }

    public boolean getIsRemoteControl() {
        return mIsRemoteControl;
    }
    public MeetingStaticInfo setIsRemoteControl(boolean isRemoteControl) {
        this.mIsRemoteControl = isRemoteControl;
        return this;
    }

    public boolean getHostKeyEnabled() {
        return mHostKeyEnabled;
    }
    public MeetingStaticInfo setHostKeyEnabled(boolean hostKeyEnabled) {
        this.mHostKeyEnabled = hostKeyEnabled;
        return this;
    }

    public int getPartyServiceLevel() {
        return mPartyServiceLevel;
    }
    public MeetingStaticInfo setPartyServiceLevel(int partyServiceLevel) {
        this.mPartyServiceLevel = partyServiceLevel;
        return this;
    }

    /**
     * The value is in minutes, so 120 is two hours, and 0 means permanent. Negative values are
     * stored unchanged.
     */
    public int getMaxConfTime() {
        return mMaxConfTime;
    }
    public MeetingStaticInfo setMaxConfTime(int maxConfTime) {
        this.mMaxConfTime = maxConfTime;
        return this;
    }

    public int getMaxConfPort() {
        return mMaxConfPort;
    }
    /**
     * The port count is stored as given, and the default 0 gets no special handling in this class.
     */
    public MeetingStaticInfo setMaxConfPort(int maxConfPort) {
        this.mMaxConfPort = maxConfPort;
        return this;
    }

    public int getMaxVideoSendOnCount() {
        return mMaxVideoSendOnCount;
    }
    public MeetingStaticInfo setMaxVideoSendOnCount(int maxVideoSendOnCount) {
        this.mMaxVideoSendOnCount = maxVideoSendOnCount;
        return this;
    }

    public String getMaxSoftMainStreamResolution() {
        return mMaxSoftMainStreamResolution;
    }
    public MeetingStaticInfo setMaxSoftMainStreamResolution(String maxSoftMainStreamResolution) {
        this.mMaxSoftMainStreamResolution = maxSoftMainStreamResolution;
        return this;
    }

    public String getMaxRoomsMainStreamResolution() {
        return mMaxRoomsMainStreamResolution;
    }
    public MeetingStaticInfo setMaxRoomsMainStreamResolution(String maxRoomsMainStreamResolution) {
        this.mMaxRoomsMainStreamResolution = maxRoomsMainStreamResolution;
        return this;
    }

    public String getMaxSoftShareDocModeResolution() {
        return mMaxSoftShareDocModeResolution;
    }
    public MeetingStaticInfo setMaxSoftShareDocModeResolution(String maxSoftShareDocModeResolution) {
        this.mMaxSoftShareDocModeResolution = maxSoftShareDocModeResolution;
        return this;
    }

    public String getMaxSoftShareFluentModeResolution() {
        return mMaxSoftShareFluentModeResolution;
    }
    public MeetingStaticInfo setMaxSoftShareFluentModeResolution(String maxSoftShareFluentModeResolution) {
        this.mMaxSoftShareFluentModeResolution = maxSoftShareFluentModeResolution;
        return this;
    }

    public String getMaxRoomsShareDocModeResolution() {
        return mMaxRoomsShareDocModeResolution;
    }
    public MeetingStaticInfo setMaxRoomsShareDocModeResolution(String maxRoomsShareDocModeResolution) {
        this.mMaxRoomsShareDocModeResolution = maxRoomsShareDocModeResolution;
        return this;
    }

    public String getMaxRoomsShareFluentModeResolution() {
        return mMaxRoomsShareFluentModeResolution;
    }
    public MeetingStaticInfo setMaxRoomsShareFluentModeResolution(String maxRoomsShareFluentModeResolution) {
        this.mMaxRoomsShareFluentModeResolution = maxRoomsShareFluentModeResolution;
        return this;
    }

    /**
     * Expects a PartySubType code, 0 for Enterprise or 1 for Personal; any other int is stored
     * unchanged.
     */
    public int getPartySubType() {
        return mPartySubType;
    }
    public MeetingStaticInfo setPartySubType(int partySubType) {
        this.mPartySubType = partySubType;
        return this;
    }

    /**
     * Returns the shared OrganizerInfo, so calling setDisplayName on the result edits this
     * meeting's organizer directly.
     */
    public OrganizerInfo getOrganizerInfo() {
        return mOrganizerInfo;
    }
    public MeetingStaticInfo setOrganizerInfo(OrganizerInfo organizerInfo) {
        this.mOrganizerInfo = organizerInfo;
        return this;
    }

    /**
     * The call-out flag and pstnCallMode are set independently, and nothing here ties one to the
     * other. A caller can enable call-out while the mode still holds the Invalid default of -1.
     */
    public boolean getPstnCallEnabled() {
        return mPstnCallEnabled;
    }
    public MeetingStaticInfo setPstnCallEnabled(boolean pstnCallEnabled) {
        this.mPstnCallEnabled = pstnCallEnabled;
        return this;
    }

    public int getPstnCallMode() {
        return mPstnCallMode;
    }
    /**
     * Expects a PstnCallMode code: -1 for Invalid, 0 for the mode that needs no number, or 1 for
     * ThirdParty, which needs one.
     */
    public MeetingStaticInfo setPstnCallMode(int pstnCallMode) {
        this.mPstnCallMode = pstnCallMode;
        return this;
    }

    /**
     * Returned by reference like the organizer, so edits to the result change this meeting's
     * recurrence.
     */
    public MeetingRecurrenceInfo getMeetingRecurrenceInfo() {
        return mMeetingRecurrenceInfo;
    }
    /**
     * Replaces the recurrence object by reference, and a null argument is stored as null.
     */
    public MeetingStaticInfo setMeetingRecurrenceInfo(MeetingRecurrenceInfo meetingRecurrenceInfo) {
        this.mMeetingRecurrenceInfo = meetingRecurrenceInfo;
        return this;
    }
}
