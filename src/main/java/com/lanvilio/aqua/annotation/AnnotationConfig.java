package com.lanvilio.aqua.annotation;

/**
 * Set up configuration parameters,
 */
public final class AnnotationConfig {
    @Override
    public String toString() {
        // Strings are printed as stored, so a null meetingId, cameraId or callId shows as "null".
        // A comma is left before the closing brace.
        return "AnnotationConfig{"
            + "type=" + mType + ","
            + "scenes=" + mScenes + ","
            + "isSender=" + mIsSender + ","
            + "senderUserId=" + mSenderUserId + ","
            + "talkId=" + mTalkId + ","
            + "meetingId=" + mMeetingId + ","
            + "myUserId=" + mMyUserId + ","
            + "p2pChannelId=" + mP2pChannelId + ","
            + "incoming=" + mIncoming + ","
            + "echo=" + mEcho + ","
            + "cameraId=" + mCameraId + ","
            + "sessionId=" + mSessionId + ","
            + "callId=" + mCallId + ","
            + "coopshareTransV2=" + mCoopshareTransV2 + ","
            + "}";
    }

    /**
    * Default Constructor
    */
    public AnnotationConfig() {
        // The ints start at 0, the booleans at false and the strings at "", so a default config
        // holds no null.
        mType = 0;
        mScenes = 0;
        mIsSender = false;
        mSenderUserId = 0;
        mTalkId = 0;
        // Ids are mixed in type. meetingId, cameraId and callId are strings. talkId, sessionId,
        // p2pChannelId and both user ids are ints, so none can hold a value above 2147483647.
        mMeetingId = "";
        mMyUserId = 0;
        mP2pChannelId = 0;
        mIncoming = false;
        mEcho = false;
        mCameraId = "";
        mSessionId = 0;
        mCallId = "";
        mCoopshareTransV2 = false;
    }

    /**
     * Constructor
     *
     * @param type Note types, with a value in the enumeration aqa_ CoopsType_ Definition
     * @param scenes Comment application scenario
     * @param isSender Is it the sender / send screen?
     * @param senderUserId ID of the screen sender
     * @param talkId Talkid
     * @param meetingId Meetingid
     * @param myUserId The user's ID
     * @param p2pChannelId P2pchannelid
     * @param incoming true — Receive the annotation data of other sources, and only receive it when the ordinary scenario receives the source; true — send the annotation data to the specified source object under the ordinary scenario, indicating the notes sent on the receiving end.
     * @param echo Is it turned on
     * @param cameraId Cameraid
     * @param sessionId Sessionid
     * @param callId Callid
     * @param coopshareTransV2 Scenarios with dense screen-casting scenes
     */
    public AnnotationConfig(int type,int scenes,boolean isSender,int senderUserId,int talkId,String meetingId,int myUserId,int p2pChannelId,boolean incoming,boolean echo,String cameraId,int sessionId,String callId,boolean coopshareTransV2) {
        // Nothing is checked or cross-checked here. For example, isSender true with senderUserId 0
        // is stored as given.
        mType = type;
        mScenes = scenes;
        mIsSender = isSender;
        mSenderUserId = senderUserId;
        mTalkId = talkId;
        // The strings are stored by reference, and null is accepted in place of the empty default.
        mMeetingId = meetingId;
        mMyUserId = myUserId;
        mP2pChannelId = p2pChannelId;
        mIncoming = incoming;
        mEcho = echo;
        mCameraId = cameraId;
        mSessionId = sessionId;
        mCallId = callId;
        mCoopshareTransV2 = coopshareTransV2;
    }

    /**
    * Note types, with a value in the enumeration aqa_ CoopsType_ Definition
    */
    private int mType;

    /**
     * Note types, with a value in the enumeration aqa_ CoopsType_ Definition
     */
    public int getType() {
        // The type is a plain int, and values outside the enumeration are not rejected here.
        return mType;
    }

    /**
     * Note types, with a value in the enumeration aqa_ CoopsType_ Definition
     */
    public AnnotationConfig setType(int type) {
        // Each setter returns this, so calls chain, e.g. new
        // AnnotationConfig().setType(1).setIsSender(true).
        mType = type;
        return this;
    }

    /**
    * Comment application scenario
    */
    private int mScenes;

    /**
     * Comment application scenario
     */
    public int getScenes() {
        return mScenes;
    }

    /**
     * Comment application scenario
     */
    public AnnotationConfig setScenes(int scenes) {
        mScenes = scenes;
        return this;
    }

    /**
    * Is it the sender / send screen?
    */
    private boolean mIsSender;

