/*
 * A mutable bag of optional call-identification values: appearance URI, call id, local and remote
 * tags, number, subject id and a peer flag. CallFlipInfo carries one through setParams. Strings
 * start as null and the flag as false, and the setters neither check nor default anything.
 */
package com.lanvilio.sdk.entity.phone;

public class CallFlipInfoParam {
    private String mAppearanceUri;
    private String mCallId;
    private String mLocalTag;
    private String mRemoteTag;
    private String mNumber;
    private String mSubjectId;
    private boolean mPeerSenior;

    public String getAppearanceUri() {
        return mAppearanceUri;
    }

    public void setAppearanceUri(String appearanceUri) {
        this.mAppearanceUri = appearanceUri;
    }

    public String getCallId() {
        return mCallId;
    }

    public void setCallId(String callId) {
        this.mCallId = callId;
    }

    public String getLocalTag() {
        return mLocalTag;
    }

    public void setLocalTag(String localTag) {
        this.mLocalTag = localTag;
    }

    public String getRemoteTag() {
        return mRemoteTag;
    }

    public void setRemoteTag(String remoteTag) {
        this.mRemoteTag = remoteTag;
    }

    /**
     * Unlike CallFlipInfo.getNumber, this returns null when no number was set.
     */
    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    public boolean isPeerSenior() {
        return mPeerSenior;
    }

    public void setPeerSenior(boolean peerSenior) {
        this.mPeerSenior = peerSenior;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
    }
}
