/*
 * Mutable holder for a feedback report and the talk it refers to, with lists of attachment paths
 * and several int and boolean settings. The no-argument constructor sets strings to "", numbers
 * and flags to 0 and false, and lists to new empty ArrayLists; mode and rating are the exceptions
 * and start at 1. The full constructor and the setters store values as given, nulls included, and
 * each setter returns this so calls chain.
 */
package com.lanvilio.aqua.ytms;

import java.util.ArrayList;

public final class Feedback {

    private String mTitle;
    private String mContent;
    private String mCategory;
    private String mContactInfo;
    private String mTalkUuid;
    private String mPeerNumber;
    private String mPeerName;
    /**
     * A long whose unit this class does not fix; it defaults to 0 and is printed as a plain
     * decimal number.
     */
    private long mTalkBeginTime;

    private int mTalkType;
    private String mLogPath;

    private boolean mWithDump;
    /**
     * The three path lists are separate ArrayLists that start empty. The getters return the live
     * list, so appending to getImagePaths() adds to this report, and a list handed to a setter
     * stays shared with the caller.
     */
    private ArrayList<String> mImagePaths;
    private ArrayList<String> mVideoPaths;
    private ArrayList<String> mAudioPaths;

    /**
     * A plain int with no range check. The default 0 equals FeedbackStrategy.SingleFeedback and 1
     * equals UnionFeedback, but any int can be stored.
     */
    private int mStrategy;
    private String mPairId;
    private boolean mActiveFeedback;
    private int mFeedbackMode;
    private int mRatingScore;

    /**
     * Only feedbackMode and ratingScore start at 1; everything else starts at "", 0, false or an
     * empty list. A report built here and only partly filled therefore still carries mode 1 and
     * score 1, not 0.
     */
    public Feedback() {
        mTitle = "";
        mContent = "";
        mCategory = "";
        mContactInfo = "";
        mTalkUuid = "";
        mPeerNumber = "";
        mPeerName = "";
        mTalkBeginTime = 0;
        mTalkType = 0;
        mLogPath = "";
        mWithDump = false;
        mImagePaths = new ArrayList<>();
        mVideoPaths = new ArrayList<>();
        mAudioPaths = new ArrayList<>();
        mStrategy = 0;
        mPairId = "";
        mActiveFeedback = false;
        mFeedbackMode = 1;
        mRatingScore = 1;
    }

    /**
     * Nineteen parameters are assigned by position with no checks. The last two, feedbackMode and
     * ratingScore, are adjacent ints, so swapping them at a call site compiles without error and
     * silently exchanges the two settings.
     */
    public Feedback(String title, String content, String category, String contactInfo, String talkUuid, String peerNumber, String peerName, long talkBeginTime, int talkType, String logPath, boolean withDump, ArrayList<String> imagePaths, ArrayList<String> videoPaths, ArrayList<String> audioPaths, int strategy, String pairId, boolean activeFeedback, int feedbackMode, int ratingScore) {
        mTitle = title;
        mContent = content;
        mCategory = category;
        mContactInfo = contactInfo;
        mTalkUuid = talkUuid;
        mPeerNumber = peerNumber;
        mPeerName = peerName;
        mTalkBeginTime = talkBeginTime;
        mTalkType = talkType;
        mLogPath = logPath;
        mWithDump = withDump;
        mImagePaths = imagePaths;
        mVideoPaths = videoPaths;
        mAudioPaths = audioPaths;
        mStrategy = strategy;
        mPairId = pairId;
        mActiveFeedback = activeFeedback;
        mFeedbackMode = feedbackMode;
        mRatingScore = ratingScore;
    }

