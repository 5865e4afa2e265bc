/*
 * Carries a general feedback report that Feedback.commit takes. It holds the type and bug types,
 * details of the call it concerns, a description, whether to add logs and dumps, contact text,
 * picture and attachment paths, and mode, pairing and rating fields. It is a mutable record whose
 * setters return the same object, so fields can be set in a chain after the no-argument
 * constructor.
 */
package com.lanvilio.aqua.feedback;

import java.util.ArrayList;

public final class Info {
    public Info(){
        super();
    }
    /**
     * Takes all seventeen fields in the order toString prints them. Each is stored as given, and
     * lists are kept by reference, not copied.
     */
    public Info(int type, ArrayList<MediaBugType.Data> bugTypes, String talkUuid, String peerNumber, String peerName, long talkBeginTime, int talkType, String desc, boolean withLog, boolean withDump, String contact, ArrayList<String> pictures, ArrayList<String> attachedFiles, int feedbackMode, boolean activeFeedback, String pairId, int ratingScore){
        super();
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
        this.mRatingScore = ratingScore;
    }
    @Override
    public String toString(){
        return "Info{"
            +"type=" + this.mType
            +","+"bugTypes=" + this.mBugTypes
            +","+"talkUuid=" + this.mTalkUuid
            +","+"peerNumber=" + this.mPeerNumber
            +","+"peerName=" + this.mPeerName
            +","+"talkBeginTime=" + this.mTalkBeginTime
            +","+"talkType=" + this.mTalkType
            +","+"desc=" + this.mDesc
            +","+"withLog=" + this.mWithLog
            +","+"withDump=" + this.mWithDump
            +","+"contact=" + this.mContact
            +","+"pictures=" + this.mPictures
            +","+"attachedFiles=" + this.mAttachedFiles
            +","+"feedbackMode=" + this.mFeedbackMode
            +","+"activeFeedback=" + this.mActiveFeedback
            +","+"pairId=" + this.mPairId
            +","+"ratingScore=" + this.mRatingScore
            +"," + "}";
    }
    /**
     * The default of 4 is FeedbackType.Other, so a new report has that type until setType changes
     * it.
     */
    private int mType = 4;
    public int getType(){
        return this.mType;
    }
    public Info setType(int val){
        this.mType = val;
        return this;
    }

    /**
     * Each object starts with its own empty list. The getter, setter and constructor share the
     * reference, so adding to the list returned by getBugTypes changes this report.
     */
    private ArrayList<MediaBugType.Data> mBugTypes = new ArrayList<MediaBugType.Data>();
    public ArrayList<MediaBugType.Data> getBugTypes(){
        return this.mBugTypes;
    }
    public Info setBugTypes(ArrayList<MediaBugType.Data> val){
        this.mBugTypes = val;
        return this;
    }

    /**
     * Strings default to empty rather than null, so a new report's getters return "" for uuid,
     * peer number, peer name, description and contact.
     */
    private String mTalkUuid = "";
    public String getTalkUuid(){
        return this.mTalkUuid;
    }
    public Info setTalkUuid(String val){
        this.mTalkUuid = val;
        return this;
    }

    private String mPeerNumber = "";
    public String getPeerNumber(){
        return this.mPeerNumber;
    }
    public Info setPeerNumber(String val){
        this.mPeerNumber = val;
        return this;
    }

    private String mPeerName = "";
    public String getPeerName(){
        return this.mPeerName;
    }
    public Info setPeerName(String val){
        this.mPeerName = val;
        return this;
    }

    private long mTalkBeginTime = 0;
    public long getTalkBeginTime(){
        return this.mTalkBeginTime;
    }
    public Info setTalkBeginTime(long val){
        this.mTalkBeginTime = val;
        return this;
    }

    private int mTalkType = 0;
    public int getTalkType(){
        return this.mTalkType;
    }
    public Info setTalkType(int val){
        this.mTalkType = val;
        return this;
    }

    private String mDesc = "";
    public String getDesc(){
        return this.mDesc;
    }
    public Info setDesc(String val){
        this.mDesc = val;
        return this;
    }

    /**
     * Logs and dumps stay excluded unless these flags are set to true.
     */
    private boolean mWithLog = false;
    public boolean getWithLog(){
        return this.mWithLog;
    }
    public Info setWithLog(boolean val){
        this.mWithLog = val;
        return this;
    }

    private boolean mWithDump = false;
    public boolean getWithDump(){
        return this.mWithDump;
    }
    public Info setWithDump(boolean val){
        this.mWithDump = val;
        return this;
    }

    private String mContact = "";
    public String getContact(){
        return this.mContact;
    }
    public Info setContact(String val){
        this.mContact = val;
        return this;
    }

    /**
     * Both path lists start empty and separate for each object. Since the getters return the
     * stored list, callers can add paths to it directly, e.g. getPictures().add(path).
     */
    private ArrayList<String> mPictures = new ArrayList<String>();
    public ArrayList<String> getPictures(){
        return this.mPictures;
    }
    public Info setPictures(ArrayList<String> val){
        this.mPictures = val;
        return this;
    }

    private ArrayList<String> mAttachedFiles = new ArrayList<String>();
    public ArrayList<String> getAttachedFiles(){
        return this.mAttachedFiles;
    }
    public Info setAttachedFiles(ArrayList<String> val){
        this.mAttachedFiles = val;
        return this;
    }

    /**
     * The default of 1 is FeedbackMode.Single, the same default CustomInfo uses.
     */
    private int mFeedbackMode = 1;
    public int getFeedbackMode(){
        return this.mFeedbackMode;
    }
    public Info setFeedbackMode(int val){
        this.mFeedbackMode = val;
        return this;
    }

    /**
     * Active feedback is on for a new report, as in CustomInfo.
     */
    private boolean mActiveFeedback = true;
    public boolean getActiveFeedback(){
        return this.mActiveFeedback;
    }
    public Info setActiveFeedback(boolean val){
        this.mActiveFeedback = val;
        return this;
    }

    /**
     * Empty until set, matching CustomInfo's pair id default.
     */
    private String mPairId = "";
    public String getPairId(){
        return this.mPairId;
    }
    public Info setPairId(String val){
        this.mPairId = val;
        return this;
    }

    /**
     * A new report has rating 1, not 0. Nothing in this class limits the range, so any int is
     * stored as given.
     */
    private int mRatingScore = 1;
    public int getRatingScore(){
        return this.mRatingScore;
    }
    public Info setRatingScore(int val){
        this.mRatingScore = val;
        return this;
    }

}
