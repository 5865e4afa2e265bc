/*
 * Holds one meeting's settings as a mutable set of fields: identifiers and links as strings,
 * counters and modes as ints, times and a session id as longs, many boolean flags, and an
 * OrganizerInfo object. Each field is written through a setter that returns the same object, so
 * calls can be chained, and read back through a getter. None of the setters check or transform the
 * value they are given. The no-argument constructor gives every field a starting value, while the
 * all-argument constructor stores each argument as given, so the two ways of building an instance
 * differ on nulls. toString renders every field as name=value pairs in declaration order.
 */
package com.lanvilio.aqua.meeting_info;

/**
 * Declared final, so it cannot be subclassed. Instances are mutable and nothing here locks, so one
 * instance changed from several threads needs coordination outside this class.
 */
public final class MeetingInfoData {

    /**
     * Every string field follows the same pattern: a private field, a setter that stores the
     * argument and returns this, and a getter that returns the stored reference. The no-argument
     * constructor starts it as an empty string, but setMeetingId(null) is accepted, and
     * getMeetingId then returns null.
     */
    private String mMeetingId;
    /**
     * Returning this lets calls chain on one object. For example, new
     * MeetingInfoData().setMeetingId(a).setTitle(b) sets both fields on the same instance and
     * yields that instance, with no copy made.
     */
    public MeetingInfoData setMeetingId(String meetingId){
        mMeetingId = meetingId;
        return this;
    }
    public String getMeetingId(){
        return mMeetingId;
    }

    private String mMeetingNumber;
    public MeetingInfoData setMeetingNumber(String meetingNumber){
        mMeetingNumber = meetingNumber;
        return this;
    }
    public String getMeetingNumber(){
        return mMeetingNumber;
    }

    private String mPassword;
    public MeetingInfoData setPassword(String password){
        mPassword = password;
        return this;
    }
    public String getPassword(){
        return mPassword;
    }

    private String mEnterpriseId;
    public MeetingInfoData setEnterpriseId(String enterpriseId){
        mEnterpriseId = enterpriseId;
        return this;
    }
    public String getEnterpriseId(){
        return mEnterpriseId;
    }

    private String mJoinUrl;
    public MeetingInfoData setJoinUrl(String joinUrl){
        mJoinUrl = joinUrl;
        return this;
    }
    public String getJoinUrl(){
        return mJoinUrl;
    }

    /**
     * Like the other string fields, this one starts empty and is stored without any format check,
     * so the getter returns exactly what was last set.
     */
    private String mWebinarSurveyLink;
    public MeetingInfoData setWebinarSurveyLink(String webinarSurveyLink){
        mWebinarSurveyLink = webinarSurveyLink;
        return this;
    }
    public String getWebinarSurveyLink(){
        return mWebinarSurveyLink;
    }

    private String mPlanId;
    public MeetingInfoData setPlanId(String planId){
        mPlanId = planId;
        return this;
    }
    public String getPlanId(){
        return mPlanId;
    }

    private String mVmrId;
    public MeetingInfoData setVmrId(String vmrId){
        mVmrId = vmrId;
        return this;
    }
    public String getVmrId(){
        return mVmrId;
    }

    /**
     * Int fields such as this one start at 0 from the no-argument constructor. The setter accepts
     * any int, negatives included, with no range check.
     */
    private int mSequence;
    public MeetingInfoData setSequence(int sequence){
        mSequence = sequence;
        return this;
    }
    public int getSequence(){
        return mSequence;
    }

    /**
     * Holds a reference to the OrganizerInfo object itself: the setter stores the given object and
     * the getter returns that same object. Changes made to it through either side therefore show
     * up in this instance. Only the no-argument constructor guarantees a non-null organizer;
     * setOrganizer(null) or the full constructor can leave it null, and toString then prints
     * organizer=null.
     */
    private OrganizerInfo mOrganizer;
    public MeetingInfoData setOrganizer(OrganizerInfo organizer){
        mOrganizer = organizer;
        return this;
    }
    public OrganizerInfo getOrganizer(){
        return mOrganizer;
    }

    private String mTitle;
    public MeetingInfoData setTitle(String title){
        mTitle = title;
        return this;
    }
    public String getTitle(){
        return mTitle;
    }

