/*
 * Mutable record of a ccid, a received width and height, and a first-frame cost. All four are int
 * and 0 by default, and setters return this for chaining.
 */
package com.lanvilio.aqua.video;

public final class SfuFirstFrameCost {
    private int mCcid;
    private int mRecvWidth;
    private int mRecvHeight;
    private int mFirstFrameCost;
    public SfuFirstFrameCost() {
        mCcid = 0;
        mRecvWidth = 0;
        mRecvHeight = 0;
        mFirstFrameCost = 0;
    }

    /**
     * Stores each argument unchanged; for example, new SfuFirstFrameCost(3, 640, 360, 120) makes
     * getRecvWidth return 640 and getFirstFrameCost return 120.
     */
    public SfuFirstFrameCost(int ccid, int recvWidth, int recvHeight, int firstFrameCost) {
        this.mCcid = ccid;
        this.mRecvWidth = recvWidth;
        this.mRecvHeight = recvHeight;
        this.mFirstFrameCost = firstFrameCost;
    }

    @Override
    public String toString() {
        // Lists the fields in constructor order with a comma after each; the example above prints
        // SfuFirstFrameCost{ccid=3,recvWidth=640,recvHeight=360,firstFrameCost=120,}.
        return "SfuFirstFrameCost{"
                + "ccid=" + mCcid + ","
                + "recvWidth=" + mRecvWidth + ","
                + "recvHeight=" + mRecvHeight + ","
                + "firstFrameCost=" + mFirstFrameCost + ","
                + "}";
    }

    public int getCcid() {return mCcid;}
    public SfuFirstFrameCost setCcid(int value) {mCcid = value; return this;}
    public int getRecvWidth() {return mRecvWidth;}
    public SfuFirstFrameCost setRecvWidth(int value) {mRecvWidth = value; return this;}
    public int getRecvHeight() {return mRecvHeight;}
    public SfuFirstFrameCost setRecvHeight(int value) {mRecvHeight = value; return this;}
    public int getFirstFrameCost() {return mFirstFrameCost;}
    public SfuFirstFrameCost setFirstFrameCost(int value) {mFirstFrameCost = value; return this;}

}
