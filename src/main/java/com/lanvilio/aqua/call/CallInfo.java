/*
 * Holds the state of one call as a mutable set of fields: integer codes, capability and hold
 * flags, peer and routing strings, a start timestamp, nested user and account objects and a map of
 * headers. Values come in through the all-field constructor or the setters and go out through the
 * matching getters or toString. Each setter returns this same instance, so setters can be chained.
 * No method checks, converts or copies anything: object and map arguments are stored and handed
 * back as the same references, so a caller that mutates them afterwards also changes this
 * CallInfo. No method is synchronized, so nothing here guards against access from several threads
 * at once.
 */
package com.lanvilio.aqua.call;

import com.lanvilio.aqua.phone_common.DivUserInfo;
import com.lanvilio.aqua.phone_common.UserData;

import java.util.HashMap;

/**
 * Declared final, so no subclass can add fields or change the return-this behaviour of the
 * setters.
 */
public final class CallInfo {
    /**
     * Starts at -1, while every other int field starts at 0. setTalkId stores any value, so -1
     * remains only until a caller sets one.
     */
    private int mTalkId = -1;
    private int mCallDirection = 0;
    private int mType = 0;
    private int mTransferState = 0;
    /**
     * Defaults to CallMode.Software, which is the constant 0. The field is a plain int, so it can
     * hold values other than Software (0) and Phone (1).
     */
    private int mCallMode = CallMode.Software;
    private int mAudioRecordStatus = 0;
    private boolean mSupportAudio = false;
    private boolean mSupportVideo = false;
    private boolean mSupportShare = false;
    private boolean mSupportAudioRecord = false;
    private boolean mSupportAutoAudioRecord = false;
    private boolean mSupportAnnotation = false;
    private boolean mAudioEncrypted = false;
    private boolean mVideoEncrypted = false;
    /**
     * The three hold flags are set independently, and no method here keeps mLocalHoldCache in step
     * with mLocalHold.
     */
    private boolean mLocalHold = false;
    private boolean mRemoteHold = false;
    private boolean mLocalHoldCache = false;
    /**
     * String fields start as empty strings rather than null, so a default-built instance prints
     * without any "null" text. The constructor and setters accept null, after which the matching
     * getter returns null.
     */
    private String mNumber = "";
    private String mPeerSubjectId = "";
    private boolean mPeerIsSenior = false;
    private String mServer = "";
    private String mInviteUri = "";
    private String mRemoteFullUri = "";
    private String mDisplayName = "";
    private String mUserAgent = "";
    private String mReferTo = "";
    private String mRedirectContact = "";
    /**
     * Stored as a raw long with no unit conversion or range check, and 0 until set.
     */
    private long mStartTimestamp = 0;
    private boolean mShareCoop = false;
    /**
     * Each default-built CallInfo creates its own DivUserInfo and two separate UserData objects,
     * so two default instances never share them. The full constructor and the setters replace them
     * with the caller's references.
     */
    private DivUserInfo mDivUserInfo = new DivUserInfo();
    private UserData mReferToUserInfo = new UserData();
    private UserData mCallUserInfo = new UserData();
    /**
     * Both volumes are plain ints with no range check; a value such as -5 or 1000 is stored and
     * returned as given.
     */
    private int mPhoneVolume = 0;
    private int mAssociateVolume = 0;
    /**
     * mPhoneInvite and mSoftwareInvite are separate flags, and no method here prevents both from
     * being true at once.
     */
    private boolean mPhoneInvite = false;
    private boolean mSoftwareInvite = false;
    private boolean mIsMeeting = false;
    /**
     * mInviteType and mAplInviteType are distinct ints that both default to 0; setting one leaves
     * the other unchanged.
     */
    private int mInviteType = 0;
    private boolean mSwitchTalk = false;
    private boolean mCtiMute = false;
    /**
     * The only boolean field that defaults to true; every other flag starts false.
     */
    private boolean mVideoCapture = true;
    private int mPhoneVersion = 0;
    private int mAudioOccupancy = 0;
    private int mAplInviteType = 0;
    private String mMeta = "";
    private String mRemoteTag = "";
    private String mLocalTag = "";
    /**
     * Created empty for each instance. The constructor and setHeaders swap in the caller's map
     * itself, and getHeaders hands out that same map, so an entry put through either side is seen
     * by both.
     */
    private HashMap<String, String> mHeaders = new HashMap<String, String>();
    /**
     * Uses the fully qualified sip_account AccountInfo. mCallAccountInfo below uses the simple
     * name AccountInfo, which has no import and so resolves to the class of that name in this
     * package. The two fields therefore hold different types.
     */
    private com.lanvilio.aqua.sip_account.AccountInfo mAccountInfo = new com.lanvilio.aqua.sip_account.AccountInfo();
    private AccountInfo mCallAccountInfo = new AccountInfo();
    private boolean mSupportUpdateMeeting = false;
    private int mPeerUserRoleType = 0;
    private int mSelfUserRoleType = 0;

