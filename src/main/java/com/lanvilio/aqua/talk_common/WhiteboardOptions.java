/*
 * Holds whiteboard options: two server flags and a nested PipWindowInfo, with chained setters.
 * toString includes the nested object's own string.
 */
package com.lanvilio.aqua.talk_common;

public final class WhiteboardOptions {

    private boolean mServerCoop = false;
    private boolean mServerMix = false;
    /**
     * Starts with its own default PipWindowInfo, so getPipInfo is non-null by default. The
     * constructor and setPipInfo store the caller's object itself, and if given null, toString
     * prints pipInfo=null.
     */
    private PipWindowInfo mPipInfo = new PipWindowInfo();

    public WhiteboardOptions() {
    }

    public WhiteboardOptions(boolean mServerCoop, boolean mServerMix, PipWindowInfo mPipInfo) {
        this.mServerCoop = mServerCoop;
        this.mServerMix = mServerMix;
        this.mPipInfo = mPipInfo;
    }

    @Override
    public String toString() {
        return "WhiteboardOptions{" +
                "serverCoop=" + mServerCoop + "," +
                "serverMix=" + mServerMix + "," +
                "pipInfo=" + mPipInfo + "," +
                "}";
    }

    public boolean getServerCoop() {
        return mServerCoop;
    }

    public WhiteboardOptions setServerCoop(boolean mServerCoop) {
        this.mServerCoop = mServerCoop;
        return this;
    }

    public boolean getServerMix() {
        return mServerMix;
    }

    public WhiteboardOptions setServerMix(boolean mServerMix) {
        this.mServerMix = mServerMix;
        return this;
    }

    /**
     * Returns the nested object itself, so changing it through its setters changes these options.
     */
    public PipWindowInfo getPipInfo() {
        return mPipInfo;
    }

    public WhiteboardOptions setPipInfo(PipWindowInfo mPipInfo) {
        this.mPipInfo = mPipInfo;
        return this;
    }
}
