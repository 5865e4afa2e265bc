/*
 * Holds one feedback report about a call as plain mutable state: problem categories, call identity
 * and start time, a description, contact text, whether logs and dumps go with it, pictures,
 * attached files, and flags for feedback mode, compression, file keeping and rating. An instance
 * is built in one of two ways: empty and then filled by chained setters, each of which returns
 * this, or in one step through the twenty-argument constructor. No method validates or copies its
 * input. The lists and map passed in or out are the very objects held, so a caller that edits them
 * edits the report.
 */
package com.lanvilio.aqua.feedback;

import java.util.ArrayList;
import java.util.HashMap;

public final class Info2 {

    /**
     * Leaves every field at the defaults declared below: type 4, talk type Meeting, feedback mode
     * 1, active feedback on, compression and file keeping on, rating 1, and empty strings and
     * empty collections.
     */
    public Info2() {}

    /**
     * Arguments go straight into fields as given. Passing null for bugTypes, pictures or
     * attachedFiles replaces the empty default, so the matching getter then returns null.
     */
    public Info2(int type, ArrayList<MediaBugType.Data> bugTypes, String talkUuid, String peerNumber, String peerName, long talkBeginTime, int talkType, String desc, boolean withLog, boolean withDump, String contact, ArrayList<String> pictures, HashMap<String, String> attachedFiles, int feedbackMode, boolean activeFeedback, String pairId, String customFile, boolean doCompress, boolean keepFile, int ratingScore) {
        this.mType = type;
        this.mBugTypes = bugTypes;
        this.mTalkUuid = talkUuid;
        this.mPeerNumber = peerNumber;
        this.mPeerName = peerName;
        this.mTalkBeginTime = talkBeginTime;
        this.mTalkType = talkType;
        this.mDesc = desc;
        this.mWithLog = withLog;
        this.mWithDump = withDump;
        this.mContact = contact;
        this.mPictures = pictures;
        this.mAttachedFiles = attachedFiles;
        this.mFeedbackMode = feedbackMode;
        this.mActiveFeedback = activeFeedback;
        this.mPairId = pairId;
        this.mCustomFile = customFile;
        this.mDoCompress = doCompress;
        this.mKeepFile = keepFile;
        this.mRatingScore = ratingScore;
    }

    @Override
    public String toString() {
        // Fields are written in declaration order. Collections print through their own toString,
        // so two pictures "a" and "b" appear as pictures=[a, b].
        return "Info2{" +
                "type=" + mType +
                "," + "bugTypes=" + mBugTypes +
                "," + "talkUuid=" + mTalkUuid +
                "," + "peerNumber=" + mPeerNumber +
                "," + "peerName=" + mPeerName +
                "," + "talkBeginTime=" + mTalkBeginTime +
                "," + "talkType=" + mTalkType +
                "," + "desc=" + mDesc +
                "," + "withLog=" + mWithLog +
                "," + "withDump=" + mWithDump +
                "," + "contact=" + mContact +
                "," + "pictures=" + mPictures +
                "," + "attachedFiles=" + mAttachedFiles +
                "," + "feedbackMode=" + mFeedbackMode +
                "," + "activeFeedback=" + mActiveFeedback +
                "," + "pairId=" + mPairId +
                "," + "customFile=" + mCustomFile +
                "," + "doCompress=" + mDoCompress +
                "," + "keepFile=" + mKeepFile +
                "," + "ratingScore=" + mRatingScore +
                "," + "}";
    }

    public int getType() {
        return mType;
    }

    /**
     * Like every setter here, it returns this so calls chain: new Info2().setType(1).setDesc("x")
     * yields one instance with both values set.
     */
    public Info2 setType(int value) {
        mType = value;
        return this;
    }

    /**
     * Returns the stored list itself, so adding an entry through it changes this report.
     */
    public ArrayList<MediaBugType.Data> getBugTypes() {
        return mBugTypes;
    }

    /**
     * Each entry wraps one MediaBugType int; for example, new
     * MediaBugType.Data(MediaBugType.NoVideo) carries 3.
     */
    public Info2 setBugTypes(ArrayList<MediaBugType.Data> value) {
        mBugTypes = value;
        return this;
    }

