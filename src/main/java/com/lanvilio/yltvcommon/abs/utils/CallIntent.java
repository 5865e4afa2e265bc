/*
 * Carries every parameter needed to start or join a call or meeting inside an Android Intent,
 * storing each value as an extra under a fixed string key. Callers build one with the no-argument
 * constructor and a chain of setters, then send it. The receiver wraps the incoming Intent with
 * the copy constructor and reads the same values back through the matching getters. No value lives
 * in a field: all state is in the Intent's extras, so a getter sees only what a setter on this or
 * a copied Intent wrote. Each getter supplies its own default when its key is absent, and those
 * defaults differ from key to key. The call type stored under MU_TYPE selects one of the TYPE_
 * codes declared at the top.
 */
package com.lanvilio.yltvcommon.abs.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;

import java.util.ArrayList;
import java.util.List;

/**
 * The TYPE_ codes are plain ints stored under MU_TYPE; they are not contiguous or ordered, so code
 * should compare against the named constant rather than ranges of numbers.
 */
public class CallIntent extends Intent {
    /**
     * 正常呼叫
     */
    public static final int TYPE_DIAL = 0x0005;
    /**
     * 会议呼叫-立即召开的会议
     */
    public static final int TYPE_MEETING_NOW = 0x0001;
    /**
     * 会议呼叫-通过编号加入会议
     */
    public static final int TYPE_MEETING_JOIN_BY_NUMBER = 0x0002;
    /**
     * 会议呼叫-通过url加入会议
     */
    public static final int TYPE_MEETING_JOIN_BY_URL = 0x0003;


    /**
     * 通过会议持久码加入会议
     */
    public static final int TYPE_MEETING_JOIN_OFFLINE = 0x0004;

    /**
     * 来电
     */
    public static final int TYPE_INCOMING = 0x0006;

    /**
     * SIP重呼
     */
    public static final int TYPE_SIP_RECALL = 0x0007;

    /**
     * 会议升级-p2p之后进入会议
     */
    public static final int TYPE_MEETING_NOW_FOR_UPGRADE = 8;
    /**
     * 会议升级-邀请后进入会议
     */
    public static final int TYPE_MEETING_JOIN_FOR_UPGRADE = 9;
    /**
     * Microsoft Teams 会议
     */
    public static final int TYPE_JOIN_TEAMS = 10;

    /**
     * 推送来电
     */
    public static final int TYPE_PUSH_INCOMING = 11;

    /**
     * 投屏进入p2p
     */
    public static final int TYPE_PROJECTION = 12;

    /**
     * 白板
     */
    public static final int TYPE_WHITEBOARD = 13;

    /**
     * 会议呼叫-来自于白板升级后进入会议
     */
    public static final int TYPE_MEETING_NOW_FROM_WHITEBOARD = 14;

    /**
     * 会议重定向
     */
    public static final int TYPE_MEETING_NOW_FOR_REDIRECT = 15;

    /**
     * 全网拉起会议
     */
    public static final int TYPE_PULL_UP_MEETING = 16;
    /**
     * This code is a separate value from TYPE_PULL_UP_MEETING (16), so a check against one of the
     * two never matches an intent carrying the other.
     */
    public static final int TYPE_MEETING_PULL_UP = 17;

    /**
     * 会议呼叫-来自于白板升级后进入会议
     */
    public static final int TYPE_MEETING_NOW_FROM_WHITEBOARD_UPGRADE = 18;

    /**
     * 投屏转会议
     */
    public static final int TYPE_MEETING_NOW_FROM_PROJECTION_UPGRADE = 26;

    /**
     * 通过id加入会议
     */
    public static final int TYPE_MEETING_BY_INVITE = 23;
    /**
     * 接回会议
     */
    public static final int TYPE_MEETING_PICK_UP = 24;
    /**
     * 日程会议入会
     */
    public static final int TYPE_MEETING_JOIN_BY_SCHEDULE = 25;

    /**
     * 会议断线重连
     */
    public static final int TYPE_JOIN_MEETING_FOR_DEVICE_CHANGE = 27;

    /**
     * 解析到三方会议平台入会
     */
    public static final int TYPE_JOIN_THIRD_MEETING = 28;

