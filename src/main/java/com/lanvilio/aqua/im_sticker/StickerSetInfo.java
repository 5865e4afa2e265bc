/*
 * Mutable record for one sticker set as listed by ImSticker.getStickerSetList: id, name, icon id,
 * version, subscribe state and a local path. Its long id is the value
 * ImSticker.getSetStickerListByStickerSetId takes to list the set's stickers as
 * StickerSetStickerInfo. Setters return this, so calls chain.
 */
package com.lanvilio.aqua.im_sticker;

public final class StickerSetInfo {
    public StickerSetInfo(long stickerSetId, String name, String iconId, long version, int subscribeState, String absoluteLocalPath) {
        this.mStickerSetId = stickerSetId;
        this.mName = name;
        this.mIconId = iconId;
        this.mVersion = version;
        this.mSubscribeState = subscribeState;
        this.mAbsoluteLocalPath = absoluteLocalPath;
    }

    public StickerSetInfo() {
        // The id and version start at -1, while subscribeState starts at 0, which equals
        // SubscribeStateType.UnSubscribed.
        mStickerSetId = -1;
        mName = "";
        mIconId = "";
        mVersion = -1;
        mSubscribeState = 0;
        mAbsoluteLocalPath = "";
    }

    public String toString() {
        return "StickerSetInfo{" + "stickerSetId=" + mStickerSetId +
        "," + "name=" + mName +
        "," + "iconId=" + mIconId +
        "," + "version=" + mVersion +
        "," + "subscribeState=" + mSubscribeState +
        "," + "absoluteLocalPath=" + mAbsoluteLocalPath +
        "," + "}";
    }

    /**
     * id
     */
    public long getStickerSetId() {
        return mStickerSetId;
    }

    /**
     * id
     */
    public StickerSetInfo setStickerSetId(long value) {
        // This changes only this record. The stickerSetId fields of StickerSetStickerInfo objects
        // already fetched for the set keep their old value.
        mStickerSetId = value;
        return this;
    }

    /**
     * name
     */
    public String getName() {
        return mName;
    }

    /**
     * name
     */
    public StickerSetInfo setName(String value) {
        mName = value;
        return this;
    }

    /**
     * icon id
     */
    public String getIconId() {
        return mIconId;
    }

    /**
     * icon id
     */
    public StickerSetInfo setIconId(String value) {
        mIconId = value;
        return this;
    }

    public long getVersion() {
        return mVersion;
    }

    public StickerSetInfo setVersion(long value) {
        mVersion = value;
        return this;
    }

    /**
     * {@link SubscribeStateType}
     */
    public int getSubscribeState() {
        return mSubscribeState;
    }

    /**
     * {@link SubscribeStateType}
     */
    public StickerSetInfo setSubscribeState(int value) {
        // Any int is stored as given. SubscribeStateType has source retention, so nothing at
        // runtime limits this value to its constants.
        mSubscribeState = value;
        return this;
    }

    /**
     * 本地文件绝对路径
     */
    public String getAbsoluteLocalPath() {
        return mAbsoluteLocalPath;
    }

    /**
     * 本地文件绝对路径
     */
    public StickerSetInfo setAbsoluteLocalPath(String value) {
        mAbsoluteLocalPath = value;
        return this;
    }

    private long mStickerSetId;

    private String mName;

    private String mIconId;

    private long mVersion;

    private int mSubscribeState;

    private String mAbsoluteLocalPath;
}