    /**
     * Leaves every field at its declared default: talkId -1, call mode Software, empty strings,
     * false flags except videoCapture, and fresh nested objects and header map.
     */
    public CallInfo() {
    }

    /**
     * Assigns all 53 parameters straight to their fields, in the same order as the fields are
     * declared, without null checks or copies. Many neighbouring parameters share a type, so
     * swapping two of them, such as localHold and remoteHold, still compiles.
     */
    public CallInfo(int talkId,
                    int callDirection,
                    int type,
                    int transferState,
                    int callMode,
                    int audioRecordStatus,
                    boolean supportAudio,
                    boolean supportVideo,
                    boolean supportShare,
                    boolean supportAudioRecord,
                    boolean supportAutoAudioRecord,
                    boolean supportAnnotation,
                    boolean audioEncrypted,
                    boolean videoEncrypted,
                    boolean localHold,
                    boolean remoteHold,
                    boolean localHoldCache,
                    String number,
                    String peerSubjectId,
                    boolean peerIsSenior,
                    String server,
                    String inviteUri,
                    String remoteFullUri,
                    String displayName,
                    String userAgent,
                    String referTo,
                    String redirectContact,
                    long startTimestamp,
                    boolean shareCoop,
                    DivUserInfo divUserInfo,
                    UserData referToUserInfo,
                    UserData callUserInfo,
                    int phoneVolume,
                    int associateVolume,
                    boolean phoneInvite,
                    boolean softwareInvite,
                    boolean isMeeting,
                    int inviteType,
                    boolean switchTalk,
                    boolean ctiMute,
                    boolean videoCapture,
                    int phoneVersion,
                    int audioOccupancy,
                    int aplInviteType,
                    String meta,
                    String remoteTag,
                    String localTag,
                    HashMap<String, String> headers,
                    com.lanvilio.aqua.sip_account.AccountInfo accountInfo,
                    AccountInfo callAccountInfo,
                    boolean supportUpdateMeeting,
                    int peerUserRoleType,
                    int selfUserRoleType) {
        mTalkId = talkId;
        mCallDirection = callDirection;
        mType = type;
        mTransferState = transferState;
        mCallMode = callMode;
        mAudioRecordStatus = audioRecordStatus;
        mSupportAudio = supportAudio;
        mSupportVideo = supportVideo;
        mSupportShare = supportShare;
        mSupportAudioRecord = supportAudioRecord;
        mSupportAutoAudioRecord = supportAutoAudioRecord;
        mSupportAnnotation = supportAnnotation;
        mAudioEncrypted = audioEncrypted;
        mVideoEncrypted = videoEncrypted;
        mLocalHold = localHold;
        mRemoteHold = remoteHold;
        mLocalHoldCache = localHoldCache;
        mNumber = number;
        mPeerSubjectId = peerSubjectId;
        mPeerIsSenior = peerIsSenior;
        mServer = server;
        mInviteUri = inviteUri;
        mRemoteFullUri = remoteFullUri;
        mDisplayName = displayName;
        mUserAgent = userAgent;
        mReferTo = referTo;
        mRedirectContact = redirectContact;
        mStartTimestamp = startTimestamp;
        mShareCoop = shareCoop;
        mDivUserInfo = divUserInfo;
        mReferToUserInfo = referToUserInfo;
        mCallUserInfo = callUserInfo;
        mPhoneVolume = phoneVolume;
        mAssociateVolume = associateVolume;
        mPhoneInvite = phoneInvite;
        mSoftwareInvite = softwareInvite;
        mIsMeeting = isMeeting;
        mInviteType = inviteType;
        mSwitchTalk = switchTalk;
        mCtiMute = ctiMute;
        mVideoCapture = videoCapture;
        mPhoneVersion = phoneVersion;
        mAudioOccupancy = audioOccupancy;
        mAplInviteType = aplInviteType;
        mMeta = meta;
        mRemoteTag = remoteTag;
        mLocalTag = localTag;
        mHeaders = headers;
        mAccountInfo = accountInfo;
        mCallAccountInfo = callAccountInfo;
        mSupportUpdateMeeting = supportUpdateMeeting;
        mPeerUserRoleType = peerUserRoleType;
        mSelfUserRoleType = selfUserRoleType;
    }

