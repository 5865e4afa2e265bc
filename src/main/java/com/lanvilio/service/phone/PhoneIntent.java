/*
 * Carries the parameters of a call or meeting launch as typed extras on an Android Intent, so the
 * sender fills one through setters and the receiver wraps the delivered Intent to read them back.
 * Each value lives under a private string key that only this class reads or writes. Getters return
 * a fixed default when a key is absent, so a missing extra never throws and instead yields that
 * default. Setters up to setCredentialQuery return this for chaining, while those from
 * setDisplayName on return void.
 */
package com.lanvilio.service.phone;

import android.content.Intent;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.phone.CallFlipInfo;

import java.util.ArrayList;
import java.util.List;

public class PhoneIntent extends Intent {
    /**
     * Extra keys, kept private so every read and write of an extra goes through the matching
     * getter and setter pair and the two sides cannot drift apart.
     */
    private static final String MU_SUBJECT_NAME = "MU_SUBJECT_NAME";
    private static final String MU_TYPE = "MU_TYPE";
    private static final String MU_ACCOUNT_ID = "MU_ACCOUNT_ID";
    private static final String MU_NUMBER = "MU_NUMBER";
    private static final String MU_URI = "MU_URI";
    private static final String MU_PASSWORD = "MU_PASSWORD";
    private static final String MU_ISEMAIL = "MU_ISEMAIL";
    private static final String MU_APPROVAL_STR = "MU_APPROVAL_STR";
    private static final String MU_INVITE_LIST = "MU_INVITE_LIST";
    private static final String MU_ENABLE_VIDEO = "MU_ENABLE_VIDEO";
    private static final String MU_AREA_CODE = "MU_AREA_CODE";
    private static final String MU_MEETING_TK = "MU_MEETING_TK";
    private static final String MU_MEETING_CredentialQuery = "MU_MEETING_CredentialQuery";
    private static final String MU_OPEN_CAMERA = "MU_OPEN_CAMERA";
    private static final String MU_OPEN_MIC = "MU_OPEN_MIC";
    private static final String MU_DISPLAY_NAME = "MU_DISPLAY_NAME";
    private static final String MU_CREDENTIAL = "MU_CREDENTIAL";
    private static final String MU_INVITETRANSID = "MU_INVITETRANSID";
    private static final String MU_BEFOREUPGRADEID = "MU_BEFOREUPGRADEID";
    private static final String MU_INCOMING_ID = "MU_INCOMING_ID";
    private static final String MU_SKIP_PREVIEW = "MU_SKIP_PREVIEW";
    private static final String MU_AVAILABLE_CAMERA = "MU_AVAILABLE_CAMERA";
    private static final String MU_AVAILABLE_MIC = "MU_AVAILABLE_MIC";
    private static final String MU_FINISH_MESSAGE = "MU_FINISH_MESSAGE";
    private static final String MU_CALL_FLIP_PARAMS = "MU_CALL_FLIP_PARAMS";
    private static final String MU_OPEN_MEDIA_DEVICE_ON_ESTABLISH = "openMediaDeviceOnEstablish";
    private static final String MU_CONTACT_ENTITY = "MU_CONTACT_ENTITY";
    private static final String MU_IMAGE_CAPTURE = "MU_IMAGE_CAPTURE";
    private static final String MU_CALL_PSTN_ID = "MU_CALL_PSTN_ID";
    private static final String MU_CALL_PSTN_ACCOUNT = "MU_CALL_PSTN_ACCOUNT";

    /**
     * Call-type codes stored under MU_TYPE by setCallType. getCallType falls back to TYPE_DIAL,
     * not this value, when no type was ever set.
     */
    public static final int TYPE_UNKNOW = -1;
    public static final int TYPE_MEETING_NOW = 1;
    public static final int TYPE_MEETING_JOIN_BY_NUMBER = 2;
    public static final int TYPE_MEETING_JOIN_BY_URL = 3;
    /**
     * 离线加入会议
     */
    public static final int TYPE_MEETING_JOIN_OFFLINE = 4;
    public static final int TYPE_DIAL = 5;
    public static final int TYPE_INCOMING = 6;
    public static final int TYPE_SIP_RECALL = 7;
    public static final int TYPE_MEETING_NOW_FOR_UPGRADE = 8;
    public static final int TYPE_MEETING_JOIN_FOR_UPGRADE = 9;
    public static final int TYPE_JOIN_TEAMS = 10;
    public static final int TYPE_MEETING_NOW_FOR_REDIRECT = 12;
    public static final int TYPE_CALL_FLIP = 13;
    public static final int TYPE_SYNC_RING_BACK = 14;

    /**
     * 试用电话会议
     */
    public static final int TYPE_TRY_PHONE_DIAL = 15;

