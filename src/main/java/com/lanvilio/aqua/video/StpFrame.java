/*
 * Holds one frame as a mutable record: a byte list of data, width, height, a vid, a long count, a
 * codec id, a second byte list and an int timestamp. Both byte lists are ArrayList<Byte> held by
 * reference, so whoever fills or edits them after setting them shares them with this object.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

/*
 * 单帧数据
 */
public final class StpFrame 
{
    public StpFrame()
    {
        mData = new ArrayList<>();
        mWidth = 0;
        mHeight = 0;
        mVid = 0;
        mCount = 0L;
        // Codec starts at -1, while every other number starts at zero.
        mCodec = -1;
        mSpliceData = new ArrayList<>();
        mTimestamp = 0;
    }
    /**
     * The byte lists are stored as passed, without copying or null checks.
     */
    public StpFrame(ArrayList<Byte> Data, int Width, int Height, int Vid, long Count, int Codec, ArrayList<Byte> SpliceData, int Timestamp)
    {
        mData = Data;
        mWidth = Width;
        mHeight = Height;
        mVid = Vid;
        mCount = Count;
        mCodec = Codec;
        mSpliceData = SpliceData;
        mTimestamp = Timestamp;
    }

    /**
     * ArrayList prints every element, so toString on a frame with a large payload produces one
     * entry per byte. Three bytes, for example, print as "data=[1, 2, 3]".
     */
    public String toString()
    {
        String jstr = String.format("StpFrame{data=%s",mData);
        jstr += String.format(",width=%s",mWidth);
        jstr += String.format(",height=%s",mHeight);
        jstr += String.format(",vid=%s",mVid);
        jstr += String.format(",count=%s",mCount);
        jstr += String.format(",codec=%s",mCodec);
        jstr += String.format(",spliceData=%s",mSpliceData);
        jstr += String.format(",timestamp=%s",mTimestamp);
        jstr += ",}";
        return jstr;
    }
    /**
     * Returns the stored list itself, so changes to it change the frame.
     */
    public ArrayList<Byte> getData() {return mData;}
    public StpFrame setData(ArrayList<Byte> Data) {mData = Data; return this;}
    private ArrayList<Byte> mData;
    public int getWidth() {return mWidth;}
    public StpFrame setWidth(int Width) {mWidth = Width; return this;}
    private int mWidth;
    public int getHeight() {return mHeight;}
    public StpFrame setHeight(int Height) {mHeight = Height; return this;}
    private int mHeight;
    public int getVid() {return mVid;}
    public StpFrame setVid(int Vid) {mVid = Vid; return this;}
    private int mVid;
    public long getCount() {return mCount;}
    public StpFrame setCount(long Count) {mCount = Count; return this;}
    private long mCount;
    public int getCodec() {return mCodec;}
    public StpFrame setCodec(int Codec) {mCodec = Codec; return this;}
    private int mCodec;
    public ArrayList<Byte> getSpliceData() {return mSpliceData;}
    public StpFrame setSpliceData(ArrayList<Byte> SpliceData) {mSpliceData = SpliceData; return this;}
    private ArrayList<Byte> mSpliceData;
    public int getTimestamp() {return mTimestamp;}
    public StpFrame setTimestamp(int Timestamp) {mTimestamp = Timestamp; return this;}
    private int mTimestamp;
}
