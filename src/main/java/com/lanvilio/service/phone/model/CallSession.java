/*
 * Mutable model of one SIP call session: identity, direction, media flags, call state, hold,
 * domains, video stream sub ids, transfer and diversion info, meeting, audio occupancy, role types
 * and recording. Most members are plain accessors. A few derive values: isEnableVideo reports
 * false while audio pick is set, getLocalDomain maps null or empty to "", getProtocal returns a
 * constant, and the static isBusy sorts CallState values into busy and not busy. toString prints
 * every instance field except incomingTime.
 */
package com.lanvilio.service.phone.model;

import android.text.TextUtils;

import com.lanvilio.account.SipAccountInfo;

public class CallSession implements com.lanvilio.ylservice.model.IModel {
    private String number;
    private String displayName;
    private String userAgent;
    private String subjId;
    private long timeCreate;

    private boolean encrypted;
    private boolean incoming;
    private long incomingTime;
    private boolean enableVideo;
    private boolean enableAudio;
    private boolean enableShare;

    /**
     * Starts as UNKNOWN rather than null, so isBusy and comparisons work before the first
     * setState; only setState(null) can make it null.
     */
    private CallState state = CallState.UNKNOWN;

    private int finishReasonCode;

    private boolean isHoldByRemote;
    private boolean isHoldByLocal;
    /**
     * When true, it masks enableVideo in isEnableVideo without clearing it, so resetting it to
     * false restores the earlier video flag.
     */
    private boolean isAudioPick = false;

    //本地域名
    private String localDomain;

    //远端域名
    private String remoteDomain = "";

    /**
     * 表示本地采集。
     */
    public static final int VID_AVC_LOCAL = -1;

    /**
     * 表示远端视频。
     */
    public static final int VID_AVC_REMOTE_OUTGING = 0;

    /**
     * The defaults -1 and 0 equal VID_AVC_LOCAL and VID_AVC_REMOTE_OUTGING, so a fresh session
     * points at the local capture and the remote video ids.
     */
    private int localSubId = -1;
    private int remoteSubId = 0;

    private String remoteUserAgent;

    private TransferUserInfo transferUserInfo;

    private DivUserInfo divUserInfo;

    /**
     * Kept apart from state; setting it does not change the CallState.
     */
    private boolean isDisconnected = false;

    public boolean isMediaBroken() {
        return isMediaBroken;
    }

    public void setMediaBroken(boolean mediaBroken) {
        isMediaBroken = mediaBroken;
    }

    /**
     * Declared after its accessors, which Java allows; defaults to false.
     */
    private boolean isMediaBroken = false;

    public TransferState getTransferState() {
        return transferState;
    }

    public void setTransferState(TransferState transferState) {
        this.transferState = transferState;
    }

    /**
     * Has no default, unlike state, so getTransferState returns null until a value is set.
     */
    private TransferState transferState;
    private String uri;

    // video source
    private boolean videoCapture = false;

    public boolean isMeeting() {
        return isMeeting;
    }

    public void setMeeting(boolean meeting) {
        this.isMeeting = meeting;
    }

    private boolean isMeeting = false;

    public boolean isSupportUpdateMeeting() {
        return isSupportUpdateMeeting;
    }

    public void setSupportUpdateMeeting(boolean supportUpdateMeeting) {
        this.isSupportUpdateMeeting = supportUpdateMeeting;
    }

    private boolean isSupportUpdateMeeting = false;

    public int getAudioOccupyType() {
        return audioOccupyType;
    }

    public void setAudioOccupyType(int audioOccupyType) {
        this.audioOccupyType = audioOccupyType;
    }

    /**
     * Defaults to AudioOccupyType.NONE (0). The annotation has source retention and does not mark
     * the setter, so any int is accepted unchecked.
     */
    private int audioOccupyType = AudioOccupyType.NONE;

    /**
     * Both role types default to 0; this class gives the values no meaning.
     */
    private int mPeerUserRoleType = 0;
    private int mSelfUserRoleType = 0;

    /**
     * Defaults to true, so recording counts as supported until a caller turns it off.
     */
    private boolean supportAudioRecord = true;

    private SipAccountInfo accountInfo;

    /**
     * Defaults to 0; the other values are set only by callers.
     */
    private int recordingStatus = 0;

    private boolean mIsReceivingShare;

