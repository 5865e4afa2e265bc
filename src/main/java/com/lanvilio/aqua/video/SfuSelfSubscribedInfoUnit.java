/*
 * Holds eight int values as one mutable record, with getters, chaining setters and a toString that
 * prints them all. An instance is filled either through the eight-argument constructor or by
 * starting from the all-zero default and chaining setters, since every setter returns the same
 * object. No field is checked or derived from another, so any int, including a negative, is kept
 * as given.
 */
package com.lanvilio.aqua.video;

public final class SfuSelfSubscribedInfoUnit 
{
    /**
     * Every field starts at zero, so a default instance prints each value as 0 in toString.
     */
    public SfuSelfSubscribedInfoUnit()
    {
        mNetBandwidth = 0;
        mWidth = 0;
        mHeight = 0;
        mFps = 0;
        mIsNewSub = 0;
        mReceivedCodecCapability = 0;
        mReceivedMode = 0;
        mReservedFailed = 0;
    }
    /**
     * Arguments come in the same order that toString prints them. With eight ints of one type, a
     * swapped argument still compiles and only shows up in the printed output.
     */
    public SfuSelfSubscribedInfoUnit(int NetBandwidth, int Width, int Height, int Fps, int IsNewSub, int ReceivedCodecCapability, int ReceivedMode, int ReservedFailed)
    {
        mNetBandwidth = NetBandwidth;
        mWidth = Width;
        mHeight = Height;
        mFps = Fps;
        mIsNewSub = IsNewSub;
        mReceivedCodecCapability = ReceivedCodecCapability;
        mReceivedMode = ReceivedMode;
        mReservedFailed = ReservedFailed;
    }

    /**
     * Appends one formatted segment per field and closes with ",}", so the text keeps a comma
     * before the brace. For a default instance it ends with "reservedFailed=0,}".
     */
    public String toString()
    {
        String jstr = String.format("SfuSelfSubscribedInfoUnit{netBandwidth=%s",mNetBandwidth);
        jstr += String.format(",width=%s",mWidth);
        jstr += String.format(",height=%s",mHeight);
        jstr += String.format(",fps=%s",mFps);
        jstr += String.format(",isNewSub=%s",mIsNewSub);
        jstr += String.format(",receivedCodecCapability=%s",mReceivedCodecCapability);
        jstr += String.format(",receivedMode=%s",mReceivedMode);
        jstr += String.format(",reservedFailed=%s",mReservedFailed);
        jstr += ",}";
        return jstr;
    }
    public int getNetBandwidth() {return mNetBandwidth;}
    /**
     * Each setter returns this, so calls can chain. For example, new
     * SfuSelfSubscribedInfoUnit().setWidth(1280).setHeight(720) leaves every other field at zero.
     */
    public SfuSelfSubscribedInfoUnit setNetBandwidth(int NetBandwidth) {mNetBandwidth = NetBandwidth; return this;}
    private int mNetBandwidth;
    public int getWidth() {return mWidth;}
    public SfuSelfSubscribedInfoUnit setWidth(int Width) {mWidth = Width; return this;}
    private int mWidth;
    public int getHeight() {return mHeight;}
    public SfuSelfSubscribedInfoUnit setHeight(int Height) {mHeight = Height; return this;}
    private int mHeight;
    public int getFps() {return mFps;}
    public SfuSelfSubscribedInfoUnit setFps(int Fps) {mFps = Fps; return this;}
    private int mFps;
    public int getIsNewSub() {return mIsNewSub;}
    public SfuSelfSubscribedInfoUnit setIsNewSub(int IsNewSub) {mIsNewSub = IsNewSub; return this;}
    private int mIsNewSub;
    public int getReceivedCodecCapability() {return mReceivedCodecCapability;}
    public SfuSelfSubscribedInfoUnit setReceivedCodecCapability(int ReceivedCodecCapability) {mReceivedCodecCapability = ReceivedCodecCapability; return this;}
    private int mReceivedCodecCapability;
    public int getReceivedMode() {return mReceivedMode;}
    public SfuSelfSubscribedInfoUnit setReceivedMode(int ReceivedMode) {mReceivedMode = ReceivedMode; return this;}
    private int mReceivedMode;
    public int getReservedFailed() {return mReservedFailed;}
    public SfuSelfSubscribedInfoUnit setReservedFailed(int ReservedFailed) {mReservedFailed = ReservedFailed; return this;}
    private int mReservedFailed;
}
