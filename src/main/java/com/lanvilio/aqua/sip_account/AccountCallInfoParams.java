/*
 * Holds the dialog-level details of one account call as a mutable value object: appearance URI,
 * call ID, local and remote tags, peer subject ID, a peer seniority flag and the local number.
 * AccountCallInfo owns one instance of it, and each setter here stores its value and returns this
 * for chaining.
 */
package com.lanvilio.aqua.sip_account;

public  final class AccountCallInfoParams {

    private  String mAppearanceUri ;

    private  String mCallId ;

    private  String mLocalTag ;

    private  String mRemoteTag ;

    private  String mPeerSubjectId ;

    /**
     * This flag is separate from AccountCallInfo's mPeerIsSenior; setting one leaves the other
     * unchanged.
     */
    private  boolean mPeerIsSenior ;

    private  String mLocalNumber ;

    /**
     * All strings start empty rather than null, so the getters and toString see no null on a fresh
     * instance.
     */
    public AccountCallInfoParams() {
        mAppearanceUri = "";
        mCallId = "";
        mLocalTag = "";
        mRemoteTag = "";
        mPeerSubjectId = "";
        mPeerIsSenior = false;
        mLocalNumber = "";
    }

    /**
     * The six String parameters are positional, so swapping localTag and remoteTag, for example,
     * compiles and stores the values in the wrong fields.
     */
    public AccountCallInfoParams(String appearanceUri,String callId,String localTag,String remoteTag,String peerSubjectId,boolean peerIsSenior,String localNumber) {
        mAppearanceUri = appearanceUri;
        mCallId = callId;
        mLocalTag = localTag;
        mRemoteTag = remoteTag;
        mPeerSubjectId = peerSubjectId;
        mPeerIsSenior = peerIsSenior;
        mLocalNumber = localNumber;
    }

    /**
     * Produces AccountCallInfoParams{appearanceUri=...,callId=...,...,localNumber=...,}, which
     * appears nested inside the output when an AccountCallInfo is printed.
     */
    public String toString(){
        StringBuilder builder =new StringBuilder();
        builder.append("AccountCallInfoParams{");
        builder.append("appearanceUri=" + mAppearanceUri + ",");
        builder.append("callId=" + mCallId + ",");
        builder.append("localTag=" + mLocalTag + ",");
        builder.append("remoteTag=" + mRemoteTag + ",");
        builder.append("peerSubjectId=" + mPeerSubjectId + ",");
        builder.append("peerIsSenior=" + mPeerIsSenior + ",");
        builder.append("localNumber=" + mLocalNumber + ",");
        builder.append("}");
        return builder.toString();

    }


    public String getAppearanceUri() {
        return mAppearanceUri;
    }

    public AccountCallInfoParams setAppearanceUri(String appearanceUri) {
        mAppearanceUri = appearanceUri;
        return this;
    }

    public String getCallId() {
        return mCallId;
    }

    public AccountCallInfoParams setCallId(String callId) {
        mCallId = callId;
        return this;
    }

    public String getLocalTag() {
        return mLocalTag;
    }

    public AccountCallInfoParams setLocalTag(String localTag) {
        mLocalTag = localTag;
        return this;
    }

    public String getRemoteTag() {
        return mRemoteTag;
    }

    public AccountCallInfoParams setRemoteTag(String remoteTag) {
        mRemoteTag = remoteTag;
        return this;
    }

    public String getPeerSubjectId() {
        return mPeerSubjectId;
    }

    public AccountCallInfoParams setPeerSubjectId(String peerSubjectId) {
        mPeerSubjectId = peerSubjectId;
        return this;
    }

    public  boolean getPeerIsSenior() {
        return mPeerIsSenior;
    }

    public AccountCallInfoParams setPeerIsSenior(boolean peerIsSenior) {
        mPeerIsSenior = peerIsSenior;
        return this;
    }

    public String getLocalNumber() {
        return mLocalNumber;
    }

    public AccountCallInfoParams setLocalNumber(String localNumber) {
        mLocalNumber = localNumber;
        return this;
    }

}