    /**
     * Never produced by getCallType's default: an intent with no MU_TYPE extra reads back as
     * TYPE_DIAL, so this value appears only when a caller sets it explicitly.
     */
    public static final int TYPE_UNKNOW = -1;
    /**
     * The keys are private so extras are reached only through the accessors below, which keeps key
     * and value type paired. MU_WHITEBOARD_OFFLINE is the one public key, so other code can read
     * or write that boolean directly by key. Renaming any key string breaks intents built by code
     * that still uses the old string.
     */
    private static final String MU_BEFOREUPGRADEID = "MU_BEFOREUPGRADEID";
    private static final String MU_TYPE = "MU_TYPE";
    public static final String MU_WHITEBOARD_OFFLINE = "MU_WHITEBOARD_OFFLINE";
    private static final String MU_INCOMING_ID = "MU_INCOMING_ID";
    private static final String MU_WHITEBOARD_CACHE_PATH = "MU_WHITEBOARD_CACHE_PATH";
    private static final String MU_PASSWORD = "MU_PASSWORD";
    private static final String MU_DISPLAY_NAME = "MU_DISPLAY_NAME";
    private static final String MU_MEETING_TOKEN = "MU_MEETING_TOKEN";
    private static final String MU_NUMBER = "MU_NUMBER";
    private static final String MU_REGION = "MU_REGION";
    private static final String MU_ISEMAIL = "MU_ISEMAIL";
    private static final String MU_AREA_CODE = "MU_AREA_CODE";
    private static final String MU_APPROVAL_STR = "MU_APPROVAL_STR";
    private static final String MU_MEETING_CredentialQuery = "MU_MEETING_CredentialQuery";
    private static final String MU_PROJECTION_ID = "MU_PROJECTION_ID";
    private static final String MU_MEETING_TK = "MU_MEETING_TK";
    private static final String MU_FINISH_MESSAGE = "MU_FINISH_MESSAGE";
    private static final String REPLACE_CLIENT_ID = "REPLACE_CLIENT_ID";
    private static final String MU_INVITE_LIST = "MU_INVITE_LIST";
    private static final String MU_INVITETRANSID = "MU_INVITETRANSID";
    private static final String MU_PULLUP_MEETING_ID = "MU_PULLUP_MEETING_ID";
    private static final String MU_AVAILABLE_CAMERA = "MU_AVAILABLE_CAMERA";
    private static final String MU_AVAILABLE_MIC = "MU_AVAILABLE_MIC";
    private static final String MU_SKIP_PREVIEW = "MU_SKIP_PREVIEW";
    private static final String MU_SKIP_NETWORK = "MU_SKIP_NETWORK";
    private static final String MU_CREDENTIAL = "MU_CREDENTIAL";
    private static final String MU_IS_SHOW_CONFLICT_DIALOG = "MU_IS_SHOW_CONFLICT_DIALOG";
    private static final String MU_OPEN_SHARE = "MU_OPEN_SHARE";
    private static final String MU_RESUME_HARD_PROJECTION = "MU_RESUME_HARD_PROJECTION";
    private static final String MU_UPDATE_FROM_PROJECTION = "MU_UPDATE_FROM_PROJECTION";
    private static final String MU_UPDATE_FROM_P2P_BY_PROJECTION = "MU_UPDATE_FROM_P2P_BY_PROJECTION";
    private static final String MU_UPDATE_FROM_P2P_BY_INVITE = "MU_UPDATE_FROM_P2P_BY_INVITE";
    private static final String MU_UPDATE_FROM_P2P_BY_RECORD = "MU_UPDATE_FROM_P2P_BY_RECORD";
    private static final String MU_UPDATE_FROM_P2P_BY_INVITE_URI_LIST = "MU_UPDATE_FROM_P2P_BY_INVITE_URI_LIST";
    private static final String MU_UPDATE_FROM_P2P_BY_INVITE_TYPE = "MU_UPDATE_FROM_P2P_BY_INVITE_TYPE";
    private static final String MU_MEETING_RETRY_BY_PASSWORD_ERROR = "MU_MEETING_RETRY_BY_PASSWORD_ERROR";
    private static final String MU_JOIN_MEETING_OF_MEETING_META = "MU_JOIN_MEETING_OF_MEETING_META";
    private static final String MU_CREATE_FROM_REMOTE = "MU_CREATE_FROM_REMOTE";
    private static final String MU_PROJECTION_DEVICE_ID = "MU_PROJECTION_DEVICE_ID";
    private static final String MU_HOST_KEY = "MU_HOST_KEY";
    private static final String MU_MEETING_TYPE = "MU_MEETING_TYPE";
    private static final String MU_OPEN_CAMERA = "MU_OPEN_CAMERA";
    private static final String MU_OPEN_MIC = "MU_OPEN_MIC";
    private static final String MU_INVITE_TYPE = "MU_INVITE_TYPE";
    private static final String MU_SUBJECT_NAME = "MU_SUBJECT_NAME";
    private static final String MU_MEETING_SESSION = "MU_MEETING_SESSION";
    private static final String MU_CAMERA_FRONT = "MU_CAMERA_FRONT";
    private static final String MU_P2P_REDIRECT_TO_MEETING = "MU_P2P_REDIRECT_TO_MEETING";
    private static final String MU_JOIN_MEETING_FROM_SCHEDULE = "MU_JOIN_MEETING_FROM_SCHEDULE";
    /**
     * Unlike the other keys, this literal has no MU_ prefix; what matters to readers and writers
     * is the exact string, not the constant name.
     */
    private static final String MU_OPEN_MEDIA_DEVICE_ON_ESTABLISH = "openMediaDeviceOnEstablish";

