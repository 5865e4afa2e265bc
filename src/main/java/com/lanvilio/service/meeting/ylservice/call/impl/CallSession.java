/*
 * Mutable record of one call's details: party identity, media flags, hold flags, domains, sub ids
 * and lifecycle state. Plain getters and setters hold the values, with three exceptions.
 * isEnableVideo is forced false while isAudioPick is set. getLocalDomain turns a null or empty
 * domain into "". getProtocal always reports "SIP". The static isBusy sorts CallState values into
 * busy and not busy, independent of any instance.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

import android.text.TextUtils;

import com.lanvilio.ylservice.model.IModel;

public class CallSession implements IModel {
    private String number;
    private String displayName;
    private String userAgent;
    private long timeCreate;
    private boolean encrypted;
    private boolean offer;
    private boolean enableVideo;
    private boolean enableAudio;
    /**
     * Starts at UNKNOWN rather than null, so isBusy(getState()) is false for a new session.
     */
    private CallState state = CallState.UNKNOWN;
    private int finishReasonCode;
    private boolean isHoldByRemote;
    private boolean isHoldByLocal;
    /**
     * When true, it overrides enableVideo in isEnableVideo without clearing it, so turning it off
     * again brings back the stored video flag.
     */
    private boolean isAudioPick = false;
    private String localDomain;
    /**
     * Defaults to "", unlike localDomain, but setRemoteDomain stores null as given, so
     * getRemoteDomain can still return null.
     */
    private String remoteDomain = "";
    private String uri;
    /**
     * Starts at -1 while remoteSubId starts at 0, so the two defaults differ.
     */
    private int localSubId = -1;
    private int remoteSubId = 0;
    private String remoteUserAgent;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public long getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(long timeCreate) {
        this.timeCreate = timeCreate;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isOffer() {
        return offer;
    }

    public void setOffer(boolean offer) {
        this.offer = offer;
    }

    /**
     * Example: enableVideo true and isAudioPick true gives false; after setAudioPick(false) the
     * same call gives true again.
     */
    public boolean isEnableVideo() {
        if (isAudioPick) {
            return false;
        }
        return enableVideo;
    }

    public void setEnableVideo(boolean enable) {
        this.enableVideo = enable;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(boolean enable) {
        this.enableAudio = enable;
    }

    public CallState getState() {
        return state;
    }

    public void setState(CallState state) {
        this.state = state;
    }

    public int getFinishReasonCode() {
        return finishReasonCode;
    }

    public void setFinishReasonCode(int finishReasonCode) {
        this.finishReasonCode = finishReasonCode;
    }

    public boolean isHoldByRemote() {
        return isHoldByRemote;
    }

    public void setHoldByRemote(boolean isHoldByRemote) {
        this.isHoldByRemote = isHoldByRemote;
    }

    public boolean isHoldByLocal() {
        return isHoldByLocal;
    }

    public void setHoldByLocal(boolean isHoldByLocal) {
        this.isHoldByLocal = isHoldByLocal;
    }

    public boolean isAudioPick() {
        return isAudioPick;
    }

    public void setAudioPick(boolean isAudioPick) {
        this.isAudioPick = isAudioPick;
    }

    public String getLocalDomain() {
        // TextUtils.isEmpty is true for both null and zero length, so callers never get null here,
        // even when nothing was ever set.
        if (TextUtils.isEmpty(localDomain)) {
            return "";
        }
        return localDomain;
    }

    public void setLocalDomain(String localDomain) {
        this.localDomain = localDomain;
    }

    public String getRemoteDomain() {
        return remoteDomain;
    }

    public void setRemoteDomain(String domain) {
        this.remoteDomain = domain;
    }

    /**
     * Constant, whatever uri or domains hold; there is no setter.
     */
    public String getProtocal() {
        return "SIP";
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getLocalSubId() {
        return localSubId;
    }

    public void setLocalSubId(int localSubId) {
        this.localSubId = localSubId;
    }

    public int getRemoteSubId() {
        return remoteSubId;
    }

    public void setRemoteSubId(int remoteSubId) {
        this.remoteSubId = remoteSubId;
    }

    /**
     * True for CONNECTING, RINGBACK, RINGING, TALKING and FINISHING. False for UNKNOWN, FINISHED
     * and null, since null equals none of the constants. FINISHING still counts as busy, so a call
     * that is tearing down blocks until it reaches FINISHED.
     */
    public static boolean isBusy(CallState callState) {
        return callState == CallState.CONNECTING
                || callState == CallState.RINGBACK
                || callState == CallState.TALKING
                || callState == CallState.FINISHING
                || callState == CallState.RINGING;
    }

    public String getRemoteUserAgent() {
        return remoteUserAgent;
    }

    public void setRemoteUserAgent(String remoteUserAgent) {
        this.remoteUserAgent = remoteUserAgent;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so enableVideo shows the stored flag even when isAudioPick makes
        // isEnableVideo return false, and an unset localDomain prints as null instead of "".
        return "CallSession{" +
                "number='" + number + '\'' +
                ", displayName='" + displayName + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", timeCreate=" + timeCreate +
                ", encrypted=" + encrypted +
                ", offer=" + offer +
                ", enableVideo=" + enableVideo +
                ", enableAudio=" + enableAudio +
                ", state=" + state +
                ", finishReasonCode=" + finishReasonCode +
                ", isHoldByRemote=" + isHoldByRemote +
                ", isHoldByLocal=" + isHoldByLocal +
                ", isAudioPick=" + isAudioPick +
                ", localDomain='" + localDomain + '\'' +
                ", remoteDomain='" + remoteDomain + '\'' +
                ", uri='" + uri + '\'' +
                ", localSubId=" + localSubId +
                ", remoteSubId=" + remoteSubId +
                ", remoteUserAgent='" + remoteUserAgent + '\'' +
                '}';
    }
}
