/*
 * Mutable record for one sticker inside a sticker set, as listed by
 * ImSticker.getSetStickerListByStickerSetId. It holds the owning set's id, a description, a
 * position, and two StickerFileInfo records for the original file and its thumbnail. Setters
 * return this for chaining.
 */
package com.lanvilio.aqua.im_sticker;

public final class StickerSetStickerInfo {
    public StickerSetStickerInfo(long stickerSetId, String desc, long position, StickerFileInfo originFile, StickerFileInfo thumbFile) {
        this.mStickerSetId = stickerSetId;
        this.mDesc = desc;
        this.mPosition = position;
        this.mOriginFile = originFile;
        this.mThumbFile = thumbFile;
    }

    public StickerSetStickerInfo() {
        // A default instance uses -1 for the set id and the position, the same -1 that
        // StickerSetInfo uses for its default id.
        mStickerSetId = -1;
        mDesc = "";
        mPosition = -1;
        // On a default instance, origin and thumbnail each get a separate new StickerFileInfo, so
        // changing one through its getter leaves the other alone. The five-argument constructor
        // stores the references it receives and accepts the same object for both.
        mOriginFile = new StickerFileInfo();
        mThumbFile = new StickerFileInfo();
    }

    public String toString() {
        return "StickerSetStickerInfo{" + "stickerSetId=" + mStickerSetId +
        "," + "desc=" + mDesc +
        "," + "position=" + mPosition +
        "," + "originFile=" + mOriginFile +
        "," + "thumbFile=" + mThumbFile +
        "," + "}";
    }

    /**
     * sticker set的id
     */
    public long getStickerSetId() {
        return mStickerSetId;
    }

    /**
     * sticker set的id
     */
    public StickerSetStickerInfo setStickerSetId(long value) {
        mStickerSetId = value;
        return this;
    }

    /**
     * 描述
     */
    public String getDesc() {
        return mDesc;
    }

    /**
     * 描述
     */
    public StickerSetStickerInfo setDesc(String value) {
        mDesc = value;
        return this;
    }

    /**
     * 位置
     */
    public long getPosition() {
        return mPosition;
    }

    /**
     * 位置
     */
    public StickerSetStickerInfo setPosition(long value) {
        mPosition = value;
        return this;
    }

    /**
     * 原始贴纸文件
     */
    public StickerFileInfo getOriginFile() {
        return mOriginFile;
    }

    /**
     * 原始贴纸文件
     */
    public StickerSetStickerInfo setOriginFile(StickerFileInfo value) {
        mOriginFile = value;
        return this;
    }

    /**
     * 缩略文件
     */
    public StickerFileInfo getThumbFile() {
        return mThumbFile;
    }

    /**
     * 缩略文件
     */
    public StickerSetStickerInfo setThumbFile(StickerFileInfo value) {
        mThumbFile = value;
        return this;
    }

    private long mStickerSetId;

    private String mDesc;

    private long mPosition;

    private StickerFileInfo mOriginFile;

    private StickerFileInfo mThumbFile;
}