    public SipAccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(SipAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public int getSelfUserRoleType() {
        return mSelfUserRoleType;
    }

    public void setSelfUserRoleType(int selfUserRoleType) {
        this.mSelfUserRoleType = selfUserRoleType;
    }

    public int getPeerUserRoleType() {
        return mPeerUserRoleType;
    }

    public void setPeerUserRoleType(int peerUserRoleType) {
        this.mPeerUserRoleType = peerUserRoleType;
    }

    public boolean isReceivingShare() {
        return mIsReceivingShare;
    }

    public void setReceivingShare(boolean mIsReceivingShare) {
        this.mIsReceivingShare = mIsReceivingShare;
    }

    public String getSubjId() {
        return subjId;
    }

    public void setSubjId(String subjId) {
        this.subjId = subjId;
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

    public boolean isIncoming() {
        return incoming;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public long getIncomingTime() {
        return incomingTime;
    }

    public void setIncomingTime(long incomingTime) {
        this.incomingTime = incomingTime;
    }

    /**
     * Returns false whenever isAudioPick is true, whatever enableVideo holds; e.g. enableVideo
     * true with isAudioPick true gives false.
     */
    public boolean isEnableVideo() {
        if (isAudioPick) {
            return false;
        }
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

    public boolean isEnableShare() {
        return enableShare;
    }

    public void setEnableShare(boolean enableShare) {
        this.enableShare = enableShare;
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

    /**
     * Returns "" when localDomain is null or empty, so callers can concatenate or compare without
     * a null check.
     */
    public String getLocalDomain() {
        return TextUtils.isEmpty(localDomain) ? "" : localDomain;
    }

    public void setLocalDomain(String localDomain) {
        this.localDomain = localDomain;
    }

    /**
     * Not normalised like getLocalDomain. It starts as "" but returns null if
     * setRemoteDomain(null) was called.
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
     * Static and field-free. It returns true only for CONNECTING, RINGBACK, TALKING, FINISHING and
     * RINGING; UNKNOWN, ANSWERING, FINISHED and null give false, e.g. isBusy(ANSWERING) is false
     * and isBusy(RINGING) is true.
     */
    public static boolean isBusy(CallState state) {
        if (state == CallState.CONNECTING ||
                state == CallState.RINGBACK ||
                state == CallState.TALKING ||
                state == CallState.FINISHING ||
                state == CallState.RINGING) {
            return true;
        }
        return false;
    }

    public String getRemoteUserAgent() {
        return remoteUserAgent;
    }

    public void setRemoteUserAgent(String remoteUserAgent) {
        this.remoteUserAgent = remoteUserAgent;
    }

    public TransferUserInfo getTransferUserInfo() {
        return transferUserInfo;
    }

    public void setTransferUserInfo(TransferUserInfo transferUserInfo) {
        this.transferUserInfo = transferUserInfo;
    }

    public DivUserInfo getDivUserInfo() {
        return divUserInfo;
    }

    public void setDivUserInfo(DivUserInfo divUserInfo) {
        this.divUserInfo = divUserInfo;
    }

    /**
     * Always "SIP"; it is not stored in a field, so toString does not show it.
     */
    public String getProtocal() {
        return "SIP";
    }

    public boolean isDisconnected() {
        return isDisconnected;
    }

    public void setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
    }

    public boolean isVideoCapture() {
        return videoCapture;
    }

    public void setVideoCapture(boolean videoCapture) {
        this.videoCapture = videoCapture;
    }

    public boolean isSupportAudioRecord() {
        return supportAudioRecord;
    }

    public void setSupportAudioRecord(boolean supportAudioRecord) {
        this.supportAudioRecord = supportAudioRecord;
    }

    public int getRecordingStatus() {
        return recordingStatus;
    }

    public void setRecordingStatus(int recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    /**
     * Prints the raw fields and not the getters. enableVideo appears without the audio-pick mask,
     * and localDomain may print as null where getLocalDomain would give "".
     */
    @Override
    public String toString() {
        return "CallSession{" +
                "number='" + number + '\'' +
                ", displayName='" + displayName + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", subjId='" + subjId + '\'' +
                ", timeCreate=" + timeCreate +
                ", encrypted=" + encrypted +
                ", incoming=" + incoming +
                ", enableVideo=" + enableVideo +
                ", enableAudio=" + enableAudio +
                ", enableShare=" + enableShare +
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
                ", transferUserInfo=" + transferUserInfo +
                ", divUserInfo=" + divUserInfo +
                ", isDisconnected=" + isDisconnected +
                ", isMediaBroken=" + isMediaBroken +
                ", videoCapture=" + videoCapture +
                ", transferState=" + transferState +
                ", isMeeting=" + isMeeting +
                ", isSupportUpdateMeeting=" + isSupportUpdateMeeting +
                ", audioOccupyType=" + audioOccupyType +
                ", mPeerUserRoleType=" + mPeerUserRoleType +
                ", mSelfUserRoleType=" + mSelfUserRoleType +
                ", supportAudioRecord=" + supportAudioRecord +
                ", accountInfo=" + accountInfo +
                ", recordingStatus=" + recordingStatus +
                ", mIsReceivingShare=" + mIsReceivingShare +
                '}';
    }
}
