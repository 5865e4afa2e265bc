/*
 * Holds one meeting member's identity and media state as plain fields with a getter and setter
 * each; nothing reacts when they change. Strings start as empty text and flags as false, so a
 * fresh instance has an empty name and number and every flag off, while the contact entry stays
 * null until set. Equality looks only at the user id and the video-send flag, and there are two
 * text forms, a full one and a short one.
 */
package com.lanvilio.service.phone.layout.model;

import com.lanvilio.ylcontact.datamode.ContactEntity;

public class PhoneMemberInfo {

    /**
     * Text fields default to an empty string, so their getters return non-null unless a setter was
     * given null.
     */
    private String mDisplayTextPinyin = "";
    private String mDisplayNumber = "";
    /**
     * Starts false explicitly; the other flags below get the same false by Java's default.
     */
    private boolean mAllowTalk = false;
    private boolean mShareReceiving;
    private boolean mShareSending;
    private boolean mAudioSendOn;
    private boolean mAudioRecvOn;
    private boolean mAudioDeviceOn;
    private boolean mVideoSendOn;
    private boolean mVideoRecvOn;
    private boolean mVideoDeviceOn;
    private boolean mIsBlocked;
    private String mDisplayName = "";
    /**
     * Join time and the timestamp below are raw longs; no unit or clock is fixed here.
     */
    private long mJoinTime;
    private String mSubjectId = "";
    /**
     * Compared in equals, together with mVideoSendOn.
     */
    private int mUserId;
    private boolean isInterpreter;
    /**
     * Read and written only through its own getter and setter; nothing here ties it to mUserId.
     */
    private int mParentUserId;

    private long mTimestamp;
    /**
     * Null until setContactInfo is called, so getContactInfo callers must expect null.
     */
    private ContactEntity mContactInfo;
    private String activeLanguage = "";
    /** 是否具有批注权限     true ：有；          false：无 */
    private boolean mAnnotationEnable;

    public int getParentUserId() {
        return mParentUserId;
    }

    public void setParentUserId(int parentUserId) {
        mParentUserId = parentUserId;
    }

    public boolean isInterpreter() {
        return isInterpreter;
    }

    public void setInterpreter(boolean interpreter) {
        isInterpreter = interpreter;
    }

    public String getActiveLanguage() {
        return activeLanguage;
    }

    public void setActiveLanguage(String activeLanguage) {
        this.activeLanguage = activeLanguage;
    }

    /**
     * Reads mAnnotationEnable; the getter and setter names differ from the field name.
     */
    public boolean getShareAnnotationEnable() {
        return mAnnotationEnable;
    }

    public void setShareAnnotationEnable(boolean annotationEnable) {
        mAnnotationEnable = annotationEnable;
    }

    public boolean isBlocked() {
        return mIsBlocked;
    }

    public void setBlocked(boolean blocked) {
        mIsBlocked = blocked;
    }

    /**
     * Returns mAllowTalk, which stays false until setAllowTalk(true).
     */
    public boolean getIsAllowTalk() {
        return mAllowTalk;
    }

    public void setAllowTalk(boolean allowTalk) {
        mAllowTalk = allowTalk;
    }

    public void setShareReceiving(boolean shareReceivingOn) {
        mShareReceiving = shareReceivingOn;
    }

    public void setShareSending(boolean shareSendingOn) {
        mShareSending = shareSendingOn;
    }

    public boolean getAudioSendOn() {
        return mAudioSendOn;
    }

    public void setAudioSendOn(boolean audioSendOn) {
        mAudioSendOn = audioSendOn;
    }

    public boolean getAudioRecvOn() {
        return mAudioRecvOn;
    }

    public void setAudioRecvOn(boolean audioRecvOn) {
        mAudioRecvOn = audioRecvOn;
    }

    public boolean getVideoSendOn() {
        return mVideoSendOn;
    }

    public void setVideoSendOn(boolean videoSendOn) {
        mVideoSendOn = videoSendOn;
    }

    public boolean getVideoRecvOn() {
        return mVideoRecvOn;
    }