    /**
     * 用pstn呼出电话
     */
    public static final int TYPE_CALL_BY_PSTN = 16;

    public static final int TYPE_CALL_FROM_HISTORY_BY_PSTN = 17;

    public static final int TYPE_ANSWERING = 18;

    /**
     * Copies the source Intent, including its extras, so an Intent delivered to a component can be
     * wrapped to use the typed getters below.
     */
    public PhoneIntent(Intent src) {
        super(src);
    }

    public PhoneIntent() {
        super();
    }

    /**
     * Returns TYPE_DIAL (5) when MU_TYPE is absent, so an intent built without setCallType is
     * treated as a dial.
     */
    public int getCallType() {
        return getIntExtra(MU_TYPE, TYPE_DIAL);
    }

    /**
     * Returns this so a launch can be built in one chain, e.g. new
     * PhoneIntent().setCallType(TYPE_DIAL).setNumber(n).
     */
    public PhoneIntent setCallType(int type) {
        putExtra(MU_TYPE, type);
        return this;
    }

    /**
     * putParcelableArrayListExtra only accepts an ArrayList, so any List is copied into one first.
     * A null list makes addAll throw NullPointerException, while an empty list stores an empty
     * extra.
     */
    public PhoneIntent setInvitedModel(List<InviteInfoModel> list) {
        ArrayList<InviteInfoModel> array = new ArrayList<>();
        array.addAll(list);
        putParcelableArrayListExtra(MU_INVITE_LIST, array);
        return this;
    }

    /**
     * Never returns null. A missing extra yields a fresh empty list, but a stored list is returned
     * as is, so callers mutating it change the extras' list.
     */
    public List<InviteInfoModel> getInvitedModel() {
        ArrayList<InviteInfoModel> array = getParcelableArrayListExtra(MU_INVITE_LIST);
        return array == null ? new ArrayList<>() : array;
    }

    public String getAccountId() {
        return getStringExtra(MU_ACCOUNT_ID);
    }

    public PhoneIntent setAccountId(String accountId) {
        putExtra(MU_ACCOUNT_ID, accountId);
        return this;
    }

    public String getNumber() {
        return getStringExtra(MU_NUMBER);
    }

    public PhoneIntent setNumber(String number) {
        putExtra(MU_NUMBER, number);
        return this;
    }

    public String getSubjectName() {
        return "";
    }

    public PhoneIntent setSubjectName(String subjectName) {
        putExtra(MU_SUBJECT_NAME, subjectName);
        return this;
    }

    public String getUri() {
        return getStringExtra(MU_URI);
    }

    public PhoneIntent setUri(String uri) {
        putExtra(MU_URI, uri);
        return this;
    }

    /**
     * Defaults to true, so video is on unless a sender explicitly stores false.
     */
    public boolean getEnableVideo() {
        return getBooleanExtra(MU_ENABLE_VIDEO, true);
    }

    public PhoneIntent setEnableVideo(boolean b) {
        putExtra(MU_ENABLE_VIDEO, b);
        return this;
    }

    public String getPassword() {
        return getStringExtra(MU_PASSWORD);
    }

    public PhoneIntent setPassword(String pwd) {
        putExtra(MU_PASSWORD, pwd);
        return this;
    }

    public boolean getIsEmail() {
        return getBooleanExtra(MU_ISEMAIL, false);
    }

    public PhoneIntent setIsEmail(boolean b) {
        putExtra(MU_ISEMAIL, b);
        return this;
    }

    public String getApproval() {
        return getStringExtra(MU_APPROVAL_STR);
    }

    public PhoneIntent setApproval(String str) {
        putExtra(MU_APPROVAL_STR, str);
        return this;
    }

    public String getArea() {
        return getStringExtra(MU_AREA_CODE);
    }

    public PhoneIntent setArea(String area) {
        putExtra(MU_AREA_CODE, area);
        return this;
    }

    public String getTk() {
        return getStringExtra(MU_MEETING_TK);
    }

    public PhoneIntent setTk(String str) {
        putExtra(MU_MEETING_TK, str);
        return this;
    }

    public String getCredentialQuery() {
        return getStringExtra(MU_MEETING_CredentialQuery);
    }

    public PhoneIntent setCredentialQuery(String str) {
        putExtra(MU_MEETING_CredentialQuery, str);
        return this;
    }

    public String getDisplayName() {
        return getStringExtra(MU_DISPLAY_NAME);
    }

    /**
     * From here on, setters return void and cannot be chained. Build these with separate
     * statements after the chained setters.
     */
    public void setDisplayName(String displayName) {
        putExtra(MU_DISPLAY_NAME, displayName);
    }

