/*
 * Describes one file to transcode by an int id, a prefix and a name, as a mutable holder with
 * chaining setters; TranscodeParam keeps a list of these.
 */
package com.lanvilio.aqua.recording;

/**
 * @class TranscodeFileInfo
 * @brief 转码文件信息
 */
public final class TranscodeFileInfo {

    /**
     * @brief 转码ID
     */
    private int mId;
    /**
     * @brief 转码前缀
     */
    private String mPrefix;
    /**
     * @brief 转码名字
     */
    private String mName;

    /**
     * Defaults are id 0 and an empty prefix and name, not null.
     */
    public TranscodeFileInfo() {
        this.mId = 0;
        this.mPrefix = "";
        this.mName = "";
    }

    public TranscodeFileInfo(int id, String prefix, String name) {
        this.mId = id;
        this.mPrefix = prefix;
        this.mName = name;
    }

    @Override
    public String toString() {
        // For new TranscodeFileInfo(7, "rec", "a.mp4") this prints
        // "TranscodeFileInfo{id=7,prefix=rec,name=a.mp4,}".
        return "TranscodeFileInfo{" +
                "id=" + mId +"," +
                "prefix=" + mPrefix +"," +
                "name=" + mName +"," +
                "}";
    }

    public int getId() {
        return mId;
    }

    public TranscodeFileInfo setId(int id) {
        this.mId = id;
        return this;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public TranscodeFileInfo setPrefix(String prefix) {
        this.mPrefix = prefix;
        return this;
    }

    public String getName() {
        return mName;
    }

    public TranscodeFileInfo setName(String name) {
        this.mName = name;
        return this;
    }
}
