/*
 * Carries fifteen settings for one join attempt: nine strings, a CredentialInfo, an int gender and
 * four boolean flags. Meeting.join3 takes an instance together with a MeetingConfig, so this
 * object is the input side of that native call. The default constructor sets every string to
 * empty, every flag to false and gender to 0, and creates a fresh CredentialInfo. The full
 * constructor copies its fifteen arguments in parameter order. Setters return this for chaining
 * and do no validation.
 */
package com.lanvilio.aqua.meeting;

final public class JoinMeetingParams {
    public JoinMeetingParams() {
        mMeetingNumber = "";
        mPassword = "";
        mTk = "";
        mRegion = "";
        // Each default instance builds its own CredentialInfo, so two default JoinMeetingParams
        // never share one. The field starts non-null here and can become null only through the
        // full constructor or setCredentialInfo.
        mCredentialInfo = new CredentialInfo();
        mGender = 0;
        mP2pUpgradeToMeeting = false;
        mP2pUpgradeEnableAudio = false;
        mJoinByShareScreen = false;
        mEnableFecc = false;
        mHostKey = "";
        mReplaceClientId = "";
        mMeta = "";
        mAvatarUrl = "";
        mMeetingSecret = "";
    }
    /**
     * Arguments are stored as passed, with no null checks. Several neighbouring parameters share a
     * type (four strings, then four booleans, then five strings), so swapping two of them still
     * compiles. For example, passing joinByShareScreen where p2pUpgradeEnableAudio belongs goes
     * unnoticed.
     */
    public JoinMeetingParams(String meetingNumber, String password, String tk, String region, CredentialInfo credentialInfo, int gender, boolean p2pUpgradeToMeeting, boolean p2pUpgradeEnableAudio, boolean joinByShareScreen, boolean enableFecc, String hostKey, String replaceClientId, String meta, String avatarUrl, String meetingSecret) {
        mMeetingNumber = meetingNumber;
        mPassword = password;
        mTk = tk;
        mRegion = region;
        mCredentialInfo = credentialInfo;
        mGender = gender;
        mP2pUpgradeToMeeting = p2pUpgradeToMeeting;
        mP2pUpgradeEnableAudio = p2pUpgradeEnableAudio;
        mJoinByShareScreen = joinByShareScreen;
        mEnableFecc = enableFecc;
        mHostKey = hostKey;
        mReplaceClientId = replaceClientId;
        mMeta = meta;
        mAvatarUrl = avatarUrl;
        mMeetingSecret = meetingSecret;
    }

    /**
     * Appends all fifteen fields in declaration order. credentialInfo is rendered through its own
     * toString, or as null if it was set to null.
     */
    public String toString() {
        return "JoinMeetingParams{"
            + "meetingNumber=" + mMeetingNumber
            + ",password=" + mPassword
            + ",tk=" + mTk
            + ",region=" + mRegion
            + ",credentialInfo=" + mCredentialInfo
            + ",gender=" + mGender
            + ",p2pUpgradeToMeeting=" + mP2pUpgradeToMeeting
            + ",p2pUpgradeEnableAudio=" + mP2pUpgradeEnableAudio
            + ",joinByShareScreen=" + mJoinByShareScreen
            + ",enableFecc=" + mEnableFecc
            + ",hostKey=" + mHostKey
            + ",replaceClientId=" + mReplaceClientId
            + ",meta=" + mMeta
            + ",avatarUrl=" + mAvatarUrl
            + ",meetingSecret=" + mMeetingSecret
            + ",}";
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public JoinMeetingParams setMeetingNumber(String value) {
        mMeetingNumber = value;
        return this;
    }
    private String mMeetingNumber;

    public String getPassword() {
        return mPassword;
    }

    public JoinMeetingParams setPassword(String value) {
        mPassword = value;
        return this;
    }
    private String mPassword;

    public String getTk() {
        return mTk;
    }

    public JoinMeetingParams setTk(String value) {
        mTk = value;
        return this;
    }
    private String mTk;

    public String getRegion() {
        return mRegion;
    }

    public JoinMeetingParams setRegion(String value) {
        mRegion = value;
        return this;
    }
    private String mRegion;

    public CredentialInfo getCredentialInfo() {
        return mCredentialInfo;
    }

    /**
     * Stores the reference itself, so later changes the caller makes through the same
     * CredentialInfo object are visible here too.
     */
    public JoinMeetingParams setCredentialInfo(CredentialInfo value) {
        mCredentialInfo = value;
        return this;
    }
    private CredentialInfo mCredentialInfo;

    public int getGender() {
        return mGender;
    }

    /**
     * Any int is accepted; the default is 0 and no range is enforced.
     */
    public JoinMeetingParams setGender(int value) {
        mGender = value;
        return this;
    }
    private int mGender;

    public boolean getP2pUpgradeToMeeting() {
        return mP2pUpgradeToMeeting;
    }

    /**
     * The two p2p flags are independent booleans; nothing here requires p2pUpgradeToMeeting to be
     * true before p2pUpgradeEnableAudio is set.
     */
    public JoinMeetingParams setP2pUpgradeToMeeting(boolean value) {
        mP2pUpgradeToMeeting = value;
        return this;
    }
    private boolean mP2pUpgradeToMeeting;

    public boolean getP2pUpgradeEnableAudio() {
        return mP2pUpgradeEnableAudio;
    }

    public JoinMeetingParams setP2pUpgradeEnableAudio(boolean value) {
        mP2pUpgradeEnableAudio = value;
        return this;
    }
    private boolean mP2pUpgradeEnableAudio;

    public boolean getJoinByShareScreen() {
        return mJoinByShareScreen;
    }

    public JoinMeetingParams setJoinByShareScreen(boolean value) {
        mJoinByShareScreen = value;
        return this;
    }
    private boolean mJoinByShareScreen;

    public boolean getEnableFecc() {
        return mEnableFecc;
    }

    public JoinMeetingParams setEnableFecc(boolean value) {
        mEnableFecc = value;
        return this;
    }
    private boolean mEnableFecc;

    public String getHostKey() {
        return mHostKey;
    }

    public JoinMeetingParams setHostKey(String value) {
        mHostKey = value;
        return this;
    }
    private String mHostKey;

    public String getReplaceClientId() {
        return mReplaceClientId;
    }

    public JoinMeetingParams setReplaceClientId(String value) {
        mReplaceClientId = value;
        return this;
    }
    private String mReplaceClientId;

    public String getMeta() {
        return mMeta;
    }

    public JoinMeetingParams setMeta(String value) {
        mMeta = value;
        return this;
    }
    private String mMeta;

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public JoinMeetingParams setAvatarUrl(String value) {
        mAvatarUrl = value;
        return this;
    }
    private String mAvatarUrl;

    public String getMeetingSecret() {
        return mMeetingSecret;
    }

    public JoinMeetingParams setMeetingSecret(String value) {
        mMeetingSecret = value;
        return this;
    }
    private String mMeetingSecret;
}