    private String mEid;
    public MeetingInfoData setEid(String eid){
        mEid = eid;
        return this;
    }
    public String getEid(){
        return mEid;
    }

    /**
     * createType and meetingType are plain ints with no constants or checks in this class. Both
     * start at 0, so a fresh instance and one explicitly set to 0 look the same to getters.
     */
    private int mCreateType;
    public MeetingInfoData setCreateType(int createType){
        mCreateType = createType;
        return this;
    }
    public int getCreateType(){
        return mCreateType;
    }

    private int mMeetingType;
    public MeetingInfoData setMeetingType(int meetingType){
        mMeetingType = meetingType;
        return this;
    }
    public int getMeetingType(){
        return mMeetingType;
    }

    /**
     * Boolean getters here use the get prefix, as in getIsRemoteControl, so callers look each flag
     * up by that name. Every boolean starts false in the no-argument constructor except allowShare
     * and allowRecord, which start true.
     */
    private boolean mIsRemoteControl;
    public MeetingInfoData setIsRemoteControl(boolean isRemoteControl){
        mIsRemoteControl = isRemoteControl;
        return this;
    }
    public boolean getIsRemoteControl(){
        return mIsRemoteControl;
    }

    private boolean mOnlyAuthUserCanJoin;
    public MeetingInfoData setOnlyAuthUserCanJoin(boolean onlyAuthUserCanJoin){
        mOnlyAuthUserCanJoin = onlyAuthUserCanJoin;
        return this;
    }
    public boolean getOnlyAuthUserCanJoin(){
        return mOnlyAuthUserCanJoin;
    }

    /**
     * Each flag setter stores its argument independently. No flag here is derived from or checked
     * against another, so any pairing between them is up to callers.
     */
    private boolean mAllowJoinBeforeHost;
    public MeetingInfoData setAllowJoinBeforeHost(boolean allowJoinBeforeHost){
        mAllowJoinBeforeHost = allowJoinBeforeHost;
        return this;
    }
    public boolean getAllowJoinBeforeHost(){
        return mAllowJoinBeforeHost;
    }

    private boolean mPracticeSession;
    public MeetingInfoData setPracticeSession(boolean practiceSession){
        mPracticeSession = practiceSession;
        return this;
    }
    public boolean getPracticeSession(){
        return mPracticeSession;
    }

    private boolean mAutoLiveStream;
    public MeetingInfoData setAutoLiveStream(boolean autoLiveStream){
        mAutoLiveStream = autoLiveStream;
        return this;
    }
    public boolean getAutoLiveStream(){
        return mAutoLiveStream;
    }

    private boolean mAutoRecording;
    public MeetingInfoData setAutoRecording(boolean autoRecording){
        mAutoRecording = autoRecording;
        return this;
    }
    public boolean getAutoRecording(){
        return mAutoRecording;
    }

    private boolean mAskToUnmuteEnabled;
    public MeetingInfoData setAskToUnmuteEnabled(boolean askToUnmuteEnabled){
        mAskToUnmuteEnabled = askToUnmuteEnabled;
        return this;
    }
    public boolean getAskToUnmuteEnabled(){
        return mAskToUnmuteEnabled;
    }

    private boolean mAskToUnmuteVideoEnabled;
    public MeetingInfoData setAskToUnmuteVideoEnabled(boolean askToUnmuteVideoEnabled){
        mAskToUnmuteVideoEnabled = askToUnmuteVideoEnabled;
        return this;
    }
    public boolean getAskToUnmuteVideoEnabled(){
        return mAskToUnmuteVideoEnabled;
    }

    private boolean mAllowLiveStream;
    public MeetingInfoData setAllowLiveStream(boolean allowLiveStream){
        mAllowLiveStream = allowLiveStream;
        return this;
    }
    public boolean getAllowLiveStream(){
        return mAllowLiveStream;
    }

    private boolean mYoutubeLiveStreamDisabled;
    public MeetingInfoData setYoutubeLiveStreamDisabled(boolean youtubeLiveStreamDisabled){
        mYoutubeLiveStreamDisabled = youtubeLiveStreamDisabled;
        return this;
    }
    public boolean getYoutubeLiveStreamDisabled(){
        return mYoutubeLiveStreamDisabled;
    }