    /**
     * Intent's copy constructor takes over the action, data and extras of the given Intent, so a
     * received Intent can be wrapped here and every getter below reads its extras.
     */
    public CallIntent(Intent o) {
        super(o);
    }

    /**
     * An empty Intent: every getter returns its default until the matching setter is called.
     */
    public CallIntent() {
    }

    public int getCallType() {
        // A missing type reads as TYPE_DIAL, so an intent built without setCallType is treated as
        // an ordinary call.
        return getIntExtra(MU_TYPE, TYPE_DIAL);
    }

    public CallIntent setCallType(int type) {
        putExtra(MU_TYPE, type);
        return this;
    }

    /**
     * putParcelableArrayListExtra accepts only an ArrayList, so the given List is first copied
     * into one; a null argument throws NullPointerException from addAll.
     */
    public CallIntent setInvitedModel(List<InviteInfoModel> inviteModels) {
        ArrayList<InviteInfoModel> models = new ArrayList<>();
        models.addAll(inviteModels);
        putParcelableArrayListExtra(MU_INVITE_LIST, models);
        return this;
    }

    public List<InviteInfoModel> getInvitedModel() {
        // Never returns null: a missing extra yields a fresh empty list, so callers can iterate
        // without a check.
        ArrayList<InviteInfoModel> models = getParcelableArrayListExtra(MU_INVITE_LIST);
        return models == null ? new ArrayList<InviteInfoModel>() : models;
    }

    public String getReplaceClientId() {
        return getStringExtra(REPLACE_CLIENT_ID);
    }

    public CallIntent setReplaceClientId(String clientId) {
        putExtra(REPLACE_CLIENT_ID, clientId);
        return this;
    }

    public String getNumber() {
        return getStringExtra(MU_NUMBER);
    }

    public CallIntent setNumber(String number) {
        putExtra(MU_NUMBER, number);
        return this;
    }

    public String getRegion() {
        return getStringExtra(MU_REGION);
    }

    public CallIntent setRegion(String region) {
        putExtra(MU_REGION, region);
        return this;
    }

