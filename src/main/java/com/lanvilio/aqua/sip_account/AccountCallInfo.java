/*
 * Describes one call on a SIP account as a mutable value object. It holds the appearance index and
 * state, the active time and the peer's identity fields, plus the platform types of both ends, the
 * media call type, the direction and an audio recording flag. A nested AccountCallInfoParams holds
 * the dialog-level details. Every setter stores its argument and returns this, so updates can be
 * chained. toString renders all fields, the nested object included, for logging.
 */
package com.lanvilio.aqua.sip_account;

public  final class AccountCallInfo {

    private  int mAppearanceIndex ;

    private  int mAppearanceState ;

    private  long mActiveTime ;

    private  String mEnterprise ;

    private  String mNumber ;

    private  String mDisplayName ;

    private  int mPlatformType ;

    private  String mDeviceName ;

    private  int mPeerPlatformType ;

    private  String mInstanceId ;

    private  String mDisplaySubjectId ;

    /**
     * AccountCallInfoParams has its own mPeerIsSenior; the two are separate fields, and no setter
     * here updates the other.
     */
    private  boolean mPeerIsSenior ;

    private  int mMediaCallType ;

    /**
     * The default constructor fills this with a fresh AccountCallInfoParams, but the full
     * constructor and the setter keep whatever reference they get, null included. The getter hands
     * out that same object, so edits made through it change this call's info.
     */
    private  AccountCallInfoParams mAccountCallInfoParams ;

    private  boolean mIsAudioRecording ;

    private  int mCallDirection ;

    /**
     * Strings start empty and numbers zero, so a new instance reads and prints without null
     * fields.
     */
    public AccountCallInfo() {
        mAppearanceIndex = 0;
        mAppearanceState = 0;
        mActiveTime = 0;
        mEnterprise = "";
        mNumber = "";
        mDisplayName = "";
        mPlatformType = 0;
        mDeviceName = "";
        mPeerPlatformType = 0;
        mInstanceId = "";
        mDisplaySubjectId = "";
        mPeerIsSenior = false;
        mMediaCallType = 0;
        mAccountCallInfoParams = new AccountCallInfoParams();
        mIsAudioRecording = false;
        mCallDirection = 0;
    }

    /**
     * Takes all sixteen fields in declaration order; neighbouring parameters of the same type,
     * such as the String or int ones, can be swapped without a compile error.
     */
    public AccountCallInfo(int appearanceIndex,int appearanceState,long activeTime,String enterprise,String number,String displayName,int platformType,String deviceName,int peerPlatformType,String instanceId,String displaySubjectId,boolean peerIsSenior,int mediaCallType,AccountCallInfoParams accountCallInfoParams,boolean isAudioRecording,int callDirection) {
        mAppearanceIndex = appearanceIndex;
        mAppearanceState = appearanceState;
        mActiveTime = activeTime;
        mEnterprise = enterprise;
        mNumber = number;
        mDisplayName = displayName;
        mPlatformType = platformType;
        mDeviceName = deviceName;
        mPeerPlatformType = peerPlatformType;
        mInstanceId = instanceId;
        mDisplaySubjectId = displaySubjectId;
        mPeerIsSenior = peerIsSenior;
        mMediaCallType = mediaCallType;
        mAccountCallInfoParams = accountCallInfoParams;
        mIsAudioRecording = isAudioRecording;
        mCallDirection = callDirection;
    }

