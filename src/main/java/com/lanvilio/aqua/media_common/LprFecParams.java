/*
 * Mutable set of forward error correction settings: an enable flag, version, payload type byte,
 * multi-SSRC value, size and field limits, and a flex flag. The default constructor fills fixed
 * starting values, the full constructor takes all eight as given, and each setter returns this for
 * chaining.
 */
package com.lanvilio.aqua.media_common;

public final class LprFecParams {
    private boolean mEnableFec;
    private int mFecVersion;
    /**
     * Held as a byte, so Java treats it as signed: a payload type above 127 cast from an int
     * prints and reads back negative, for example (byte) 200 is -56.
     */
    private byte mFecPayloadType;
    private int mMultiSsrc;
    private int mPerPacketMaxBytes;
    private int mGaloisField;
    private int mMaxNum;
    private boolean mFlexSupport;

    /**
     * FEC starts enabled with version 1 and flex support off; the numeric limits below are fixed
     * defaults that no code here checks or recomputes.
     */
    public LprFecParams() {
        mEnableFec = true;
        mFecVersion = 1;
        mFecPayloadType = 0;
        mMultiSsrc = 1;
        mPerPacketMaxBytes = 1450;
        mGaloisField = 8;
        mMaxNum = 42;
        mFlexSupport = false;
    }

    /**
     * No range checks: zero or negative sizes and limits are stored as given.
     */
    public LprFecParams(boolean enableFec, int fecVersion, byte fecPayloadType, int multiSsrc, int perPacketMaxBytes, int galoisField, int maxNum, boolean flexSupport) {
        mEnableFec = enableFec;
        mFecVersion = fecVersion;
        mFecPayloadType = fecPayloadType;
        mMultiSsrc = multiSsrc;
        mPerPacketMaxBytes = perPacketMaxBytes;
        mGaloisField = galoisField;
        mMaxNum = maxNum;
        mFlexSupport = flexSupport;
    }

    public String toString() {
        return "LprFecParams{" + "enableFec=" + mEnableFec + "," + "fecVersion=" + mFecVersion + "," + "fecPayloadType=" + mFecPayloadType + "," + "multiSsrc=" + mMultiSsrc + "," + "perPacketMaxBytes=" + mPerPacketMaxBytes + "," + "galoisField=" + mGaloisField + "," + "maxNum=" + mMaxNum + "," + "flexSupport=" + mFlexSupport + "," + "}";
    }

    public boolean getEnableFec() {
        return mEnableFec;
    }

    public LprFecParams setEnableFec(boolean enableFec) {
        mEnableFec = enableFec;
        return this;
    }

    public int getFecVersion() {
        return mFecVersion;
    }

    public LprFecParams setFecVersion(int fecVersion) {
        mFecVersion = fecVersion;
        return this;
    }

    public byte getFecPayloadType() {
        return mFecPayloadType;
    }

    /**
     * Callers holding an int payload type must cast, which keeps only the low 8 bits.
     */
    public LprFecParams setFecPayloadType(byte fecPayloadType) {
        mFecPayloadType = fecPayloadType;
        return this;
    }

    public int getMultiSsrc() {
        return mMultiSsrc;
    }

    public LprFecParams setMultiSsrc(int multiSsrc) {
        mMultiSsrc = multiSsrc;
        return this;
    }

    public int getPerPacketMaxBytes() {
        return mPerPacketMaxBytes;
    }

    public LprFecParams setPerPacketMaxBytes(int perPacketMaxBytes) {
        mPerPacketMaxBytes = perPacketMaxBytes;
        return this;
    }

    public int getGaloisField() {
        return mGaloisField;
    }

    public LprFecParams setGaloisField(int galoisField) {
        mGaloisField = galoisField;
        return this;
    }

    public int getMaxNum() {
        return mMaxNum;
    }

    public LprFecParams setMaxNum(int maxNum) {
        mMaxNum = maxNum;
        return this;
    }

    public boolean getFlexSupport() {
        return mFlexSupport;
    }

    public LprFecParams setFlexSupport(boolean flexSupport) {
        mFlexSupport = flexSupport;
        return this;
    }

}