    /**
     * Stored independently of autoRecording, allowLocalRecord and allowRecord; setting one never
     * changes the others.
     */
    private boolean mConsentToRecord;
    public MeetingInfoData setConsentToRecord(boolean consentToRecord){
        mConsentToRecord = consentToRecord;
        return this;
    }
    public boolean getConsentToRecord(){
        return mConsentToRecord;
    }

    private boolean mAllowLocalRecord;
    public MeetingInfoData setAllowLocalRecord(boolean allowLocalRecord){
        mAllowLocalRecord = allowLocalRecord;
        return this;
    }
    public boolean getAllowLocalRecord(){
        return mAllowLocalRecord;
    }

    private boolean mMobileShareDisabled;
    public MeetingInfoData setMobileShareDisabled(boolean mobileShareDisabled){
        mMobileShareDisabled = mobileShareDisabled;
        return this;
    }
    public boolean getMobileShareDisabled(){
        return mMobileShareDisabled;
    }

    private boolean mAudienceHideNonVideoEnabled;
    public MeetingInfoData setAudienceHideNonVideoEnabled(boolean audienceHideNonVideoEnabled){
        mAudienceHideNonVideoEnabled = audienceHideNonVideoEnabled;
        return this;
    }
    public boolean getAudienceHideNonVideoEnabled(){
        return mAudienceHideNonVideoEnabled;
    }

    private boolean mLiveCaptionEnabled;
    public MeetingInfoData setLiveCaptionEnabled(boolean liveCaptionEnabled){
        mLiveCaptionEnabled = liveCaptionEnabled;
        return this;
    }
    public boolean getLiveCaptionEnabled(){
        return mLiveCaptionEnabled;
    }

    private boolean mAsrServiceAvailable;
    public MeetingInfoData setAsrServiceAvailable(boolean asrServiceAvailable){
        mAsrServiceAvailable = asrServiceAvailable;
        return this;
    }
    public boolean getAsrServiceAvailable(){
        return mAsrServiceAvailable;
    }

    private boolean mAiFaceEnabled;
    public MeetingInfoData setAiFaceEnabled(boolean aiFaceEnabled){
        mAiFaceEnabled = aiFaceEnabled;
        return this;
    }
    public boolean getAiFaceEnabled(){
        return mAiFaceEnabled;
    }

    private boolean mIsSupportFeedback;
    public MeetingInfoData setIsSupportFeedback(boolean isSupportFeedback){
        mIsSupportFeedback = isSupportFeedback;
        return this;
    }
    public boolean getIsSupportFeedback(){
        return mIsSupportFeedback;
    }

    private boolean mPremiseRecordEnabled;
    public MeetingInfoData setPremiseRecordEnabled(boolean premiseRecordEnabled){
        mPremiseRecordEnabled = premiseRecordEnabled;
        return this;
    }
    public boolean getPremiseRecordEnabled(){
        return mPremiseRecordEnabled;
    }

    private boolean mShareMode;
    public MeetingInfoData setShareMode(boolean shareMode){
        mShareMode = shareMode;
        return this;
    }
    public boolean getShareMode(){
        return mShareMode;
    }

    /**
     * Like every boolean in this class, this flag has no side effects when set. Only the getter
     * and toString read it here.
     */
    private boolean mMultiStreamEnabled;
    public MeetingInfoData setMultiStreamEnabled(boolean multiStreamEnabled){
        mMultiStreamEnabled = multiStreamEnabled;
        return this;
    }
    public boolean getMultiStreamEnabled(){
        return mMultiStreamEnabled;
    }

    private boolean mInterpretationEnabled;
    public MeetingInfoData setInterpretationEnabled(boolean interpretationEnabled){
        mInterpretationEnabled = interpretationEnabled;
        return this;
    }
    public boolean getInterpretationEnabled(){
        return mInterpretationEnabled;
    }

    private boolean mInteractCooperationEnabled;
    public MeetingInfoData setInteractCooperationEnabled(boolean interactCooperationEnabled){
        mInteractCooperationEnabled = interactCooperationEnabled;
        return this;
    }
    public boolean getInteractCooperationEnabled(){
        return mInteractCooperationEnabled;
    }