    /**
     * Renders the nested params through their own toString, so AccountCallInfoParams{...} appears
     * inline; a null params reference prints as "null" through string concatenation.
     */
    public String toString(){
        StringBuilder builder =new StringBuilder();
        builder.append("AccountCallInfo{");
        builder.append("appearanceIndex=" + mAppearanceIndex + ",");
        builder.append("appearanceState=" + mAppearanceState + ",");
        builder.append("activeTime=" + mActiveTime + ",");
        builder.append("enterprise=" + mEnterprise + ",");
        builder.append("number=" + mNumber + ",");
        builder.append("displayName=" + mDisplayName + ",");
        builder.append("platformType=" + mPlatformType + ",");
        builder.append("deviceName=" + mDeviceName + ",");
        builder.append("peerPlatformType=" + mPeerPlatformType + ",");
        builder.append("instanceId=" + mInstanceId + ",");
        builder.append("displaySubjectId=" + mDisplaySubjectId + ",");
        builder.append("peerIsSenior=" + mPeerIsSenior + ",");
        builder.append("mediaCallType=" + mMediaCallType + ",");
        builder.append("accountCallInfoParams=" + mAccountCallInfoParams + ",");
        builder.append("isAudioRecording=" + mIsAudioRecording + ",");
        builder.append("callDirection=" + mCallDirection + ",");
        builder.append("}");
        return builder.toString();

    }


    public int getAppearanceIndex() {
        return mAppearanceIndex;
    }

    public AccountCallInfo setAppearanceIndex(int appearanceIndex) {
        mAppearanceIndex = appearanceIndex;
        return this;
    }

    public int getAppearanceState() {
        return mAppearanceState;
    }

    public AccountCallInfo setAppearanceState(int appearanceState) {
        mAppearanceState = appearanceState;
        return this;
    }

    public long getActiveTime() {
        return mActiveTime;
    }

    public AccountCallInfo setActiveTime(long activeTime) {
        mActiveTime = activeTime;
        return this;
    }

    public String getEnterprise() {
        return mEnterprise;
    }

    public AccountCallInfo setEnterprise(String enterprise) {
        mEnterprise = enterprise;
        return this;
    }

    public String getNumber() {
        return mNumber;
    }

    public AccountCallInfo setNumber(String number) {
        mNumber = number;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public AccountCallInfo setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    public int getPlatformType() {
        return mPlatformType;
    }

    public AccountCallInfo setPlatformType(int platformType) {
        mPlatformType = platformType;
        return this;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public AccountCallInfo setDeviceName(String deviceName) {
        mDeviceName = deviceName;
        return this;
    }

    public int getPeerPlatformType() {
        return mPeerPlatformType;
    }

    public AccountCallInfo setPeerPlatformType(int peerPlatformType) {
        mPeerPlatformType = peerPlatformType;
        return this;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public AccountCallInfo setInstanceId(String instanceId) {
        mInstanceId = instanceId;
        return this;
    }

    public String getDisplaySubjectId() {
        return mDisplaySubjectId;
    }

    public AccountCallInfo setDisplaySubjectId(String displaySubjectId) {
        mDisplaySubjectId = displaySubjectId;
        return this;
    }

    /**
     * Reads only this class's flag; getAccountCallInfoParams().getPeerIsSenior() may return a
     * different value.
     */
    public  boolean getPeerIsSenior() {
        return mPeerIsSenior;
    }

    public AccountCallInfo setPeerIsSenior(boolean peerIsSenior) {
        mPeerIsSenior = peerIsSenior;
        return this;
    }

    public int getMediaCallType() {
        return mMediaCallType;
    }

    public AccountCallInfo setMediaCallType(int mediaCallType) {
        mMediaCallType = mediaCallType;
        return this;
    }

    public AccountCallInfoParams getAccountCallInfoParams() {
        return mAccountCallInfoParams;
    }

    public AccountCallInfo setAccountCallInfoParams(AccountCallInfoParams accountCallInfoParams) {
        mAccountCallInfoParams = accountCallInfoParams;
        return this;
    }

    public  boolean getIsAudioRecording() {
        return mIsAudioRecording;
    }

    public AccountCallInfo setIsAudioRecording(boolean isAudioRecording) {
        mIsAudioRecording = isAudioRecording;
        return this;
    }

    public int getCallDirection() {
        return mCallDirection;
    }

    public AccountCallInfo setCallDirection(int callDirection) {
        mCallDirection = callDirection;
        return this;
    }

}