    /**
     * Builds a name=value list of every field in declaration order, with a comma after each entry.
     * A default instance yields "CallInfo{talkId=-1,callDirection=0," at the start and
     * "selfUserRoleType=0,}" at the end. Nested objects and the header map appear through their
     * own toString, and null references print as null.
     */
    @Override
    public String toString() {
        return "CallInfo{" + "talkId=" + mTalkId + "," + "callDirection=" + mCallDirection + "," + "type=" + mType + "," + "transferState=" + mTransferState + "," + "callMode=" + mCallMode + "," + "audioRecordStatus=" + mAudioRecordStatus + "," + "supportAudio=" + mSupportAudio + "," + "supportVideo=" + mSupportVideo + "," + "supportShare=" + mSupportShare + "," + "supportAudioRecord=" + mSupportAudioRecord + "," + "supportAutoAudioRecord=" + mSupportAutoAudioRecord + "," + "supportAnnotation=" + mSupportAnnotation + "," + "audioEncrypted=" + mAudioEncrypted + "," + "videoEncrypted=" + mVideoEncrypted + "," + "localHold=" + mLocalHold + "," + "remoteHold=" + mRemoteHold + "," + "localHoldCache=" + mLocalHoldCache + "," + "number=" + mNumber + "," + "peerSubjectId=" + mPeerSubjectId + "," + "peerIsSenior=" + mPeerIsSenior + "," + "server=" + mServer + "," + "inviteUri=" + mInviteUri + "," + "remoteFullUri=" + mRemoteFullUri + "," + "displayName=" + mDisplayName + "," + "userAgent=" + mUserAgent + "," + "referTo=" + mReferTo + "," + "redirectContact=" + mRedirectContact + "," + "startTimestamp=" + mStartTimestamp + "," + "shareCoop=" + mShareCoop + "," + "divUserInfo=" + mDivUserInfo + "," + "referToUserInfo=" + mReferToUserInfo + "," + "callUserInfo=" + mCallUserInfo + "," + "phoneVolume=" + mPhoneVolume + "," + "associateVolume=" + mAssociateVolume + "," + "phoneInvite=" + mPhoneInvite + "," + "softwareInvite=" + mSoftwareInvite + "," + "isMeeting=" + mIsMeeting + "," + "inviteType=" + mInviteType + "," + "switchTalk=" + mSwitchTalk + "," + "ctiMute=" + mCtiMute + "," + "videoCapture=" + mVideoCapture + "," + "phoneVersion=" + mPhoneVersion + "," + "audioOccupancy=" + mAudioOccupancy + "," + "aplInviteType=" + mAplInviteType + "," + "meta=" + mMeta + "," + "remoteTag=" + mRemoteTag + "," + "localTag=" + mLocalTag + "," + "headers=" + mHeaders + "," + "accountInfo=" + mAccountInfo + "," + "callAccountInfo=" + mCallAccountInfo + "," + "supportUpdateMeeting=" + mSupportUpdateMeeting + "," + "peerUserRoleType=" + mPeerUserRoleType + "," + "selfUserRoleType=" + mSelfUserRoleType + "," + "}";
    }

