/*
 * Mutable input describing one local file to add as a sticker: its absolute path plus its width
 * and height. ImSticker.addStickers takes a list of these. Dimensions are int here, whereas
 * StickerFileInfo stores them as long. Setters return this for chaining.
 */
package com.lanvilio.aqua.im_sticker;

public final class StickerAddParam {
    public StickerAddParam(String absoluteLocalPath, int width, int height) {
        this.mAbsoluteLocalPath = absoluteLocalPath;
        this.mWidth = width;
        this.mHeight = height;
    }

    public StickerAddParam() {
        // A default instance has an empty path and zero width and height, unlike StickerFileInfo,
        // whose no-arg defaults for width and height are -1.
        mAbsoluteLocalPath = "";
        mWidth = 0;
        mHeight = 0;
    }

    public String toString() {
        return "StickerAddParam{" + "absoluteLocalPath=" + mAbsoluteLocalPath +
        "," + "width=" + mWidth +
        "," + "height=" + mHeight +
        "," + "}";
    }

    /**
     * 贴纸本地文件的绝对路径。
     */
    public String getAbsoluteLocalPath() {
        return mAbsoluteLocalPath;
    }

    /**
     * 贴纸本地文件的绝对路径。
     */
    public StickerAddParam setAbsoluteLocalPath(String value) {
        mAbsoluteLocalPath = value;
        return this;
    }

    /**
     * 贴纸文件的宽
     */
    public int getWidth() {
        return mWidth;
    }

    /**
     * 贴纸文件的宽
     */
    public StickerAddParam setWidth(int value) {
        mWidth = value;
        return this;
    }

    /**
     * 贴纸文件的高
     */
    public int getHeight() {
        return mHeight;
    }

    /**
     * 贴纸文件的高
     */
    public StickerAddParam setHeight(int value) {
        mHeight = value;
        return this;
    }

    private String mAbsoluteLocalPath;

    private int mWidth;

    private int mHeight;
}