    /**
     * Is it the sender / send screen?
     */
    public boolean getIsSender() {
        // Boolean getters keep the "get" prefix with the field name, e.g. getIsSender and
        // getIncoming.
        return mIsSender;
    }

    /**
     * Is it the sender / send screen?
     */
    public AnnotationConfig setIsSender(boolean isSender) {
        mIsSender = isSender;
        return this;
    }

    /**
    * ID of the screen sender
    */
    private int mSenderUserId;

    /**
     * ID of the screen sender
     */
    public int getSenderUserId() {
        return mSenderUserId;
    }

    /**
     * ID of the screen sender
     */
    public AnnotationConfig setSenderUserId(int senderUserId) {
        mSenderUserId = senderUserId;
        return this;
    }

    /**
    * Talkid
    */
    private int mTalkId;

    /**
     * Talkid
     */
    public int getTalkId() {
        return mTalkId;
    }

    /**
     * Talkid
     */
    public AnnotationConfig setTalkId(int talkId) {
        mTalkId = talkId;
        return this;
    }

    /**
    * Meetingid
    */
    private String mMeetingId;

    /**
     * Meetingid
     */
    public String getMeetingId() {
        return mMeetingId;
    }

    /**
     * Meetingid
     */
    public AnnotationConfig setMeetingId(String meetingId) {
        mMeetingId = meetingId;
        return this;
    }

    /**
    * The user's ID
    */
    private int mMyUserId;

    /**
     * The user's ID
     */
    public int getMyUserId() {
        return mMyUserId;
    }

    /**
     * The user's ID
     */
    public AnnotationConfig setMyUserId(int myUserId) {
        mMyUserId = myUserId;
        return this;
    }

    /**
    * P2pchannelid
    */
    private int mP2pChannelId;

    /**
     * P2pchannelid
     */
    public int getP2pChannelId() {
        return mP2pChannelId;
    }

    /**
     * P2pchannelid
     */
    public AnnotationConfig setP2pChannelId(int p2pChannelId) {
        mP2pChannelId = p2pChannelId;
        return this;
    }

    /**
    * true — Receive the annotation data of other sources, and only receive it when the ordinary scenario receives the source; true — send the annotation data to the specified source object under the ordinary scenario, indicating the notes sent on the receiving end.
    */
    private boolean mIncoming;

    /**
     * true — Receive the annotation data of other sources, and only receive it when the ordinary scenario receives the source; true — send the annotation data to the specified source object under the ordinary scenario, indicating the notes sent on the receiving end.
     */
    public boolean getIncoming() {
        return mIncoming;
    }

    /**
     * true — Receive the annotation data of other sources, and only receive it when the ordinary scenario receives the source; true — send the annotation data to the specified source object under the ordinary scenario, indicating the notes sent on the receiving end.
     */
    public AnnotationConfig setIncoming(boolean incoming) {
        // Only the single flag is stored. No other field changes with it.
        mIncoming = incoming;
        return this;
    }

    /**
    * Is it turned on
    */
    private boolean mEcho;

    /**
     * Is it turned on
     */
    public boolean getEcho() {
        return mEcho;
    }

    /**
     * Is it turned on
     */
    public AnnotationConfig setEcho(boolean echo) {
        mEcho = echo;
        return this;
    }

    /**
    * Cameraid
    */
    private String mCameraId;

    /**
     * Cameraid
     */
    public String getCameraId() {
        return mCameraId;
    }

    /**
     * Cameraid
     */
    public AnnotationConfig setCameraId(String cameraId) {
        mCameraId = cameraId;
        return this;
    }

    /**
    * Sessionid
    */
    private int mSessionId;

    /**
     * Sessionid
     */
    public int getSessionId() {
        return mSessionId;
    }

    /**
     * Sessionid
     */
    public AnnotationConfig setSessionId(int sessionId) {
        mSessionId = sessionId;
        return this;
    }

    /**
    * Callid
    */
    private String mCallId;

    /**
     * Callid
     */
    public String getCallId() {
        return mCallId;
    }

    /**
     * Callid
     */
    public AnnotationConfig setCallId(String callId) {
        mCallId = callId;
        return this;
    }

    /**
    * Scenarios with dense screen-casting scenes
    */
    private boolean mCoopshareTransV2;

    /**
     * Scenarios with dense screen-casting scenes
     */
    public boolean getCoopshareTransV2() {
        return mCoopshareTransV2;
    }

    /**
     * Scenarios with dense screen-casting scenes
     */
    public AnnotationConfig setCoopshareTransV2(boolean coopshareTransV2) {
        // This is independent of type and scenes. Setting it true changes no other field.
        mCoopshareTransV2 = coopshareTransV2;
        return this;
    }
}