    public int getTalkId() {
        return mTalkId;
    }

    /**
     * Every setter returns this, so new CallInfo().setTalkId(5).setCallMode(CallMode.Phone) yields
     * one object with talkId 5 and callMode 1.
     */
    public CallInfo setTalkId(int val) {
        mTalkId = val;
        return this;
    }

    public int getCallDirection() {
        return mCallDirection;
    }

    public CallInfo setCallDirection(int val) {
        mCallDirection = val;
        return this;
    }

    public int getType() {
        return mType;
    }

    public CallInfo setType(int val) {
        mType = val;
        return this;
    }

    public int getTransferState() {
        return mTransferState;
    }

    public CallInfo setTransferState(int val) {
        mTransferState = val;
        return this;
    }

    public int getCallMode() {
        return mCallMode;
    }

    /**
     * No check limits val to the CallMode constants; setCallMode(2) succeeds, and getCallMode then
     * returns 2.
     */
    public CallInfo setCallMode(int val) {
        mCallMode = val;
        return this;
    }

    public int getAudioRecordStatus() {
        return mAudioRecordStatus;
    }

    public CallInfo setAudioRecordStatus(int val) {
        mAudioRecordStatus = val;
        return this;
    }

    public boolean getSupportAudio() {
        return mSupportAudio;
    }

    public CallInfo setSupportAudio(boolean val) {
        mSupportAudio = val;
        return this;
    }

    public boolean getSupportVideo() {
        return mSupportVideo;
    }

    public CallInfo setSupportVideo(boolean val) {
        mSupportVideo = val;
        return this;
    }

    public boolean getSupportShare() {
        return mSupportShare;
    }

    public CallInfo setSupportShare(boolean val) {
        mSupportShare = val;
        return this;
    }

    public boolean getSupportAudioRecord() {
        return mSupportAudioRecord;
    }

    public CallInfo setSupportAudioRecord(boolean val) {
        mSupportAudioRecord = val;
        return this;
    }

    public boolean getSupportAutoAudioRecord() {
        return mSupportAutoAudioRecord;
    }

    public CallInfo setSupportAutoAudioRecord(boolean val) {
        mSupportAutoAudioRecord = val;
        return this;
    }

    public boolean getSupportAnnotation() {
        return mSupportAnnotation;
    }

    public CallInfo setSupportAnnotation(boolean val) {
        mSupportAnnotation = val;
        return this;
    }

    public boolean getAudioEncrypted() {
        return mAudioEncrypted;
    }

    public CallInfo setAudioEncrypted(boolean val) {
        mAudioEncrypted = val;
        return this;
    }

    public boolean getVideoEncrypted() {
        return mVideoEncrypted;
    }

    public CallInfo setVideoEncrypted(boolean val) {
        mVideoEncrypted = val;
        return this;
    }

    public boolean getLocalHold() {
        return mLocalHold;
    }

    /**
     * Changes only mLocalHold; mLocalHoldCache keeps its old value until setLocalHoldCache is
     * called.
     */
    public CallInfo setLocalHold(boolean val) {
        mLocalHold = val;
        return this;
    }

    public boolean getRemoteHold() {
        return mRemoteHold;
    }