    private boolean mAllowBackupRecord;
    public MeetingInfoData setAllowBackupRecord(boolean allowBackupRecord){
        mAllowBackupRecord = allowBackupRecord;
        return this;
    }
    public boolean getAllowBackupRecord(){
        return mAllowBackupRecord;
    }

    private boolean mPremiseBackupRecordEnabled;
    public MeetingInfoData setPremiseBackupRecordEnabled(boolean premiseBackupRecordEnabled){
        mPremiseBackupRecordEnabled = premiseBackupRecordEnabled;
        return this;
    }
    public boolean getPremiseBackupRecordEnabled(){
        return mPremiseBackupRecordEnabled;
    }

    /**
     * Starts at -1 in the no-argument constructor, not 0, as does smLevel. A test for 0 therefore
     * does not tell whether it was set. The setter and the full constructor take any int.
     */
    private int mInteractCooperationMode;
    public MeetingInfoData setInteractCooperationMode(int interactCooperationMode){
        mInteractCooperationMode = interactCooperationMode;
        return this;
    }
    public int getInteractCooperationMode(){
        return mInteractCooperationMode;
    }

    /**
     * startTime, beginTime and endTime are longs with no unit or ordering enforced here, and all
     * start at 0. Each setter stores its value on its own, so endTime can be set earlier than
     * beginTime without complaint.
     */
    private long mStartTime;
    public MeetingInfoData setStartTime(long startTime){
        mStartTime = startTime;
        return this;
    }
    public long getStartTime(){
        return mStartTime;
    }

    private long mBeginTime;
    public MeetingInfoData setBeginTime(long beginTime){
        mBeginTime = beginTime;
        return this;
    }
    public long getBeginTime(){
        return mBeginTime;
    }

    private long mEndTime;
    public MeetingInfoData setEndTime(long endTime){
        mEndTime = endTime;
        return this;
    }
    public long getEndTime(){
        return mEndTime;
    }

    /**
     * Starts false and is not linked to the password field; the two are set and read separately.
     */
    private boolean mHostKeyEnabled;
    public MeetingInfoData setHostKeyEnabled(boolean hostKeyEnabled){
        mHostKeyEnabled = hostKeyEnabled;
        return this;
    }
    public boolean getHostKeyEnabled(){
        return mHostKeyEnabled;
    }

    /**
     * The no-argument constructor sets all 64 bits of this field, which as a signed long is -1. A
     * fresh instance therefore returns -1 from getSessionId, not 0 like the time fields.
     */
    private long mSessionId;
    public MeetingInfoData setSessionId(long sessionId){
        mSessionId = sessionId;
        return this;
    }
    public long getSessionId(){
        return mSessionId;
    }

    private boolean mOnPremiseTranscriptEnabled;
    public MeetingInfoData setOnPremiseTranscriptEnabled(boolean onPremiseTranscriptEnabled){
        mOnPremiseTranscriptEnabled = onPremiseTranscriptEnabled;
        return this;
    }
    public boolean getOnPremiseTranscriptEnabled(){
        return mOnPremiseTranscriptEnabled;
    }

    /**
     * Starts as an empty string from the no-argument constructor. The setter and the full
     * constructor can store null.
     */
    private String mMultiActiveRegion;
    public MeetingInfoData setMultiActiveRegion(String multiActiveRegion){
        mMultiActiveRegion = multiActiveRegion;
        return this;
    }
    public String getMultiActiveRegion(){
        return mMultiActiveRegion;
    }

    /**
     * Starts at -1, like interactCooperationMode, rather than the 0 used by the other int fields.
     * The setter accepts any int.
     */
    private int mSmLevel;
    public MeetingInfoData setSmLevel(int smLevel){
        mSmLevel = smLevel;
        return this;
    }
    public int getSmLevel(){
        return mSmLevel;
    }

    /**
     * allowShare and allowRecord are the only booleans that start true. Code that relies on the
     * no-argument constructor gets them enabled until it calls the setter with false.
     */
    private boolean mAllowShare;
    public MeetingInfoData setAllowShare(boolean allowShare){
        mAllowShare = allowShare;
        return this;
    }
    public boolean getAllowShare(){
        return mAllowShare;
    }

