/*
 * Carries a custom feedback submission for Feedback.commitCustom: title, content text, one file
 * path, mode, pair id and flags for active feedback, compression and keeping the file. It is a
 * mutable record whose setters return the same object for chaining.
 */
package com.lanvilio.aqua.feedback;

public final class CustomInfo {
    public CustomInfo(){
        super();
    }
    /**
     * Takes all eight fields in the order toString prints them and stores each one as given.
     */
    public CustomInfo(String title, String content, String customFile, int feedbackMode, boolean activeFeedback, String pairId, boolean doCompress, boolean keepFile){
        super();
        this.mTitle = title;
        this.mContent = content;
        this.mCustomFile = customFile;
        this.mFeedbackMode = feedbackMode;
        this.mActiveFeedback = activeFeedback;
        this.mPairId = pairId;
        this.mDoCompress = doCompress;
        this.mKeepFile = keepFile;
    }
    @Override
    public String toString(){
        return "CustomInfo{"
            +"title=" + this.mTitle
            +","+"content=" + this.mContent
            +","+"customFile=" + this.mCustomFile
            +","+"feedbackMode=" + this.mFeedbackMode
            +","+"activeFeedback=" + this.mActiveFeedback
            +","+"pairId=" + this.mPairId
            +","+"doCompress=" + this.mDoCompress
            +","+"keepFile=" + this.mKeepFile
            +"," + "}";
    }
    private String mTitle = "";
    public String getTitle(){
        return this.mTitle;
    }
    public CustomInfo setTitle(String val){
        this.mTitle = val;
        return this;
    }

    private String mContent = "";
    public String getContent(){
        return this.mContent;
    }
    public CustomInfo setContent(String val){
        this.mContent = val;
        return this;
    }

    /**
     * A single path held as one string, unlike Info's lists of pictures and attached files.
     */
    private String mCustomFile = "";
    public String getCustomFile(){
        return this.mCustomFile;
    }
    public CustomInfo setCustomFile(String val){
        this.mCustomFile = val;
        return this;
    }

    /**
     * The default of 1 is FeedbackMode.Single, which that type describes as ending after one run;
     * 2 would be Multiple.
     */
    private int mFeedbackMode = 1;
    public int getFeedbackMode(){
        return this.mFeedbackMode;
    }
    public CustomInfo setFeedbackMode(int val){
        this.mFeedbackMode = val;
        return this;
    }

    /**
     * A new object has active feedback on, compression on and keep-file off until the matching
     * setters change them.
     */
    private boolean mActiveFeedback = true;
    public boolean getActiveFeedback(){
        return this.mActiveFeedback;
    }
    public CustomInfo setActiveFeedback(boolean val){
        this.mActiveFeedback = val;
        return this;
    }

    /**
     * Empty until set; Info carries a pair id with the same default.
     */
    private String mPairId = "";
    public String getPairId(){
        return this.mPairId;
    }
    public CustomInfo setPairId(String val){
        this.mPairId = val;
        return this;
    }

    private boolean mDoCompress = true;
    public boolean getDoCompress(){
        return this.mDoCompress;
    }
    public CustomInfo setDoCompress(boolean val){
        this.mDoCompress = val;
        return this;
    }

    private boolean mKeepFile = false;
    public boolean getKeepFile(){
        return this.mKeepFile;
    }
    public CustomInfo setKeepFile(boolean val){
        this.mKeepFile = val;
        return this;
    }

}
