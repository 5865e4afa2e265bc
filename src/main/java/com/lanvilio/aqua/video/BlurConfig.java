/*
 * Collects settings for a blur step: frame width, height and rate, a raw pixel format code, and
 * three file paths. Values pass through unchecked; the class only stores and prints them, and its
 * chained setters let a caller fill it field by field. Equality is by identity, as equals and
 * hashCode come from Object.
 */
package com.lanvilio.aqua.video;

public final class BlurConfig {
    private int mWidth = 0;//[Initial value is 0]

    private int mHeight = 0;//[Initial value is 0]

    private int mFrameRate = 0;//[Initial value is 0]

    /*
           Pixel format of the raw render data.
       */
    private int mRawType = -1;//[Initial value is -1]

    /*
           Path to the .cur file.
       */
    private String mBlurCurPath = "";//[Initial value is empty]

    /*
           Path to the .bin file.
     */
    private String mBlurBinPath = "";//[Initial value is empty]

    /*
           Path to the cover image.
       */
    private String mBlurCoverImgPath = "";//[Initial value is empty]



    public BlurConfig() {
    }

    /**
     * Arguments follow field order; the three path strings come last and are stored as given, so a
     * null path stays null and prints as null.
     */
    public BlurConfig(
            int width,
            int height,
            int frame_rate,
            int raw_type,
            String blur_cur_path,
            String blur_bin_path,
            String blur_cover_img_path
    ) {
        this.mWidth = width;
        this.mHeight = height;
        this.mFrameRate = frame_rate;
        this.mRawType = raw_type;
        this.mBlurCurPath = blur_cur_path;
        this.mBlurBinPath = blur_bin_path;
        this.mBlurCoverImgPath = blur_cover_img_path;
    }

    @Override
    public String toString() {
        // Numbers print in decimal and paths verbatim, e.g. a default instance gives
        // BlurConfig{width=0,height=0,frameRate=0,rawType=-1,blurCurPath=,blurBinPath=,blurCoverImgPath=,}.
        StringBuilder s = new StringBuilder();
        s.append("BlurConfig{");
        s.append("width=").append(mWidth).append(",");
        s.append("height=").append(mHeight).append(",");
        s.append("frameRate=").append(mFrameRate).append(",");
        s.append("rawType=").append(mRawType).append(",");
        s.append("blurCurPath=").append(mBlurCurPath).append(",");
        s.append("blurBinPath=").append(mBlurBinPath).append(",");
        s.append("blurCoverImgPath=").append(mBlurCoverImgPath).append(",");
        s.append("}");
        return s.toString();
    }

    public int getWidth() {
        return this.mWidth;
    }

    /**
     * Width, height and frame rate accept any int, including zero or negatives; nothing here
     * relates them to one another.
     */
    public BlurConfig setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public BlurConfig setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    public int getFrameRate() {
        return this.mFrameRate;
    }

    public BlurConfig setFrameRate(int frame_rate) {
        this.mFrameRate = frame_rate;
        return this;
    }

    public int getRawType() {
        return this.mRawType;
    }

    public BlurConfig setRawType(int raw_type) {
        this.mRawType = raw_type;
        return this;
    }

    public String getBlurCurPath() {
        return this.mBlurCurPath;
    }

    /**
     * Path setters keep the string only; no file is opened or checked to exist.
     */
    public BlurConfig setBlurCurPath(String blur_cur_path) {
        this.mBlurCurPath = blur_cur_path;
        return this;
    }

    public String getBlurBinPath() {
        return this.mBlurBinPath;
    }

    public BlurConfig setBlurBinPath(String blur_bin_path) {
        this.mBlurBinPath = blur_bin_path;
        return this;
    }

    public String getBlurCoverImgPath() {
        return this.mBlurCoverImgPath;
    }

    public BlurConfig setBlurCoverImgPath(String blur_cover_img_path) {
        this.mBlurCoverImgPath = blur_cover_img_path;
        return this;
    }
}
