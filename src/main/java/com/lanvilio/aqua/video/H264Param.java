/*
 * Holds H.264 parameters: a byte level plus int maxMbps and maxFs (maximum resolution, per its
 * comment), all 0 by default. Setters return this for chaining, and toString prints all three.
 */
package com.lanvilio.aqua.video;

public final class H264Param {

    private byte mLevel = 0;

    private int mMaxMbps = 0;

    /**
     * 最大分辨率
     */
    private int mMaxFs = 0;

    public H264Param() {
    }

    /**
     * @param level
     * @param maxMbps
     * @param maxFs   最大分辨率
     */
    public H264Param(byte level, int maxMbps, int maxFs) {
        mLevel = level;
        mMaxMbps = maxMbps;
        mMaxFs = maxFs;
    }

    @Override
    public String toString() {
        return "H264Param{" + "level=" + mLevel + "," + "maxMbps=" + mMaxMbps + "," + "maxFs=" + mMaxFs + "," + "}";
    }

    public byte getLevel() {
        return mLevel;
    }

    /**
     * Takes a byte, so an int cast down past 127 wraps negative; for example (byte) 200 is stored
     * as -56.
     */
    public H264Param setLevel(byte value) {
        mLevel = value;
        return this;
    }

    public int getMaxMbps() {
        return mMaxMbps;
    }

    public H264Param setMaxMbps(int value) {
        mMaxMbps = value;
        return this;
    }

    public int getMaxFs() {
        return mMaxFs;
    }

    public H264Param setMaxFs(int value) {
        mMaxFs = value;
        return this;
    }
}