    public String getTalkUuid() {
        return mTalkUuid;
    }

    public Info2 setTalkUuid(String value) {
        mTalkUuid = value;
        return this;
    }

    public String getPeerNumber() {
        return mPeerNumber;
    }

    public Info2 setPeerNumber(String value) {
        mPeerNumber = value;
        return this;
    }

    public String getPeerName() {
        return mPeerName;
    }

    public Info2 setPeerName(String value) {
        mPeerName = value;
        return this;
    }

    public long getTalkBeginTime() {
        return mTalkBeginTime;
    }

    public Info2 setTalkBeginTime(long value) {
        mTalkBeginTime = value;
        return this;
    }

    public int getTalkType() {
        return mTalkType;
    }

    /**
     * Takes any int, and nothing checks it against the TalkType constants; the field defaults to
     * the Meeting value.
     */
    public Info2 setTalkType(int value) {
        mTalkType = value;
        return this;
    }

    public String getDesc() {
        return mDesc;
    }

    public Info2 setDesc(String value) {
        mDesc = value;
        return this;
    }

    public boolean getWithLog() {
        return mWithLog;
    }

    public Info2 setWithLog(boolean value) {
        mWithLog = value;
        return this;
    }

    public boolean getWithDump() {
        return mWithDump;
    }

    public Info2 setWithDump(boolean value) {
        mWithDump = value;
        return this;
    }

    public String getContact() {
        return mContact;
    }

    public Info2 setContact(String value) {
        mContact = value;
        return this;
    }

    public ArrayList<String> getPictures() {
        return mPictures;
    }

    public Info2 setPictures(ArrayList<String> value) {
        mPictures = value;
        return this;
    }

    /**
     * Returns the stored map itself, so puts made by the caller land in this report.
     */
    public HashMap<String, String> getAttachedFiles() {
        return mAttachedFiles;
    }

    public Info2 setAttachedFiles(HashMap<String, String> value) {
        mAttachedFiles = value;
        return this;
    }

    public int getFeedbackMode() {
        return mFeedbackMode;
    }

    public Info2 setFeedbackMode(int value) {
        mFeedbackMode = value;
        return this;
    }

    public boolean getActiveFeedback() {
        return mActiveFeedback;
    }

    public Info2 setActiveFeedback(boolean value) {
        mActiveFeedback = value;
        return this;
    }

    public String getPairId() {
        return mPairId;
    }

    public Info2 setPairId(String value) {
        mPairId = value;
        return this;
    }

    public String getCustomFile() {
        return mCustomFile;
    }

    public Info2 setCustomFile(String value) {
        mCustomFile = value;
        return this;
    }

    public boolean getDoCompress() {
        return mDoCompress;
    }

    public Info2 setDoCompress(boolean value) {
        mDoCompress = value;
        return this;
    }

    public boolean getKeepFile() {
        return mKeepFile;
    }

    public Info2 setKeepFile(boolean value) {
        mKeepFile = value;
        return this;
    }

    public int getRatingScore() {
        return mRatingScore;
    }

    public Info2 setRatingScore(int value) {
        mRatingScore = value;
        return this;
    }

    /**
     * These initializers run before either constructor body, so the full constructor overwrites
     * all of them.
     */
    private int mType = 4;
    /**
     * Starts as an empty list rather than null, so a default report can take entries at once.
     */
    private ArrayList<MediaBugType.Data> mBugTypes = new ArrayList<>();
    private String mTalkUuid = "";
    private String mPeerNumber = "";
    private String mPeerName = "";
    /**
     * Zero until set; the class applies no clock or unit conversion to it.
     */
    private long mTalkBeginTime = 0;
    private int mTalkType = TalkType.Meeting;
    private String mDesc = "";
    private boolean mWithLog = false;
    private boolean mWithDump = false;
    private String mContact = "";
    private ArrayList<String> mPictures = new ArrayList<>();
    private HashMap<String, String> mAttachedFiles = new HashMap<>();
    private int mFeedbackMode = 1;
    private boolean mActiveFeedback = true;
    private String mPairId = "";
    private String mCustomFile = "";
    private boolean mDoCompress = true;
    private boolean mKeepFile = true;
    private int mRatingScore = 1;

}
