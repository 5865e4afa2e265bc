/*
 * Models one call's state as a mutable bean: peer identity, creation time, encryption and
 * direction flags, enabled media, a state code with its finish reason, hold flags, and sub IDs and
 * domains. State codes are the int constants declared here, and the static isBusy sorts them into
 * in-call or not. Two getters derive their result instead of returning the field: isEnableVideo is
 * overridden by the audio-pick flag, and getLocalDomain never returns null.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.text.TextUtils;

import com.lanvilio.ylservice.model.IModel;

public class CallSession implements IModel {

    public static final int PROTOCOL_H323 = 0x01;
    public static final int PROTOCOL_SIP = 0x02;
    public static final int STATE_UNPLACED = 0x00;
    public static final int STATE_CONNECTING = 0x01;
    public static final int STATE_RINGBACK = 0x02;
    public static final int STATE_TALKING = 0x03;
    /**
     * Numbered 5 although declared before STATE_FINISHED (4), so the codes do not follow call-flow
     * order and should not be compared with < or >.
     */
    public static final int STATE_RINGING = 0x05;
    public static final int STATE_FINISHED = 0x04;
    public static final int STATE_UNKNOWN = -0x01;
    private String number;
    private String displayName;
    private String userAgent;
    private long timeCreate;//通话创建时间
    private boolean encrypted;//是否加密
    private boolean offer; // 是否被动
    private boolean enableAudio;
    private boolean enableVideo;
    /**
     * 若为已建呼，则值为STATE_CONNECTING，若为STATE_FINISHED，则再通过原因代码查询。
     */
    private int state = STATE_UNKNOWN;
    /**
     * Zero until setFinishReasonCode is called; nothing here ties it to the state value.
     */
    private int finishReasonCode;

    private boolean isHoldByRemote;
    private boolean isHoldByLocal;
    /**
     * Starts false, so video follows enableVideo until setAudioPick(true) is called.
     */
    private boolean isAudioPick = false;

    private int localSubId;
    private int remoteSubId;

    private String uri;
    private String localDomain;
    private String remoteDomain;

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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
     * Returns false while the audio-pick flag is set, regardless of enableVideo; for example,
     * enableVideo true with setAudioPick(true) gives false, and clearing the flag brings back true
     * without resetting enableVideo.
     */
    public boolean isEnableVideo() {
        if (isAudioPick) return false;
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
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

    public void setHoldByRemote(boolean holdByRemote) {
        isHoldByRemote = holdByRemote;
    }

    public boolean isHoldByLocal() {
        return isHoldByLocal;
    }

    public void setHoldByLocal(boolean holdByLocal) {
        isHoldByLocal = holdByLocal;
    }

    public boolean isAudioPick() {
        return isAudioPick;
    }

    public void setAudioPick(boolean audioPick) {
        isAudioPick = audioPick;
    }

    public String getLocalDomain() {
        // TextUtils.isEmpty treats null and a zero-length string alike, so callers get an empty
        // string instead of null and can concatenate or compare without a null check.
        if (TextUtils.isEmpty(localDomain)) return "";
        return localDomain;
    }

    public void setLocalDomain(String localDomain) {
        this.localDomain = localDomain;
    }

    /**
     * Unlike getLocalDomain, this returns the stored value as is, which may be null.
     */
    public String getRemoteDomain() {
        return remoteDomain;
    }

    public void setRemoteDomain(String remoteDomain) {
        this.remoteDomain = remoteDomain;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * 是否处于通话中的状态（呼出、回铃、通话、振铃）
     */
    public static boolean isBusy(int state) {
        // True only for CONNECTING, RINGBACK, TALKING and RINGING (1, 2, 3, 5); UNPLACED 0,
        // FINISHED 4 and UNKNOWN -1 give false, as does any other int, so isBusy(4) is false.
        return state == STATE_CONNECTING ||
                state == STATE_RINGBACK ||
                state == STATE_TALKING ||
                state == STATE_RINGING;
    }
}