    public boolean isOpenShare() {
        return getBooleanExtra(MU_OPEN_SHARE, false);
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a setter chain.
     */
    public void setOpenShare(boolean isOpenShare) {
        putExtra(MU_OPEN_SHARE, isOpenShare);
    }

    public String getPassword() {
        return getStringExtra(MU_PASSWORD);
    }

    public CallIntent setPassword(String password) {
        putExtra(MU_PASSWORD, password);
        return this;
    }

    public String getDisplayName() {
        return getStringExtra(MU_DISPLAY_NAME);
    }

    public void setDisplayName(String displayName) {
        putExtra(MU_DISPLAY_NAME, displayName);
    }

    public boolean isOpenCamera() {
        return getBooleanExtra(MU_OPEN_CAMERA, false);
    }

    public void setOpenCamera(boolean isOpenCamera) {
        putExtra(MU_OPEN_CAMERA, isOpenCamera);
    }

    public boolean isOpenMic() {
        return getBooleanExtra(MU_OPEN_MIC, false);
    }

    public void setOpenMic(boolean isOpenMic) {
        putExtra(MU_OPEN_MIC, isOpenMic);
    }

    public CredentialModel getCredential() {
        return getParcelableExtra(MU_CREDENTIAL);
    }

    public void setCredential(CredentialModel credential) {
        putExtra(MU_CREDENTIAL, credential);
    }

    public String getInvitetransid() {
        return getStringExtra(MU_INVITETRANSID);
    }

    public void setInvitetransid(String transid) {
        putExtra(MU_INVITETRANSID, transid);
    }

    /**
     * Stored under MU_BEFOREUPGRADEID and read by getBeUpgradedPhoneId, which returns -1 when it
     * was never set.
     */
    public void setBeUpgradedPhoneId(int sessionId) {
        putExtra(MU_BEFOREUPGRADEID, sessionId);
    }

    public int getBeUpgradedPhoneId() {
        return getIntExtra(MU_BEFOREUPGRADEID, -1);
    }

    public void setIncomingId(int id) {
        putExtra(MU_INCOMING_ID, id);
    }

    /**
     * The same -1 default is used by getProjectionId and getPullUpMeetingId, so -1 is the "not
     * set" marker for these int ids.
     */
    public int getIncomingId() {
        return getIntExtra(MU_INCOMING_ID, -1);
    }

    public boolean getSkipPreview() {
        return getBooleanExtra(MU_SKIP_PREVIEW, false);
    }

    public void setSkipPreview(boolean isSkip) {
        putExtra(MU_SKIP_PREVIEW, isSkip);
    }

    public boolean getSkipCheckNetwork() {
        return getBooleanExtra(MU_SKIP_NETWORK, false);
    }

    public void setSkipCheckNetwork(boolean isSkip) {
        putExtra(MU_SKIP_NETWORK, isSkip);
    }

    /**
     * Defaults to true, unlike most boolean getters here: an intent that never called
     * setCameraAvailable treats the camera as available. isMicAvailable,
     * isMeetingRetryByPasswordError, isOpenMediaDeviceOnEstablish and getCameraFront follow the
     * same true default.
     */
    public boolean isCameraAvailable() {
        return getBooleanExtra(MU_AVAILABLE_CAMERA, true);
    }

    public void setCameraAvailable(boolean isAvailable) {
        putExtra(MU_AVAILABLE_CAMERA, isAvailable);
    }

    public boolean isMicAvailable() {
        return getBooleanExtra(MU_AVAILABLE_MIC, true);
    }

    public void setMicAvailable(boolean isAvailable) {
        putExtra(MU_AVAILABLE_MIC, isAvailable);
    }

    public String getCredentialQuery() {
        return getStringExtra(MU_MEETING_CredentialQuery);
    }

    public CallIntent setCredentialQuery(String credential) {
        putExtra(MU_MEETING_CredentialQuery, credential);
        return this;
    }

    public void setProjectionId(int id) {
        putExtra(MU_PROJECTION_ID, id);
    }

    public int getProjectionId() {
        return getIntExtra(MU_PROJECTION_ID, -1);
    }

    public void setFinishMessage(BizCodeModel model) {
        // The cast selects the putExtra(String, Parcelable) overload; it needs the model to
        // implement Parcelable at run time, otherwise it throws ClassCastException.
        // getFinishMessage reads it back with getParcelableExtra.
        putExtra(MU_FINISH_MESSAGE, (android.os.Parcelable) model);
    }

    public BizCodeModel getFinishMessage() {
        return getParcelableExtra(MU_FINISH_MESSAGE);
    }

    /**
     * Returns false when absent; unlike many setters in this class, setIsEmail returns this for
     * chaining.
     */
    public boolean getIsEmail() {
        return getBooleanExtra(MU_ISEMAIL, false);
    }

    public CallIntent setIsEmail(boolean isEmail) {
        putExtra(MU_ISEMAIL, isEmail);
        return this;
    }

    public String getApproval() {
        return getStringExtra(MU_APPROVAL_STR);
    }

    public CallIntent setApproval(String approval) {
        putExtra(MU_APPROVAL_STR, approval);
        return this;
    }

    public String getArea() {
        return getStringExtra(MU_AREA_CODE);
    }

    public CallIntent setArea(String area) {
        putExtra(MU_AREA_CODE, area);
        return this;
    }

    public String getTk() {
        return getStringExtra(MU_MEETING_TK);
    }

    public CallIntent setTk(String tk) {
        putExtra(MU_MEETING_TK, tk);
        return this;
    }

    public String getToken() {
        return getStringExtra(MU_MEETING_TOKEN);
    }

    public CallIntent setToken(String token) {
        putExtra(MU_MEETING_TOKEN, token);
        return this;
    }

    public int getPullUpMeetingId() {
        return getIntExtra(MU_PULLUP_MEETING_ID, -1);
    }

    public CallIntent setPullUpMeetingId(int id) {
        putExtra(MU_PULLUP_MEETING_ID, id);
        return this;
    }

    public String getWhiteboardCachePath() {
        return getStringExtra(MU_WHITEBOARD_CACHE_PATH);
    }

    public void setWhiteboardCachePath(String whiteboardCachePath) {
        putExtra(MU_WHITEBOARD_CACHE_PATH, whiteboardCachePath);
    }

    public boolean getWhiteboardOffline() {
        return getBooleanExtra(MU_WHITEBOARD_OFFLINE, false);
    }

    public void setWhiteboardOffline(boolean offline) {
        putExtra(MU_WHITEBOARD_OFFLINE, offline);
    }

    /**
     * The value is read back by getIsResumeHarProjection, so a search for the setter's name alone
     * does not find its reader.
     */
    public CallIntent setResumeHardProjection(boolean isResumeHarProjection) {
        putExtra(MU_RESUME_HARD_PROJECTION, isResumeHarProjection);
        return this;
    }

    public boolean getIsResumeHarProjection() {
        return getBooleanExtra(MU_RESUME_HARD_PROJECTION, false);
    }

    public boolean isUpdateFromProjection() {
        return getBooleanExtra(MU_UPDATE_FROM_PROJECTION, false);
    }

    public CallIntent setUpdateFromProjection(boolean isProjection) {
        putExtra(MU_UPDATE_FROM_PROJECTION, isProjection);
        return this;
    }

    public boolean isUpdateFromP2PByProjection() {
        return getBooleanExtra(MU_UPDATE_FROM_P2P_BY_PROJECTION, false);
    }

    public CallIntent setUpdateFromP2PByProjection(boolean updateFromP2PByProjection) {
        putExtra(MU_UPDATE_FROM_P2P_BY_PROJECTION, updateFromP2PByProjection);
        return this;
    }

    public boolean isUpdateFromP2PByInvite() {
        return getBooleanExtra(MU_UPDATE_FROM_P2P_BY_INVITE, false);
    }

    public CallIntent setUpdateFromP2PByInvite(boolean updateFromP2PByInvite) {
        putExtra(MU_UPDATE_FROM_P2P_BY_INVITE, updateFromP2PByInvite);
        return this;
    }

    public boolean isUpdateFromP2PByRecord() {
        return getBooleanExtra(MU_UPDATE_FROM_P2P_BY_RECORD, false);
    }

    public CallIntent setUpdateFromP2PByRecord(boolean updateFromP2PByRecord) {
        putExtra(MU_UPDATE_FROM_P2P_BY_RECORD, updateFromP2PByRecord);
        return this;
    }

    public CallIntent setInviteUriList(List<String> inviteUriList) {
        // putStringArrayListExtra needs an ArrayList, hence the copy; a null list throws
        // NullPointerException in the ArrayList constructor.
        putStringArrayListExtra(MU_UPDATE_FROM_P2P_BY_INVITE_URI_LIST, new ArrayList<>(inviteUriList));
        return this;
    }

    public List<String> getInviteUriList() {
        ArrayList<String> inviteUriList = getStringArrayListExtra(MU_UPDATE_FROM_P2P_BY_INVITE_URI_LIST);
        // Never returns null; a missing extra yields an empty list.
        return inviteUriList == null ? new ArrayList<String>() : inviteUriList;
    }

    /**
     * This int overload writes MU_UPDATE_FROM_P2P_BY_INVITE_TYPE and is read by getInviteType,
     * default -1. The enum overload further down writes a different key, MU_INVITE_TYPE, read by
     * getMUInviteType, so a value set through one overload is not seen by the other getter.
     */
    public CallIntent setInviteType(int inviteType) {
        putExtra(MU_UPDATE_FROM_P2P_BY_INVITE_TYPE, inviteType);
        return this;
    }

    public int getInviteType() {
        return getIntExtra(MU_UPDATE_FROM_P2P_BY_INVITE_TYPE, -1);
    }

    public boolean isMeetingRetryByPasswordError() {
        // Defaults to true, so retrying after a password error is on unless a caller turns it off.
        return getBooleanExtra(MU_MEETING_RETRY_BY_PASSWORD_ERROR, true);
    }

    public CallIntent setMeetingRetryByPasswordError(boolean isCredential) {
        putExtra(MU_MEETING_RETRY_BY_PASSWORD_ERROR, isCredential);
        return this;
    }

    public CallIntent setJoinMeetingMeta(String meta) {
        putExtra(MU_JOIN_MEETING_OF_MEETING_META, meta);
        return this;
    }

    public String getJoinMeetingMeta() {
        return getStringExtra(MU_JOIN_MEETING_OF_MEETING_META);
    }

    public boolean isCreateFromRemote() {
        return getBooleanExtra(MU_CREATE_FROM_REMOTE, false);
    }

    public CallIntent setCreateFromRemote(boolean isRemote) {
        putExtra(MU_CREATE_FROM_REMOTE, isRemote);
        return this;
    }

    public CallIntent setProjectionDeviceId(String deviceId) {
        putExtra(MU_PROJECTION_DEVICE_ID, deviceId);
        return this;
    }

    public String getProjectionDeviceId() {
        return getStringExtra(MU_PROJECTION_DEVICE_ID);
    }

    public void setHostKey(String hostUri) {
        putExtra(MU_HOST_KEY, hostUri);
    }

    public String getHostKey() {
        return getStringExtra(MU_HOST_KEY);
    }


    public void setMeetingType(int type) {
        putExtra(MU_MEETING_TYPE, type);
    }

    public int getMeetingType() {
        return getIntExtra(MU_MEETING_TYPE, -1);
    }

    /**
     * Written under the unprefixed key openMediaDeviceOnEstablish; isOpenMediaDeviceOnEstablish
     * reads it with a default of true.
     */
    public void openMediaDeviceOnEstablish(boolean isOpen) {
        putExtra(MU_OPEN_MEDIA_DEVICE_ON_ESTABLISH, isOpen);
    }

    public boolean isOpenMediaDeviceOnEstablish() {
        return getBooleanExtra(MU_OPEN_MEDIA_DEVICE_ON_ESTABLISH, true);
    }

    public CallIntent setInviteType(MeetingInviteType type) {
        // Only the enum's ordinal is stored, for example 2 for the third constant, and
        // getMUInviteType turns it back by indexing values(). Reordering or inserting constants in
        // MeetingInviteType therefore changes what already-built intents mean. A null type throws
        // NullPointerException.
        putExtra(MU_INVITE_TYPE, type.ordinal());
        return this;
    }

    public MeetingInviteType getMUInviteType() {
        // When the key is absent the ordinal of SIP is used, so the result is SIP. A stored number
        // outside values() throws ArrayIndexOutOfBoundsException, for example 5 when the enum has
        // only three constants.
        return MeetingInviteType.values()[getIntExtra(MU_INVITE_TYPE, MeetingInviteType.SIP.ordinal())];
    }

    /**
     * Returns the stored string as is, which is null when no subject name was set.
     */
    public String getSubjectName() {
        String name = getStringExtra(MU_SUBJECT_NAME);
        if (TextUtils.isEmpty(name)) {
        }
        return name;
    }

    public CallIntent setSubjectName(String name) {
        putExtra(MU_SUBJECT_NAME, name);
        return this;
    }

    public long getMeetingSessionId() {
        // Uses 0 rather than -1 as the missing value, unlike the int ids above, so a session id of
        // 0 cannot be told apart from one that was never set.
        return getLongExtra(MU_MEETING_SESSION, 0);
    }

    public CallIntent setMeetingSessionId(long sessionId) {
        putExtra(MU_MEETING_SESSION, sessionId);
        return this;
    }

    public CallIntent setCameraFront(boolean isFront) {
        putExtra(MU_CAMERA_FRONT, isFront);
        return this;
    }

    public boolean getCameraFront() {
        // Defaults to true, so the front camera is chosen unless a caller stores false.
        return getBooleanExtra(MU_CAMERA_FRONT, true);
    }

    public CallIntent setP2pRedirectToMeeting(boolean p2pRedirectToMeeting) {
        putExtra(MU_P2P_REDIRECT_TO_MEETING, p2pRedirectToMeeting);
        return this;
    }

    public boolean getP2pRedirectToMeeting() {
        // Defaults to false, so redirecting a point-to-point call into a meeting happens only when
        // a caller sets it.
        return getBooleanExtra(MU_P2P_REDIRECT_TO_MEETING, false);
    }

    public CallIntent setShowConflictDialog(boolean show) {
        putExtra(MU_IS_SHOW_CONFLICT_DIALOG, show);
        return this;
    }

    public boolean isShowConflictDialog() {
        // Defaults to false: the conflict dialog shows only when a caller sets it to true.
        return getBooleanExtra(MU_IS_SHOW_CONFLICT_DIALOG, false);
    }

}