    private boolean mAllowRecord;
    public MeetingInfoData setAllowRecord(boolean allowRecord){
        mAllowRecord = allowRecord;
        return this;
    }
    public boolean getAllowRecord(){
        return mAllowRecord;
    }

    /**
     * Starts false in the no-argument constructor. It is not tied to the two count fields below.
     */
    private boolean mBoEnable;
    public MeetingInfoData setBoEnable(boolean boEnable){
        mBoEnable = boEnable;
        return this;
    }
    public boolean getBoEnable(){
        return mBoEnable;
    }

    /**
     * maxBoUsersCount and maxBoItemsCount start at 0 and are stored independently of boEnable and
     * of each other. A count can be set while boEnable is false, and negative values are accepted.
     */
    private int mMaxBoUsersCount;
    public MeetingInfoData setMaxBoUsersCount(int maxBoUsersCount){
        mMaxBoUsersCount = maxBoUsersCount;
        return this;
    }
    public int getMaxBoUsersCount(){
        return mMaxBoUsersCount;
    }

    private int mMaxBoItemsCount;
    public MeetingInfoData setMaxBoItemsCount(int maxBoItemsCount){
        mMaxBoItemsCount = maxBoItemsCount;
        return this;
    }
    public int getMaxBoItemsCount(){
        return mMaxBoItemsCount;
    }

    /**
     * Gives every field a defined starting value: empty strings rather than null, a new
     * OrganizerInfo, false for most flags, and 0 for most numbers. The exceptions are -1 for
     * interactCooperationMode and smLevel, all bits set for sessionId, and true for allowShare and
     * allowRecord.
     */
    public MeetingInfoData(){
        mMeetingId = "";
        mMeetingNumber = "";
        mPassword = "";
        mEnterpriseId = "";
        mJoinUrl = "";
        mWebinarSurveyLink = "";
        mPlanId = "";
        mVmrId = "";
        mSequence = 0;
        // Creates a fresh OrganizerInfo per instance, so two instances built this way never share
        // an organizer object unless a setter later makes them.
        mOrganizer = new OrganizerInfo();
        mTitle = "";
        mEid = "";
        mCreateType = 0;
        mMeetingType = 0;
        mIsRemoteControl = false;
        mOnlyAuthUserCanJoin = false;
        mAllowJoinBeforeHost = false;
        mPracticeSession = false;
        mAutoLiveStream = false;
        mAutoRecording = false;
        mAskToUnmuteEnabled = false;
        mAskToUnmuteVideoEnabled = false;
        mAllowLiveStream = false;
        mYoutubeLiveStreamDisabled = false;
        mConsentToRecord = false;
        mAllowLocalRecord = false;
        mMobileShareDisabled = false;
        mAudienceHideNonVideoEnabled = false;
        mLiveCaptionEnabled = false;
        mAsrServiceAvailable = false;
        mAiFaceEnabled = false;
        mIsSupportFeedback = false;
        mPremiseRecordEnabled = false;
        mShareMode = false;
        mMultiStreamEnabled = false;
        mInterpretationEnabled = false;
        mInteractCooperationEnabled = false;
        mAllowBackupRecord = false;
        mPremiseBackupRecordEnabled = false;
        // Starts at -1 rather than 0; see the field's comment.
        mInteractCooperationMode = -1;
        mStartTime = 0;
        mBeginTime = 0;
        mEndTime = 0;
        mHostKeyEnabled = false;
        // The trailing lowercase l makes this a long literal. Without it the hex value would not
        // fit an int and would not compile. All bits set is -1L.
        mSessionId = 0xFFFFFFFFFFFFFFFFl;
        mOnPremiseTranscriptEnabled = false;
        mMultiActiveRegion = "";
        mSmLevel = -1;
        // Unlike every other boolean, allowShare and allowRecord start true.
        mAllowShare = true;
        mAllowRecord = true;
        mBoEnable = false;
        mMaxBoUsersCount = 0;
        mMaxBoItemsCount = 0;
    }

