/*
 * Mutable holder for one meeting's settings and identity: times, ids, type, organizer, title,
 * password and many feature flags. Most accessors just read or write one field, but several
 * getters substitute a default when the field is null: the create type and meeting type fall back
 * to INVALID, the enterprise id, join URL, meeting id, meeting number and password fall back to
 * "", and the organizer falls back to a new empty MeetingOrganizerInfo. isAllowRecord is the only
 * flag that starts true; every other boolean starts false and every number at 0. No setter
 * validates its input or checks it against other fields.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingInfoDatum {

    /**
     * Reads fields directly rather than through the guarding getters, so a null string or enum
     * prints as null; audienceHideNonVideoEnabled, askToUnMuteVideoEnabled and
     * mPremiseAiTranscriptEnabled are not part of the output.
     */
    @Override
    public String toString() {
        return "MeetingInfoDatum{" +
                "mAllowJoinBeforeHost=" + mAllowJoinBeforeHost +
                ", mAutoLiveStream=" + mAutoLiveStream +
                ", mAutoRecording=" + mAutoRecording +
                ", mBeginTime=" + mBeginTime +
                ", mStartTime=" + mStartTime +
                ", mMeetingCreateType=" + mMeetingCreateType +
                ", mEndTime=" + mEndTime +
                ", mEnterpriseId='" + mEnterpriseId + '\'' +
                ", mJoinUrl='" + mJoinUrl + '\'' +
                ", mWebinarSurveyLink='" + mWebinarSurveyLink + '\'' +
                ", mMeetingId='" + mMeetingId + '\'' +
                ", mMeetingNumber='" + mMeetingNumber + '\'' +
                ", mMeetingType=" + mMeetingType +
                ", mOnlyAuthUserCanJoin=" + mOnlyAuthUserCanJoin +
                ", mOrganizer=" + mOrganizer +
                ", mTitle='" + mTitle + '\'' +
                ", mPracticeSession=" + mPracticeSession +
                ", mPassword='" + mPassword + '\'' +
                ", mInteractCooperationEnabled ='" + mInteractCooperationEnabled + '\'' +
                ", mHostKeyEnabled ='" + mHostKeyEnabled + '\'' +
                ", askToUnMuteEnabled=" + askToUnMuteEnabled +
                ", allowLocalRecord=" + allowLocalRecord +
                ", mLiveCaptionEnabled=" + mLiveCaptionEnabled +
                ", mAIFaceConfigEnabled=" + mAIFaceConfigEnabled +
                ", mAsrServiceAvailable=" + mAsrServiceAvailable +
                ", mSupportFeedback=" + mSupportFeedback +
                ", mPremiseRecordEnabled=" + mPremiseRecordEnabled +
                ", mPremiseBackupRecordEnabled=" + mPremiseBackupRecordEnabled +
                ", mSmLevel=" + mSmLevel +
                ", isAllowRecord=" + isAllowRecord +
                '}';
    }

    //自动开启直播
    private boolean mAutoLiveStream;

    //自动开启录制
    private boolean mAutoRecording;

    //开始时间
    private long mBeginTime;
    /**
     * Kept separate from mBeginTime with its own accessors; both default to 0, and nothing here
     * keeps either of them consistent with mEndTime.
     */
    private long mStartTime;

    //默认为invalid
    private MeetingCreateType mMeetingCreateType = MeetingCreateType.INVALID;

    //结束时间
    private long mEndTime;

    /**
     * Starts as "" and getEnterpriseId also maps a stored null to "", so readers never see null.
     */
    private String mEnterpriseId = "";

    //加入会议链接
    private String mJoinUrl = "";

    /**
     * Starts as "", but getWebinarSurveyLink returns the field unchanged, so a null passed to its
     * setter is read back as null.
     */
    private String mWebinarSurveyLink = "";

    //会议id
    private String mMeetingId = "";

    // 会议号
    private String mMeetingNumber = "";

    /**
     * Starts as INVALID, and getMeetingType also returns INVALID if setMeetingType was passed
     * null.
     */
    private MeetingTypes mMeetingType = MeetingTypes.INVALID;

    /**
     * 是否认证用户才能参加
     */
    private boolean mOnlyAuthUserCanJoin;

    //开会人
    private MeetingOrganizerInfo mOrganizer = new MeetingOrganizerInfo();

    //主题
    private String mTitle = "";

    //是否为演习会议
    private boolean mPracticeSession;

    //"会议密码"
    private String mPassword = "";

    //是否开启互动协同
    private boolean mInteractCooperationEnabled;
    //是否开启主持人口令
    private boolean mHostKeyEnabled;

    //观众自动取消观看视频
    private boolean audienceHideNonVideoEnabled;

    //允许入会静音成员解除静音
    private boolean askToUnMuteEnabled;

    //允许入会视频隐藏成员打开视频
    private boolean askToUnMuteVideoEnabled;

    /**
     * Backed by the isAllowRecord field, the one flag initialised to true, so an instance whose
     * setter is never called reports that recording is allowed.
     */
    public boolean isAllowRecord() {
        return isAllowRecord;
    }

    public void setAllowRecord(boolean allowRecord) {
        isAllowRecord = allowRecord;
    }

    //是否允许会议记录
    private boolean isAllowRecord = true;

    //本地录制
    private boolean allowLocalRecord;

    //是否允许提前入会
    private boolean mAllowJoinBeforeHost;

    //是否开启直播字幕
    private boolean mLiveCaptionEnabled;
    // 是否配置ai视频标签
    private boolean mAIFaceConfigEnabled;

    //asr服务是否可用
    private boolean mAsrServiceAvailable;

    //是否开放反馈
    private boolean mSupportFeedback;

    //是否配置本地录制权限
    private boolean mPremiseRecordEnabled;

    //是否配置参会人看是否可回放录制文件权限
    private boolean mPremiseBackupRecordEnabled;

    //保密级别
    private int mSmLevel;

    public int getSmLevel() {
        return mSmLevel;
    }

    public void setSmLevel(int smLevel) {
        mSmLevel = smLevel;
    }

    /**
     * Boolean accessors here mix get and is prefixes, so a search for one flag should try both
     * forms.
     */
    public boolean getHostKeyEnabled() {
        return mHostKeyEnabled;
    }

    public void setHostKeyEnabled(boolean enabled) {
        mHostKeyEnabled = enabled;
    }

    public boolean isPremiseBackupRecordEnabled() {
        return mPremiseBackupRecordEnabled;
    }

    public void setPremiseBackupRecordEnabled(boolean premiseBackupRecordEnabled) {
        mPremiseBackupRecordEnabled = premiseBackupRecordEnabled;
    }

    public boolean isPremiseRecordEnabled() {
        return mPremiseRecordEnabled;
    }

    public void setPremiseRecordEnabled(boolean premiseRecordEnabled) {
        mPremiseRecordEnabled = premiseRecordEnabled;
    }

    public boolean isSupportFeedback() {
        return mSupportFeedback;
    }

    public void setSupportFeedback(boolean supportFeedback) {
        mSupportFeedback = supportFeedback;
    }

    public boolean isLiveCaptionEnabled() {
        return mLiveCaptionEnabled;
    }

    public void setLiveCaptionEnabled(boolean liveCaptionEnabled) {
        mLiveCaptionEnabled = liveCaptionEnabled;
    }

    public boolean isAsrServiceAvailable() {
        return mAsrServiceAvailable;
    }

    public void setAsrServiceAvailable(boolean asrServiceAvailable) {
        mAsrServiceAvailable = asrServiceAvailable;
    }

    public boolean getAskToUnMuteEnabled() {
        return askToUnMuteEnabled;
    }

    public void setAskToUnMuteEnabled(boolean askToUnMuteEnabled) {
        this.askToUnMuteEnabled = askToUnMuteEnabled;
    }

    public boolean isAllowLocalRecord() {
        return allowLocalRecord;
    }

    public void setAllowLocalRecord(boolean allowLocalRecord) {
        this.allowLocalRecord = allowLocalRecord;
    }

    /**
     * The getter for this flag is getAllowJoinBeforeHost, kept apart from this setter further down
     * the class.
     */
    public void setAllowJoinBeforeHost(boolean allowJoinBeforeHost) {
        mAllowJoinBeforeHost = allowJoinBeforeHost;
    }


    public void setAutoLiveStream(boolean autoLiveStream) {
        mAutoLiveStream = autoLiveStream;
    }


    public void setAutoRecording(boolean autoRecording) {
        mAutoRecording = autoRecording;
    }


    public void setBeginTime(long beginTime) {
        mBeginTime = beginTime;
    }


    /**
     * The setter is named setCreateType while the getter is getMeetingCreateType; passing null
     * here still reads back as INVALID.
     */
    public void setCreateType(MeetingCreateType createType) {
        mMeetingCreateType = createType;
    }


    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }


    public void setEnterpriseId(String enterpriseId) {
        mEnterpriseId = enterpriseId;
    }


    public void setJoinUrl(String joinUrl) {
        mJoinUrl = joinUrl;
    }

    public String getWebinarSurveyLink() {
        return mWebinarSurveyLink;
    }

    public void setWebinarSurveyLink(String webinarSurveyLink) {
        mWebinarSurveyLink = webinarSurveyLink;
    }


    public void setMeetingId(String meetingId) {
        mMeetingId = meetingId;
    }


    public void setMeetingNumber(String meetingNumber) {
        mMeetingNumber = meetingNumber;
    }


    public void setMeetingType(MeetingTypes meetingType) {
        mMeetingType = meetingType;
    }


    public void setOnlyAuthUserCanJoin(boolean onlyAuthUserCanJoin) {
        mOnlyAuthUserCanJoin = onlyAuthUserCanJoin;
    }


    /**
     * Accepts null; getOrganizer then returns a new empty organizer instead of null.
     */
    public void setOrganizer(MeetingOrganizerInfo organizer) {
        mOrganizer = organizer;
    }


    public void setTitle(String title) {
        mTitle = title;
    }


    public void setPracticeSession(boolean practiceSession) {
        mPracticeSession = practiceSession;
    }


    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * The get methods from here down pair with the setters above; only some of them guard against
     * null.
     */
    public  boolean getAutoLiveStream() {
        return mAutoLiveStream;
    }


    public  boolean getAutoRecording() {
        return mAutoRecording;
    }


    public  long getBeginTime() {
        return mBeginTime;
    }

    public  long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    /**
     * Null-safe: a null field yields INVALID rather than null.
     */
    public MeetingCreateType getMeetingCreateType() {
        return mMeetingCreateType == null ? MeetingCreateType.INVALID : mMeetingCreateType;
    }


    public  long getEndTime() {
        return mEndTime;
    }


    /**
     * This and the following string getters return "" when the field is null, so callers may call
     * string methods on the result without a null check.
     */
    public  String getEnterpriseId() {
        return mEnterpriseId == null ? "" : mEnterpriseId;
    }


    public  String getJoinUrl() {
        return mJoinUrl == null ? "" : mJoinUrl;
    }


    public  String getMeetingId() {
        return mMeetingId == null ? "" : mMeetingId;
    }


    public  String getMeetingNumber() {
        return mMeetingNumber == null ? "" : mMeetingNumber;
    }


    public  MeetingTypes getMeetingType() {
        return mMeetingType == null ? MeetingTypes.INVALID : mMeetingType;
    }


    public boolean getOnlyAuthUserCanJoin() {
        return mOnlyAuthUserCanJoin;
    }


    /**
     * When the field is null a fresh MeetingOrganizerInfo is built on every call and not stored,
     * so changes made to that returned object are lost; use setOrganizer to keep an organizer.
     */
    public  MeetingOrganizerInfo getOrganizer() {
        return mOrganizer == null ? new MeetingOrganizerInfo() : mOrganizer;
    }


    /**
     * Unlike the guarded string getters, returns the field as stored, so null reaches the caller
     * if setTitle was passed null.
     */
    public String getTitle() {
        return mTitle;
    }


    public boolean getPracticeSession() {
        return mPracticeSession;
    }


    public String getPassword() {
        return mPassword == null ? "" : mPassword;
    }


    public boolean getAllowJoinBeforeHost() {
        return mAllowJoinBeforeHost;
    }

    public boolean getAudienceHideNonVideoEnabled() {
        return audienceHideNonVideoEnabled;
    }

    public void setAudienceHideNonVideoEnabled(boolean hideNonVideoEnabled) {
        audienceHideNonVideoEnabled = hideNonVideoEnabled;
    }

    /**
     * 是否开启互动协同
     */
    public boolean getInteractCooperationEnabled() {
        return mInteractCooperationEnabled;
    }

    /**
     * 设置是否开启互动协同
     */
    public void setInteractCooperationEnabled(boolean interactCooperationEnabled) {
        mInteractCooperationEnabled = interactCooperationEnabled;
    }

    /**
     * Backed by mPremiseAiTranscriptEnabled, declared after these accessors and defaulting to
     * false.
     */
    public boolean getPremiseAiTranscriptEnabled() {
        return mPremiseAiTranscriptEnabled;
    }

    public void setPremiseAiTranscriptEnabled(boolean premiseAiTranscriptEnabled) {
        mPremiseAiTranscriptEnabled = premiseAiTranscriptEnabled;
    }

    public boolean getAskToUnMuteVideoEnabled() {
        return askToUnMuteVideoEnabled;
    }

    public void setAskToUnMuteVideoEnabled(boolean askToUnMuteVideoEnabled) {
        this.askToUnMuteVideoEnabled = askToUnMuteVideoEnabled;
    }
    //是否配置本地AI转写
    private boolean mPremiseAiTranscriptEnabled;

    /**
     * Reads mAIFaceConfigEnabled; the field's capitalisation differs from the method names, which
     * matters when searching for either.
     */
    public boolean isAiFaceConfigEnabled() {
        return mAIFaceConfigEnabled;
    }

    public void setAiFaceConfigEnabled(boolean aiFaceConfigEnabled) {
        mAIFaceConfigEnabled = aiFaceConfigEnabled;
    }
}
