/*
 * Bundles a client id, a pair id, an int feedback strategy and an active-feedback flag in one
 * mutable object. It is filled by the four-argument constructor or by chained setters that return
 * this.
 */
package com.lanvilio.aqua.feedback;

public final class UnionInfo {

    /**
     * Defaults are empty ids, strategy 0 and active feedback off; Info2, by contrast, defaults
     * active feedback to on.
     */
    public UnionInfo() {}

    public UnionInfo(String clientId, String pairId, int feedbackStrategy, boolean activeFeedback) {
        this.mClientId = clientId;
        this.mPairId = pairId;
        this.mFeedbackStrategy = feedbackStrategy;
        this.mActiveFeedback = activeFeedback;
    }

    @Override
    public String toString() {
        // Fields print in declaration order; a client id of c1 with other fields at their defaults
        // gives UnionInfo{clientId=c1,pairId=,feedbackStrategy=0,activeFeedback=false,}.
        return "UnionInfo{" +
                "clientId=" + mClientId +
                "," + "pairId=" + mPairId +
                "," + "feedbackStrategy=" + mFeedbackStrategy +
                "," + "activeFeedback=" + mActiveFeedback +
                "," + "}";
    }

    public String getClientId() {
        return mClientId;
    }

    public UnionInfo setClientId(String value) {
        mClientId = value;
        return this;
    }

    public String getPairId() {
        return mPairId;
    }

    public UnionInfo setPairId(String value) {
        mPairId = value;
        return this;
    }

    public int getFeedbackStrategy() {
        return mFeedbackStrategy;
    }

    public UnionInfo setFeedbackStrategy(int value) {
        mFeedbackStrategy = value;
        return this;
    }

    public boolean getActiveFeedback() {
        return mActiveFeedback;
    }

    public UnionInfo setActiveFeedback(boolean value) {
        mActiveFeedback = value;
        return this;
    }

    private String mClientId = "";
    private String mPairId = "";
    private int mFeedbackStrategy = 0;
    private boolean mActiveFeedback = false;

}