    /**
     * Assigns each of the 53 arguments to the field of the same name, in declaration order, with
     * no null or range checks. The argument order must match exactly. Twenty-five booleans run
     * back to back, from isRemoteControl to premiseBackupRecordEnabled, so the compiler cannot
     * catch two neighbouring flags passed in the wrong order.
     */
    public MeetingInfoData(String meetingId, String meetingNumber, String password, String enterpriseId, String joinUrl, String webinarSurveyLink, String planId, String vmrId, int sequence, OrganizerInfo organizer, String title, String eid, int createType, int meetingType, boolean isRemoteControl, boolean onlyAuthUserCanJoin, boolean allowJoinBeforeHost, boolean practiceSession, boolean autoLiveStream, boolean autoRecording, boolean askToUnmuteEnabled, boolean askToUnmuteVideoEnabled, boolean allowLiveStream, boolean youtubeLiveStreamDisabled, boolean consentToRecord, boolean allowLocalRecord, boolean mobileShareDisabled, boolean audienceHideNonVideoEnabled, boolean liveCaptionEnabled, boolean asrServiceAvailable, boolean aiFaceEnabled, boolean isSupportFeedback, boolean premiseRecordEnabled, boolean shareMode, boolean multiStreamEnabled, boolean interpretationEnabled, boolean interactCooperationEnabled, boolean allowBackupRecord, boolean premiseBackupRecordEnabled, int interactCooperationMode, long startTime, long beginTime, long endTime, boolean hostKeyEnabled, long sessionId, boolean onPremiseTranscriptEnabled, String multiActiveRegion, int smLevel, boolean allowShare, boolean allowRecord, boolean boEnable, int maxBoUsersCount, int maxBoItemsCount){
        mMeetingId = meetingId;
        mMeetingNumber = meetingNumber;
        mPassword = password;
        mEnterpriseId = enterpriseId;
        mJoinUrl = joinUrl;
        mWebinarSurveyLink = webinarSurveyLink;
        mPlanId = planId;
        mVmrId = vmrId;
        mSequence = sequence;
        // The organizer is stored as given. Passing null here leaves getOrganizer returning null,
        // which the no-argument constructor never does.
        mOrganizer = organizer;
        mTitle = title;
        mEid = eid;
        mCreateType = createType;
        mMeetingType = meetingType;
        mIsRemoteControl = isRemoteControl;
        mOnlyAuthUserCanJoin = onlyAuthUserCanJoin;
        mAllowJoinBeforeHost = allowJoinBeforeHost;
        mPracticeSession = practiceSession;
        mAutoLiveStream = autoLiveStream;
        mAutoRecording = autoRecording;
        mAskToUnmuteEnabled = askToUnmuteEnabled;
        mAskToUnmuteVideoEnabled = askToUnmuteVideoEnabled;
        mAllowLiveStream = allowLiveStream;
        mYoutubeLiveStreamDisabled = youtubeLiveStreamDisabled;
        mConsentToRecord = consentToRecord;
        mAllowLocalRecord = allowLocalRecord;
        mMobileShareDisabled = mobileShareDisabled;
        mAudienceHideNonVideoEnabled = audienceHideNonVideoEnabled;
        mLiveCaptionEnabled = liveCaptionEnabled;
        mAsrServiceAvailable = asrServiceAvailable;
        mAiFaceEnabled = aiFaceEnabled;
        mIsSupportFeedback = isSupportFeedback;
        mPremiseRecordEnabled = premiseRecordEnabled;
        mShareMode = shareMode;
        mMultiStreamEnabled = multiStreamEnabled;
        mInterpretationEnabled = interpretationEnabled;
        mInteractCooperationEnabled = interactCooperationEnabled;
        mAllowBackupRecord = allowBackupRecord;
        mPremiseBackupRecordEnabled = premiseBackupRecordEnabled;
        mInteractCooperationMode = interactCooperationMode;
        mStartTime = startTime;
        mBeginTime = beginTime;
        mEndTime = endTime;
        mHostKeyEnabled = hostKeyEnabled;
        // sessionId is taken as given, so the all-bits-set value the no-argument constructor uses
        // appears only if the caller passes -1.
        mSessionId = sessionId;
        mOnPremiseTranscriptEnabled = onPremiseTranscriptEnabled;
        mMultiActiveRegion = multiActiveRegion;
        mSmLevel = smLevel;
        mAllowShare = allowShare;
        mAllowRecord = allowRecord;
        mBoEnable = boEnable;
        mMaxBoUsersCount = maxBoUsersCount;
        mMaxBoItemsCount = maxBoItemsCount;
    }