    public CallInfo setRemoteHold(boolean val) {
        mRemoteHold = val;
        return this;
    }

    public boolean getLocalHoldCache() {
        return mLocalHoldCache;
    }

    public CallInfo setLocalHoldCache(boolean val) {
        mLocalHoldCache = val;
        return this;
    }

    public String getNumber() {
        return mNumber;
    }

    /**
     * Stores val exactly as given, including null or untrimmed text, and getNumber returns that
     * same reference.
     */
    public CallInfo setNumber(String val) {
        mNumber = val;
        return this;
    }

    public String getPeerSubjectId() {
        return mPeerSubjectId;
    }

    public CallInfo setPeerSubjectId(String val) {
        mPeerSubjectId = val;
        return this;
    }

    public boolean getPeerIsSenior() {
        return mPeerIsSenior;
    }

    public CallInfo setPeerIsSenior(boolean val) {
        mPeerIsSenior = val;
        return this;
    }

    public String getServer() {
        return mServer;
    }

    public CallInfo setServer(String val) {
        mServer = val;
        return this;
    }

    public String getInviteUri() {
        return mInviteUri;
    }

    public CallInfo setInviteUri(String val) {
        mInviteUri = val;
        return this;
    }

    public String getRemoteFullUri() {
        return mRemoteFullUri;
    }

