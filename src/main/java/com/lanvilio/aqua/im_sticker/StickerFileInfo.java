/*
 * Mutable description of a stored sticker file: file id, absolute local path, width, height and
 * suffix. StickerInfo holds one of these, and StickerSetStickerInfo holds two, for the original
 * file and the thumbnail. Setters return this, so a caller can fill the fields in one chain.
 */
package com.lanvilio.aqua.im_sticker;

public final class StickerFileInfo {
    public StickerFileInfo(String stickerFileId, String absoluteLocalPath, long width, long height, String suffix) {
        this.mStickerFileId = stickerFileId;
        this.mAbsoluteLocalPath = absoluteLocalPath;
        this.mWidth = width;
        this.mHeight = height;
        this.mSuffix = suffix;
    }

    public StickerFileInfo() {
        mStickerFileId = "";
        mAbsoluteLocalPath = "";
        // Width and height default to -1 here, not 0 as in StickerAddParam, so code that tests
        // this type for its default values has to compare against -1.
        mWidth = -1;
        mHeight = -1;
        mSuffix = "";
    }

    /**
     * StickerInfo and StickerSetStickerInfo build this output into their own toString, so changing
     * this format changes their output too. A comma follows each field, including the last.
     */
    public String toString() {
        return "StickerFileInfo{" + "stickerFileId=" + mStickerFileId +
        "," + "absoluteLocalPath=" + mAbsoluteLocalPath +
        "," + "width=" + mWidth +
        "," + "height=" + mHeight +
        "," + "suffix=" + mSuffix +
        "," + "}";
    }

    public String getStickerFileId() {
        return mStickerFileId;
    }

    public StickerFileInfo setStickerFileId(String value) {
        mStickerFileId = value;
        return this;
    }

    /**
     * 文件绝对路径
     */
    public String getAbsoluteLocalPath() {
        return mAbsoluteLocalPath;
    }

    /**
     * 文件绝对路径
     */
    public StickerFileInfo setAbsoluteLocalPath(String value) {
        mAbsoluteLocalPath = value;
        return this;
    }

    /**
     * 宽
     */
    public long getWidth() {
        return mWidth;
    }

    /**
     * 宽
     */
    public StickerFileInfo setWidth(long value) {
        mWidth = value;
        return this;
    }

    /**
     * 高
     */
    public long getHeight() {
        return mHeight;
    }

    /**
     * 高
     */
    public StickerFileInfo setHeight(long value) {
        mHeight = value;
        return this;
    }

    /**
     * 后缀名
     */
    public String getSuffix() {
        return mSuffix;
    }

    /**
     * 后缀名
     */
    public StickerFileInfo setSuffix(String value) {
        mSuffix = value;
        return this;
    }

    private String mStickerFileId;

    private String mAbsoluteLocalPath;

    private long mWidth;

    private long mHeight;

    private String mSuffix;
}