    /**
     * Builds name=value pairs in field order, using each field name without its m prefix. Strings
     * and the organizer go through string concatenation, so a null field prints as null, and the
     * organizer contributes whatever its own toString returns.
     */
    @Override
    public String toString() {
        // For an instance from the no-argument constructor, the output begins
        // MeetingInfoData{meetingId=,meetingNumber=, with nothing after the equals sign for empty
        // strings. It includes sessionId=-1, interactCooperationMode=-1 and smLevel=-1, and ends
        // with maxBoItemsCount=0,}.
        return "MeetingInfoData{" +
                "meetingId=" + mMeetingId +
                ",meetingNumber=" + mMeetingNumber +
                ",password=" + mPassword +
                ",enterpriseId=" + mEnterpriseId +
                ",joinUrl=" + mJoinUrl +
                ",webinarSurveyLink=" + mWebinarSurveyLink +
                ",planId=" + mPlanId +
                ",vmrId=" + mVmrId +
                ",sequence=" + mSequence +
                ",organizer=" + mOrganizer +
                ",title=" + mTitle +
                ",eid=" + mEid +
                ",createType=" + mCreateType +
                ",meetingType=" + mMeetingType +
                ",isRemoteControl=" + mIsRemoteControl +
                ",onlyAuthUserCanJoin=" + mOnlyAuthUserCanJoin +
                ",allowJoinBeforeHost=" + mAllowJoinBeforeHost +
                ",practiceSession=" + mPracticeSession +
                ",autoLiveStream=" + mAutoLiveStream +
                ",autoRecording=" + mAutoRecording +
                ",askToUnmuteEnabled=" + mAskToUnmuteEnabled +
                ",askToUnmuteVideoEnabled=" + mAskToUnmuteVideoEnabled +
                ",allowLiveStream=" + mAllowLiveStream +
                ",youtubeLiveStreamDisabled=" + mYoutubeLiveStreamDisabled +
                ",consentToRecord=" + mConsentToRecord +
                ",allowLocalRecord=" + mAllowLocalRecord +
                ",mobileShareDisabled=" + mMobileShareDisabled +
                ",audienceHideNonVideoEnabled=" + mAudienceHideNonVideoEnabled +
                ",liveCaptionEnabled=" + mLiveCaptionEnabled +
                ",asrServiceAvailable=" + mAsrServiceAvailable +
                ",aiFaceEnabled=" + mAiFaceEnabled +
                ",isSupportFeedback=" + mIsSupportFeedback +
                ",premiseRecordEnabled=" + mPremiseRecordEnabled +
                ",shareMode=" + mShareMode +
                ",multiStreamEnabled=" + mMultiStreamEnabled +
                ",interpretationEnabled=" + mInterpretationEnabled +
                ",interactCooperationEnabled=" + mInteractCooperationEnabled +
                ",allowBackupRecord=" + mAllowBackupRecord +
                ",premiseBackupRecordEnabled=" + mPremiseBackupRecordEnabled +
                ",interactCooperationMode=" + mInteractCooperationMode +
                ",startTime=" + mStartTime +
                ",beginTime=" + mBeginTime +
                ",endTime=" + mEndTime +
                ",hostKeyEnabled=" + mHostKeyEnabled +
                ",sessionId=" + mSessionId +
                ",onPremiseTranscriptEnabled=" + mOnPremiseTranscriptEnabled +
                ",multiActiveRegion=" + mMultiActiveRegion +
                ",smLevel=" + mSmLevel +
                ",allowShare=" + mAllowShare +
                ",allowRecord=" + mAllowRecord +
                ",boEnable=" + mBoEnable +
                ",maxBoUsersCount=" + mMaxBoUsersCount +
                ",maxBoItemsCount=" + mMaxBoItemsCount +
                ",}";

    }
}