    public CallInfo setRemoteFullUri(String val) {
        mRemoteFullUri = val;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public CallInfo setDisplayName(String val) {
        mDisplayName = val;
        return this;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public CallInfo setUserAgent(String val) {
        mUserAgent = val;
        return this;
    }

    public String getReferTo() {
        return mReferTo;
    }

    public CallInfo setReferTo(String val) {
        mReferTo = val;
        return this;
    }

    public String getRedirectContact() {
        return mRedirectContact;
    }

    public CallInfo setRedirectContact(String val) {
        mRedirectContact = val;
        return this;
    }

    public long getStartTimestamp() {
        return mStartTimestamp;
    }

    public CallInfo setStartTimestamp(long val) {
        mStartTimestamp = val;
        return this;
    }

    public boolean getShareCoop() {
        return mShareCoop;
    }

    public CallInfo setShareCoop(boolean val) {
        mShareCoop = val;
        return this;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this CallInfo without any
     * setter call.
     */
    public DivUserInfo getDivUserInfo() {
        return mDivUserInfo;
    }

    /**
     * A null argument is stored as is; getDivUserInfo then returns null and toString prints
     * divUserInfo=null.
     */
    public CallInfo setDivUserInfo(DivUserInfo val) {
        mDivUserInfo = val;
        return this;
    }

    public UserData getReferToUserInfo() {
        return mReferToUserInfo;
    }

    public CallInfo setReferToUserInfo(UserData val) {
        mReferToUserInfo = val;
        return this;
    }

    public UserData getCallUserInfo() {
        return mCallUserInfo;
    }

    /**
     * Replaces the reference only; the previous UserData object is not modified.
     */
    public CallInfo setCallUserInfo(UserData val) {
        mCallUserInfo = val;
        return this;
    }

    public int getPhoneVolume() {
        return mPhoneVolume;
    }

    public CallInfo setPhoneVolume(int val) {
        mPhoneVolume = val;
        return this;
    }

    public int getAssociateVolume() {
        return mAssociateVolume;
    }

    public CallInfo setAssociateVolume(int val) {
        mAssociateVolume = val;
        return this;
    }

    public boolean getPhoneInvite() {
        return mPhoneInvite;
    }

    public CallInfo setPhoneInvite(boolean val) {
        mPhoneInvite = val;
        return this;
    }

    public boolean getSoftwareInvite() {
        return mSoftwareInvite;
    }

    public CallInfo setSoftwareInvite(boolean val) {
        mSoftwareInvite = val;
        return this;
    }

    public boolean getIsMeeting() {
        return mIsMeeting;
    }

    public CallInfo setIsMeeting(boolean val) {
        mIsMeeting = val;
        return this;
    }

    public int getInviteType() {
        return mInviteType;
    }

    public CallInfo setInviteType(int val) {
        mInviteType = val;
        return this;
    }

    public boolean getSwitchTalk() {
        return mSwitchTalk;
    }

    public CallInfo setSwitchTalk(boolean val) {
        mSwitchTalk = val;
        return this;
    }

    public boolean getCtiMute() {
        return mCtiMute;
    }

    public CallInfo setCtiMute(boolean val) {
        mCtiMute = val;
        return this;
    }

    /**
     * Returns true for a default-built instance, the only boolean getter here that does so.
     */
    public boolean getVideoCapture() {
        return mVideoCapture;
    }

    public CallInfo setVideoCapture(boolean val) {
        mVideoCapture = val;
        return this;
    }

    public int getPhoneVersion() {
        return mPhoneVersion;
    }

    public CallInfo setPhoneVersion(int val) {
        mPhoneVersion = val;
        return this;
    }

    public int getAudioOccupancy() {
        return mAudioOccupancy;
    }

    public CallInfo setAudioOccupancy(int val) {
        mAudioOccupancy = val;
        return this;
    }

    public int getAplInviteType() {
        return mAplInviteType;
    }

    public CallInfo setAplInviteType(int val) {
        mAplInviteType = val;
        return this;
    }

    public String getMeta() {
        return mMeta;
    }

    public CallInfo setMeta(String val) {
        mMeta = val;
        return this;
    }

    public String getRemoteTag() {
        return mRemoteTag;
    }

    public CallInfo setRemoteTag(String val) {
        mRemoteTag = val;
        return this;
    }

    public String getLocalTag() {
        return mLocalTag;
    }

    public CallInfo setLocalTag(String val) {
        mLocalTag = val;
        return this;
    }

    /**
     * Returns the live map, not a copy, so getHeaders().put("k", "v") adds the entry to this
     * call's headers. The map is a HashMap, so iteration order is not the insertion order.
     */
    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    /**
     * Keeps the caller's map instance, so later changes the caller makes to it show up here. A
     * null argument makes getHeaders return null.
     */
    public CallInfo setHeaders(HashMap<String, String> val) {
        mHeaders = val;
        return this;
    }

    /**
     * Returns the sip_account AccountInfo, a different type from the one returned by
     * getCallAccountInfo.
     */
    public com.lanvilio.aqua.sip_account.AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public CallInfo setAccountInfo(com.lanvilio.aqua.sip_account.AccountInfo val) {
        mAccountInfo = val;
        return this;
    }

    /**
     * Returns the AccountInfo from this package, not the sip_account one held by getAccountInfo.
     */
    public AccountInfo getCallAccountInfo() {
        return mCallAccountInfo;
    }

    public CallInfo setCallAccountInfo(AccountInfo val) {
        mCallAccountInfo = val;
        return this;
    }

    public boolean getSupportUpdateMeeting() {
        return mSupportUpdateMeeting;
    }

    public CallInfo setSupportUpdateMeeting(boolean val) {
        mSupportUpdateMeeting = val;
        return this;
    }

    public int getPeerUserRoleType() {
        return mPeerUserRoleType;
    }

    /**
     * The peer and self role types are separate ints, and nothing here relates one to the other.
     */
    public CallInfo setPeerUserRoleType(int val) {
        mPeerUserRoleType = val;
        return this;
    }

    public int getSelfUserRoleType() {
        return mSelfUserRoleType;
    }

    /**
     * selfUserRoleType is the last field in the declarations, the constructor and toString. A
     * field added after it needs its own constructor parameter, assignment, toString entry and
     * getter/setter pair to keep them all consistent.
     */
    public CallInfo setSelfUserRoleType(int val) {
        mSelfUserRoleType = val;
        return this;
    }

}
