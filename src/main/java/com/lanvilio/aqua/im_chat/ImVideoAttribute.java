/*
 * Describes a video's width, height and duration plus three related states: whether it is the
 * original, the absolute path of the original file, and whether it was compressed. Fields are
 * mutable and each setter returns this, so several can be set in one chained expression.
 * ImVideoInfo holds one of these beside the key frame and the video file.
 */
package com.lanvilio.aqua.im_chat;

public final class ImVideoAttribute {

    private int mWidth;
    private int mHeight;
    /**
     * Its unit is not fixed by this class; -1 means not set.
     */
    private int mDuration;
    private boolean mIsOriginal;
    /**
     * Empty by default; nothing here ties its content to mIsOriginal or mIsCompressed, so callers
     * must keep them consistent.
     */
    private String mAbsoluteOriginalVideoPath;
    private boolean mIsCompressed;


    /**
     * Marks the three numbers as unset with -1 and starts with an empty path and both flags false.
     */
    public ImVideoAttribute() {
        this.mWidth = -1;
        this.mHeight = -1;
        this.mDuration = -1;
        this.mIsOriginal = false;
        this.mAbsoluteOriginalVideoPath = "";
        this.mIsCompressed = false;
    }

    public ImVideoAttribute(int width, int height, int duration, boolean isOriginal, String absoluteOriginalVideoPath, boolean isCompressed) {
        this.mWidth = width;
        this.mHeight = height;
        this.mDuration = duration;
        this.mIsOriginal = isOriginal;
        this.mAbsoluteOriginalVideoPath = absoluteOriginalVideoPath;
        this.mIsCompressed = isCompressed;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; a default instance gives
        // ImVideoAttribute{width=-1,height=-1,duration=-1,isOriginal=false,absoluteOriginalVideoPath=,isCompressed=false,}.
        return "ImVideoAttribute{" +
                        "width=" + mWidth +
            "," + "height=" + mHeight +
            "," + "duration=" + mDuration +
            "," + "isOriginal=" + mIsOriginal +
            "," + "absoluteOriginalVideoPath=" + mAbsoluteOriginalVideoPath +
            "," + "isCompressed=" + mIsCompressed +
               "," +
        "}";
    }

    public int getWidth() {
        return mWidth;
    }
    
    public ImVideoAttribute setWidth(final int inWidth) {
        this.mWidth = inWidth;
        return this;
    }


    public int getHeight() {
        return mHeight;
    }
    
    public ImVideoAttribute setHeight(final int inHeight) {
        this.mHeight = inHeight;
        return this;
    }


    public int getDuration() {
        return mDuration;
    }
    
    public ImVideoAttribute setDuration(final int inDuration) {
        this.mDuration = inDuration;
        return this;
    }


    public boolean getIsOriginal() {
        return mIsOriginal;
    }
    
    public ImVideoAttribute setIsOriginal(final boolean inIsOriginal) {
        this.mIsOriginal = inIsOriginal;
        return this;
    }


    public String getAbsoluteOriginalVideoPath() {
        return mAbsoluteOriginalVideoPath;
    }
    
    public ImVideoAttribute setAbsoluteOriginalVideoPath(final String inAbsoluteOriginalVideoPath) {
        this.mAbsoluteOriginalVideoPath = inAbsoluteOriginalVideoPath;
        return this;
    }


    public boolean getIsCompressed() {
        return mIsCompressed;
    }
    
    public ImVideoAttribute setIsCompressed(final boolean inIsCompressed) {
        this.mIsCompressed = inIsCompressed;
        return this;
    }


}