    public void setVideoRecvOn(boolean videoRecvOn) {
        mVideoRecvOn = videoRecvOn;
    }


    public String getDisplayNumber() {
        return mDisplayNumber;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public boolean getShareReceiving() {
        return mShareReceiving;
    }
    public boolean getShareSending() {
        return mShareSending;
    }
    public void setUserId(int userID) {
        mUserId = userID;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setJoinTime(long joinTime) {
        mJoinTime = joinTime;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    public void setDisplayNumber(String mDisplayNumber) {
        this.mDisplayNumber = mDisplayNumber;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public String getDisplayTextPinyin() {
        return mDisplayTextPinyin;
    }

    public void setDisplayTextPinyin(String mDisplayTextPinyin) {
        this.mDisplayTextPinyin = mDisplayTextPinyin;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    public boolean getAudioDeviceOn() {
            return mAudioDeviceOn;
        }

    public void setAudioDeviceOn(boolean audioDeviceOn) {
        mAudioDeviceOn = audioDeviceOn;
    }

    public boolean getVideoDeviceOn() {
        return mVideoDeviceOn;
    }

    public void setVideoDeviceOn(boolean videoDeviceOn) {
        mVideoDeviceOn = videoDeviceOn;
    }

    /**
     * Named TimeStamp but writes mTimestamp, which getTimestamp returns.
     */
    public void setTimeStamp(long timeStamp) {
        mTimestamp = timeStamp;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public ContactEntity getContactInfo() {
        return mContactInfo;
    }

    public void setContactInfo(ContactEntity contactInfo) {
        mContactInfo = contactInfo;
    }

    /**
     * Lists every field under the label MeetingMemberInfo, including the contact entry through its
     * own toString.
     */
    @Override
    public String toString() {
        return "MeetingMemberInfo{" +
                "mDisplayTextPinyin='" + mDisplayTextPinyin + '\'' +
                ", mDisplayNumber='" + mDisplayNumber + '\'' +
                ", mAllowTalk=" + mAllowTalk +
                ", mShareReceiving=" + mShareReceiving +
                ", mShareSending=" + mShareSending +
                ", mAudioSendOn=" + mAudioSendOn +
                ", mAudioRecvOn=" + mAudioRecvOn +
                ", mAudioDeviceOn=" + mAudioDeviceOn +
                ", mVideoSendOn=" + mVideoSendOn +
                ", mVideoRecvOn=" + mVideoRecvOn +
                ", mVideoDeviceOn=" + mVideoDeviceOn +
                ", mIsBlocked=" + mIsBlocked +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mJoinTime=" + mJoinTime +
                ", mSubjectId='" + mSubjectId + '\'' +
                ", mUserId=" + mUserId +
                ", mTimestamp=" + mTimestamp +
                ", mContactInfo=" + mContactInfo +
                ", isInterpreter=" + isInterpreter +
                ", activeLanguage='" + activeLanguage + '\'' +
                ", mParentUserId=" + mParentUserId +
                ", mAnnotationEnable=" + mAnnotationEnable +
                '}';
    }

    /**
     * Short form with only name, user id, join time and video-send flag. A fresh instance given
     * user id 3 prints {mDisplayName='', mUserId=3, mJoinTime=0, mVideoSendOn=false}.
     */
    public String toSimpleString(){
        return "{" +
                "mDisplayName='" + mDisplayName + '\'' +
                ", mUserId=" + mUserId +
                ", mJoinTime=" + mJoinTime +
                ", mVideoSendOn=" + mVideoSendOn +
                '}';
    }

    /**
     * Equal when it is the same object, or exactly the same class with equal mUserId and
     * mVideoSendOn; names, audio and share state are ignored. So the same user with video toggled
     * compares unequal, while a renamed copy compares equal. A subclass instance never equals a
     * plain PhoneMemberInfo.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PhoneMemberInfo phoneMicInfo = (PhoneMemberInfo) obj;
        if(mVideoSendOn != phoneMicInfo.mVideoSendOn) {
            return false;
        }
        if(mUserId != phoneMicInfo.mUserId) {
            return false;
        }
        return true;
    }
}