    @Override
    public String toString() {
        // Prints all nineteen fields in declaration order. Lists go through ArrayList.toString,
        // the long and ints print in decimal, booleans print as true or false, and the output ends
        // with ",}". Content, contact info, peer number and peer name are printed in full.
        return "Feedback{" + "title=" + mTitle + ",content=" + mContent + ",category=" + mCategory + ",contactInfo=" + mContactInfo + ",talkUuid=" + mTalkUuid + ",peerNumber=" + mPeerNumber + ",peerName=" + mPeerName + ",talkBeginTime=" + mTalkBeginTime + ",talkType=" + mTalkType + ",logPath=" + mLogPath + ",withDump=" + mWithDump + ",imagePaths=" + mImagePaths + ",videoPaths=" + mVideoPaths + ",audioPaths=" + mAudioPaths + ",strategy=" + mStrategy + ",pairId=" + mPairId + ",activeFeedback=" + mActiveFeedback + ",feedbackMode=" + mFeedbackMode + ",ratingScore=" + mRatingScore + ",}";
    }

    public String getTitle() {
        return mTitle;
    }

    public Feedback setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public Feedback setContent(String content) {
        mContent = content;
        return this;
    }

    public String getCategory() {
        return mCategory;
    }

    public Feedback setCategory(String category) {
        mCategory = category;
        return this;
    }

    public String getContactInfo() {
        return mContactInfo;
    }

    public Feedback setContactInfo(String contactInfo) {
        mContactInfo = contactInfo;
        return this;
    }

    public String getTalkUuid() {
        return mTalkUuid;
    }

    public Feedback setTalkUuid(String talkUuid) {
        mTalkUuid = talkUuid;
        return this;
    }

    public String getPeerNumber() {
        return mPeerNumber;
    }

    public Feedback setPeerNumber(String peerNumber) {
        mPeerNumber = peerNumber;
        return this;
    }

    public String getPeerName() {
        return mPeerName;
    }

    public Feedback setPeerName(String peerName) {
        mPeerName = peerName;
        return this;
    }

    public long getTalkBeginTime() {
        return mTalkBeginTime;
    }

    public Feedback setTalkBeginTime(long talkBeginTime) {
        mTalkBeginTime = talkBeginTime;
        return this;
    }

    public int getTalkType() {
        return mTalkType;
    }

    public Feedback setTalkType(int talkType) {
        mTalkType = talkType;
        return this;
    }

    public String getLogPath() {
        return mLogPath;
    }

    public Feedback setLogPath(String logPath) {
        mLogPath = logPath;
        return this;
    }

    /**
     * The boolean getters here use the get prefix rather than is, so callers look for getWithDump
     * and getActiveFeedback.
     */
    public boolean getWithDump() {
        return mWithDump;
    }

    public Feedback setWithDump(boolean withDump) {
        mWithDump = withDump;
        return this;
    }

    public ArrayList<String> getImagePaths() {
        return mImagePaths;
    }

    public Feedback setImagePaths(ArrayList<String> imagePaths) {
        mImagePaths = imagePaths;
        return this;
    }

    public ArrayList<String> getVideoPaths() {
        return mVideoPaths;
    }

    public Feedback setVideoPaths(ArrayList<String> videoPaths) {
        mVideoPaths = videoPaths;
        return this;
    }

    public ArrayList<String> getAudioPaths() {
        return mAudioPaths;
    }

    public Feedback setAudioPaths(ArrayList<String> audioPaths) {
        mAudioPaths = audioPaths;
        return this;
    }

    public int getStrategy() {
        return mStrategy;
    }

    public Feedback setStrategy(int strategy) {
        mStrategy = strategy;
        return this;
    }

    public String getPairId() {
        return mPairId;
    }

    public Feedback setPairId(String pairId) {
        mPairId = pairId;
        return this;
    }

    public boolean getActiveFeedback() {
        return mActiveFeedback;
    }

    public Feedback setActiveFeedback(boolean activeFeedback) {
        mActiveFeedback = activeFeedback;
        return this;
    }

    public int getFeedbackMode() {
        return mFeedbackMode;
    }

    public Feedback setFeedbackMode(int feedbackMode) {
        mFeedbackMode = feedbackMode;
        return this;
    }

    public int getRatingScore() {
        return mRatingScore;
    }

    /**
     * Any int is accepted; the score is not clamped to a range, so out-of-range values pass
     * through unchanged.
     */
    public Feedback setRatingScore(int ratingScore) {
        mRatingScore = ratingScore;
        return this;
    }
}
