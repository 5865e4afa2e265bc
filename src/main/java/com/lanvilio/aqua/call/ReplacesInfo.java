/*
 * Holds a target string, a replaces string, and mute and hold flags as one mutable value. The
 * default has empty strings and both flags false. Setters return this so they chain, and the
 * boolean getters are named getMute and getHold.
 */
package com.lanvilio.aqua.call;

public final class ReplacesInfo {
    private String mTarget;
    private String mReplaces;
    private boolean mMute;
    private boolean mHold;

    public ReplacesInfo() {
        mTarget = "";
        mReplaces = "";
        mMute = false;
        mHold = false;
    }


    /**
     * Stores all four values as given, without checks.
     */
    public ReplacesInfo(String target, String replaces, boolean mute, boolean hold) {
        mTarget = target;
        mReplaces = replaces;
        mMute = mute;
        mHold = hold;
    }

    @Override
    public String toString() {
        // Booleans print as true or false, e.g.
        // ReplacesInfo{target=a,replaces=b,mute=true,hold=false,}.
        return "ReplacesInfo{" +
                "target=" + mTarget + "," +
                "replaces=" + mReplaces + "," +
                "mute=" + mMute + "," +
                "hold=" + mHold + "," +
                "}";
    }


    public String getTarget() {
        return mTarget;
    }

    public ReplacesInfo setTarget(String target) {
        mTarget = target;
        return this;
    }

    public String getReplaces() {
        return mReplaces;
    }

    public ReplacesInfo setReplaces(String replaces) {
        mReplaces = replaces;
        return this;
    }

    public boolean getMute() {
        return mMute;
    }

    public ReplacesInfo setMute(boolean mute) {
        mMute = mute;
        return this;
    }

    public boolean getHold() {
        return mHold;
    }

    public ReplacesInfo setHold(boolean hold) {
        mHold = hold;
        return this;
    }

}
