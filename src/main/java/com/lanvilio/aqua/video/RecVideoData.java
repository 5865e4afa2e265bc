/*
 * Holds one video frame record in mutable fields: int ids and timing values, width and height as
 * short, and two RecDataBuffer references for the frame and its mask. Every setter returns the
 * same instance, so calls can be chained after either constructor.
 */
package com.lanvilio.aqua.video;

public final class RecVideoData {
    private int mCcid;
    private int mType;
    private int mFrameType;
    private int mSrcStamp;
    private int mSampleRate;
    private short mWidth;
    private short mHeight;
    private RecDataBuffer mFrame;
    private RecDataBuffer mMaskFrame;
    /**
     * Sets type to 1 and every other number to 0, and gives each buffer field its own new
     * RecDataBuffer, so both buffer getters return non-null values until a setter replaces them.
     */
    public RecVideoData() {
        mCcid = 0;
        mType = 1;
        mFrameType = 0;
        mSrcStamp = 0;
        mSampleRate = 0;
        mWidth = 0;
        mHeight = 0;
        mFrame = new RecDataBuffer();
        mMaskFrame = new RecDataBuffer();
    }

    /**
     * Stores the buffer references as passed, so the caller and this object share those
     * RecDataBuffer instances, and a null argument stays null.
     */
    public RecVideoData(int ccid, int type, int frameType, int srcStamp, int sampleRate, short width, short height, RecDataBuffer frame, RecDataBuffer maskFrame) {
        this.mCcid = ccid;
        this.mType = type;
        this.mFrameType = frameType;
        this.mSrcStamp = srcStamp;
        this.mSampleRate = sampleRate;
        this.mWidth = width;
        this.mHeight = height;
        this.mFrame = frame;
        this.mMaskFrame = maskFrame;
    }

    @Override
    public String toString() {
        // Buffers are appended by string concatenation, so a null buffer prints as null. Every
        // field, the last included, is followed by a comma.
        return "RecVideoData{"
                + "ccid=" + mCcid + ","
                + "type=" + mType + ","
                + "frameType=" + mFrameType + ","
                + "srcStamp=" + mSrcStamp + ","
                + "sampleRate=" + mSampleRate + ","
                + "width=" + mWidth + ","
                + "height=" + mHeight + ","
                + "frame=" + mFrame + ","
                + "maskFrame=" + mMaskFrame + ","
                + "}";
    }

    public int getCcid() {return mCcid;}
    public RecVideoData setCcid(int value) {mCcid = value; return this;}
    public int getType() {return mType;}
    public RecVideoData setType(int value) {mType = value; return this;}
    public int getFrameType() {return mFrameType;}
    public RecVideoData setFrameType(int value) {mFrameType = value; return this;}
    public int getSrcStamp() {return mSrcStamp;}
    public RecVideoData setSrcStamp(int value) {mSrcStamp = value; return this;}
    public int getSampleRate() {return mSampleRate;}
    public RecVideoData setSampleRate(int value) {mSampleRate = value; return this;}
    /**
     * Width and height are short, so int sizes must be cast when set; casting 40000 gives -25536.
     */
    public short getWidth() {return mWidth;}
    public RecVideoData setWidth(short value) {mWidth = value; return this;}
    public short getHeight() {return mHeight;}
    public RecVideoData setHeight(short value) {mHeight = value; return this;}
    public RecDataBuffer getFrame() {return mFrame;}
    public RecVideoData setFrame(RecDataBuffer value) {mFrame = value; return this;}
    public RecDataBuffer getMaskFrame() {return mMaskFrame;}
    public RecVideoData setMaskFrame(RecDataBuffer value) {mMaskFrame = value; return this;}

}