    /**
     * Unlike the availability flags below, these default to false: camera and mic stay closed
     * unless a sender asks to open them.
     */
    public boolean isOpenCamera() {
        return getBooleanExtra(MU_OPEN_CAMERA, false);
    }

    public void setOpenCamera(boolean openCamera) {
        putExtra(MU_OPEN_CAMERA, openCamera);
    }

    public boolean isOpenMic() {
        return getBooleanExtra(MU_OPEN_MIC, false);
    }

    public void setOpenMic(boolean openMic) {
        putExtra(MU_OPEN_MIC, openMic);
    }

    /**
     * Returns null when absent. The element type is inferred from the return type, so a different
     * Parcelable stored under this key fails with ClassCastException at the call site.
     */
    public CredentialModel getCredential() {
        return getParcelableExtra(MU_CREDENTIAL);
    }

    public void setCredential(CredentialModel credentialModel) {
        putExtra(MU_CREDENTIAL, credentialModel);
    }

    public String getInvitetransid() {
        return getStringExtra(MU_INVITETRANSID);
    }

    public void setInvitetransid(String str) {
        putExtra(MU_INVITETRANSID, str);
    }

    public void setBeUpgradedPhoneId(int id) {
        putExtra(MU_BEFOREUPGRADEID, id);
    }

    /**
     * -1 means no call id was stored.
     */
    public int getBeUpgradedPhoneId() {
        return getIntExtra(MU_BEFOREUPGRADEID, -1);
    }

    public void setIncomingId(int id) {
        putExtra(MU_INCOMING_ID, id);
    }

    public int getIncomingId() {
        // -1 means no incoming call id was stored.
        return getIntExtra(MU_INCOMING_ID, -1);
    }

    public boolean getSkipPreview() {
        return getBooleanExtra(MU_SKIP_PREVIEW, false);
    }

    public void setSkipPreview(boolean b) {
        putExtra(MU_SKIP_PREVIEW, b);
    }

    /**
     * Availability defaults to true, so a device counts as usable unless a sender marks it
     * unavailable.
     */
    public boolean isCameraAvailable() {
        return getBooleanExtra(MU_AVAILABLE_CAMERA, true);
    }

    public void setCameraAvailable(boolean b) {
        putExtra(MU_AVAILABLE_CAMERA, b);
    }

    public boolean isMicAvailable() {
        return getBooleanExtra(MU_AVAILABLE_MIC, true);
    }

    public void setMicAvailable(boolean b) {
        putExtra(MU_AVAILABLE_MIC, b);
    }

    public BizCodeModel getFinishMessage() {
        return getParcelableExtra(MU_FINISH_MESSAGE);
    }

    public void setFinishMessage(BizCodeModel model) {
        // The cast picks the Parcelable overload of putExtra, so the model is stored and later
        // read back through getParcelableExtra in getFinishMessage.
        putExtra(MU_FINISH_MESSAGE, (android.os.Parcelable) model);
    }

    public void setCallFlipParams(CallFlipInfo.Params params) {
        putExtra(MU_CALL_FLIP_PARAMS, params);
    }

    public CallFlipInfo.Params getCallFlipParams() {
        return getParcelableExtra(MU_CALL_FLIP_PARAMS);
    }

    /**
     * Stored under a key spelled differently from the MU_ keys. Defaults to true in
     * isOpenMediaDeviceOnEstablish when never set.
     */
    public void openMediaDeviceOnEstablish(boolean b) {
        putExtra(MU_OPEN_MEDIA_DEVICE_ON_ESTABLISH, b);
    }

    public boolean isOpenMediaDeviceOnEstablish() {
        return getBooleanExtra(MU_OPEN_MEDIA_DEVICE_ON_ESTABLISH, true);
    }

    public void setContactEntity(ContactEntity contactEntity) {
        putExtra(MU_CONTACT_ENTITY, contactEntity);
    }

    public ContactEntity getContactEntity() {
        return getParcelableExtra(MU_CONTACT_ENTITY);
    }

    public void setImageCapture(boolean b) {
        putExtra(MU_IMAGE_CAPTURE, b);
    }

    /**
     * Defaults to true when never set.
     */
    public boolean getImageCapture() {
        return getBooleanExtra(MU_IMAGE_CAPTURE, true);
    }

    public void setPstnAccountId(int id) {
        putExtra(MU_CALL_PSTN_ID, id);
    }

    public int getPstnAccountId() {
        // -1 means no PSTN account id was stored. The account string in getPstnAccount is null in
        // the same case.
        return getIntExtra(MU_CALL_PSTN_ID, -1);
    }

    public void setPstnAccount(String str) {
        putExtra(MU_CALL_PSTN_ACCOUNT, str);
    }

    public String getPstnAccount() {
        return getStringExtra(MU_CALL_PSTN_ACCOUNT);
    }
}
