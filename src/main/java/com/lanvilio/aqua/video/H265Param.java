/*
 * Holds H.265 parameters: an int enable flag, byte profileSpace and profileId, and int levelId and
 * maxFps, all 0 by default. The constructor takes them in that order, setters return this for
 * chaining, and toString prints them in the same order with a comma after each, ending in ",}".
 */
package com.lanvilio.aqua.video;

public final class H265Param {

    private int mEnable = 0;

    private byte mProfileSpace = 0;

    private byte mProfileId = 0;

    private int mLevelId = 0;

    private int mMaxFps = 0;

    public H265Param() {
    }

    public H265Param(int enable, byte profileSpace, byte profileId, int levelId, int maxFps) {
        mEnable = enable;
        mProfileSpace = profileSpace;
        mProfileId = profileId;
        mLevelId = levelId;
        mMaxFps = maxFps;
    }

    @Override
    public String toString() {
        return "H265Param{" +
                "enable=" + mEnable +
                "," + "profileSpace=" + mProfileSpace +
                "," + "profileId=" + mProfileId +
                "," + "levelId=" + mLevelId +
                "," + "maxFps=" + mMaxFps +
                "," + "}";
    }

    public int getEnable() {
        return mEnable;
    }

    public H265Param setEnable(int value) {
        mEnable = value;
        return this;
    }

    public byte getProfileSpace() {
        return mProfileSpace;
    }

    /**
     * profileSpace and profileId are bytes, unlike levelId and maxFps, so int values need a cast
     * and anything above 127 wraps negative; for example (byte) 150 is stored as -106.
     */
    public H265Param setProfileSpace(byte value) {
        mProfileSpace = value;
        return this;
    }

    public byte getProfileId() {
        return mProfileId;
    }

    public H265Param setProfileId(byte value) {
        mProfileId = value;
        return this;
    }

    public int getLevelId() {
        return mLevelId;
    }

    public H265Param setLevelId(int value) {
        mLevelId = value;
        return this;
    }

    public int getMaxFps() {
        return mMaxFps;
    }

    public H265Param setMaxFps(int value) {
        mMaxFps = value;
        return this;
    }
}
