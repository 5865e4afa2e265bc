/*
 * Mutable record for one sticker, as returned in the list from ImSticker.getStickerList: an id, a
 * version number and the StickerFileInfo of its file. Setters return this for chaining.
 */
package com.lanvilio.aqua.im_sticker;

public final class StickerInfo {
    public StickerInfo(String stickerId, long version, StickerFileInfo stickerFile) {
        this.mStickerId = stickerId;
        this.mVersion = version;
        this.mStickerFile = stickerFile;
    }

    public StickerInfo() {
        mStickerId = "";
        mVersion = -1;
        // A default instance gets its own new StickerFileInfo, so getStickerFile returns non-null
        // until setStickerFile replaces it. The three-argument constructor and the setter both
        // accept null.
        mStickerFile = new StickerFileInfo();
    }

    public String toString() {
        // Concatenation calls the nested file's toString, or prints "null" if the file was set to
        // null.
        return "StickerInfo{" + "stickerId=" + mStickerId +
        "," + "version=" + mVersion +
        "," + "stickerFile=" + mStickerFile +
        "," + "}";
    }

    /**
     * sticker id
     */
    public String getStickerId() {
        return mStickerId;
    }

    /**
     * sticker id
     */
    public StickerInfo setStickerId(String value) {
        mStickerId = value;
        return this;
    }

    /**
     * sticker版本号
     */
    public long getVersion() {
        return mVersion;
    }

    /**
     * sticker版本号
     */
    public StickerInfo setVersion(long value) {
        mVersion = value;
        return this;
    }

    /**
     * sticker 文件信息
     */
    public StickerFileInfo getStickerFile() {
        return mStickerFile;
    }

    /**
     * sticker 文件信息
     */
    public StickerInfo setStickerFile(StickerFileInfo value) {
        mStickerFile = value;
        return this;
    }

    private String mStickerId;

    private long mVersion;

    private StickerFileInfo mStickerFile;
}
