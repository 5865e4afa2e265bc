/*
 * Mutable bundle of package limits and feature switches: four integer caps on conference time,
 * participants, concurrent conferences and video senders, six resolution limits kept as plain
 * strings, two storage caps, and three boolean switches. Values enter through the fifteen-argument
 * constructor or through setters that return this so calls chain, and leave through the matching
 * getters or toString. Nothing here parses the resolution strings or checks any number, so ranges
 * and formats are whatever the caller supplies.
 */
package com.lanvilio.aqua.common_info;

/**
 * Each field is written out by hand in both constructors, in toString and in its own getter and
 * setter, so adding or renaming a field means updating all five places together.
 */
public final class PartyPackageConfig {
    /**
     * Integer caps default to 0 and are never checked for sign or range in this class.
     */
    private int mMaxConfTime;                      /* 会议时长限制 */
    private int mMaxConfPort;                      /* 与会方数量限制 */
    private int mMaxConfConcurrent;                /* 企业同时最大会议数 */
    private int mMaxVideoSendOnCount;              /* 视频会议中视频打开的最大人数*/
    /**
     * Only stored and reported here; no sharing behaviour is enforced in this class.
     */
    private boolean mEnableLimitMobileShare;       /* 是否限制移动端共享 */
    /**
     * Resolutions are held as text and never parsed or compared here, so whatever format the
     * producer uses passes through unchanged.
     */
    private String mMaxSoftMainStreamResolution;     /* 桌面软件主流最大分辨率 */
    private String mMaxRoomsMainStreamResolution;    /* 会议室硬终端主流最大分辨率 */
    private String mMaxSoftShareDocModeResolution;   /* 桌面软件文档模式共享时最大分辨率 */
    private String mMaxSoftShareFluentModeResolution;/* 桌面软件流畅模式共享时最大分辨率 */
    private String mMaxRoomsShareDocModeResolution; /* 会议室硬终端文档模式共享时最大分辨率 */
    private String mMaxRoomsShareFluentModeResolution;/* 会议室硬终端流畅模式共享时最大分辨率 */
    /**
     * Storage caps are plain ints with no unit conversion here, so they cannot hold values above
     * Integer.MAX_VALUE.
     */
    private int mCloudStorage;                     /* 云存储空间上限 */
    private int mWhiteboardStorage;                /* 白板存储空间上限 */
    private boolean mEnableIntelligentSummary;     /* 是否开启智能总结*/
    private boolean mEnableWeChatMiniProgram;      /* 是否开启微信小程序 */

    /* 构造函数 */
    public PartyPackageConfig() {
        // The empty constructor yields zero limits, false switches and empty resolution strings,
        // so no getter returns null until a setter or the full constructor supplies one.
        mMaxConfTime = 0;
        mMaxConfPort = 0;
        mMaxConfConcurrent = 0;
        mMaxVideoSendOnCount = 0;
        mEnableLimitMobileShare = false;
        mMaxSoftMainStreamResolution = "";
        mMaxRoomsMainStreamResolution = "";
        mMaxSoftShareDocModeResolution = "";
        mMaxSoftShareFluentModeResolution = "";
        mMaxRoomsShareDocModeResolution = "";
        mMaxRoomsShareFluentModeResolution = "";
        mCloudStorage = 0;
        mWhiteboardStorage = 0;
        mEnableIntelligentSummary = false;
        mEnableWeChatMiniProgram = false;
    }

    /**
     * 带参构造函数
     */
    public PartyPackageConfig(int maxConfTime, int maxConfPort, int maxConfConcurrent, int maxVideoSendOnCount,
                              boolean enableLimitMobileShare, String maxSoftMainStreamResolution, String maxRoomsMainStreamResolution,
                              String maxSoftShareDocModeResolution, String maxSoftShareFluentModeResolution, String maxRoomsShareDocModeResolution,
                              String maxRoomsShareFluentModeResolution, int cloudStorage, int whiteboardStorage, boolean enableIntelligentSummary,
                              boolean enableWeChatMiniProgram) {
        // Parameter order matches field declaration order. Same-typed arguments sit in runs (four
        // ints, six strings, two ints, two booleans), so swapping two neighbours still compiles,
        // and callers must keep to this order exactly.
        mMaxConfTime = maxConfTime;
        mMaxConfPort = maxConfPort;
        mMaxConfConcurrent = maxConfConcurrent;
        mMaxVideoSendOnCount = maxVideoSendOnCount;
        mEnableLimitMobileShare = enableLimitMobileShare;
        mMaxSoftMainStreamResolution = maxSoftMainStreamResolution;
        mMaxRoomsMainStreamResolution = maxRoomsMainStreamResolution;
        mMaxSoftShareDocModeResolution = maxSoftShareDocModeResolution;
        mMaxSoftShareFluentModeResolution = maxSoftShareFluentModeResolution;
        mMaxRoomsShareDocModeResolution = maxRoomsShareDocModeResolution;
        mMaxRoomsShareFluentModeResolution = maxRoomsShareFluentModeResolution;
        mCloudStorage = cloudStorage;
        mWhiteboardStorage = whiteboardStorage;
        mEnableIntelligentSummary = enableIntelligentSummary;
        mEnableWeChatMiniProgram = enableWeChatMiniProgram;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order as name=value pairs, with a trailing comma before
        // the closing brace; a null string prints as the text null, as Java string concatenation
        // does.
        return "PartyPackageConfig{maxConfTime=" + mMaxConfTime + ",maxConfPort=" + mMaxConfPort + ",maxConfConcurrent=" + mMaxConfConcurrent + ",maxVideoSendOnCount=" + mMaxVideoSendOnCount + ",enableLimitMobileShare=" + mEnableLimitMobileShare + ",maxSoftMainStreamResolution=" + mMaxSoftMainStreamResolution + ",maxRoomsMainStreamResolution=" + mMaxRoomsMainStreamResolution + ",maxSoftShareDocModeResolution=" + mMaxSoftShareDocModeResolution + ",maxSoftShareFluentModeResolution=" + mMaxSoftShareFluentModeResolution + ",maxRoomsShareDocModeResolution=" + mMaxRoomsShareDocModeResolution + ",maxRoomsShareFluentModeResolution=" + mMaxRoomsShareFluentModeResolution + ",cloudStorage=" + mCloudStorage + ",whiteboardStorage=" + mWhiteboardStorage + ",enableIntelligentSummary=" + mEnableIntelligentSummary + ",enableWeChatMiniProgram=" + mEnableWeChatMiniProgram + ",}";
    }

    /* get/set 方法 */
    public int getMaxConfTime() {
        return mMaxConfTime;
    }

    /**
     * Like every setter here, it stores the value unchecked and returns this, so a config can be
     * built as new PartyPackageConfig().setMaxConfTime(t).setMaxConfPort(p).
     */
    public PartyPackageConfig setMaxConfTime(int maxConfTime) {
        mMaxConfTime = maxConfTime;
        return this;
    }

    public int getMaxConfPort() {
        return mMaxConfPort;
    }

    public PartyPackageConfig setMaxConfPort(int maxConfPort) {
        mMaxConfPort = maxConfPort;
        return this;
    }

    public int getMaxConfConcurrent() {
        return mMaxConfConcurrent;
    }

    public PartyPackageConfig setMaxConfConcurrent(int maxConfConcurrent) {
        mMaxConfConcurrent = maxConfConcurrent;
        return this;
    }

    public int getMaxVideoSendOnCount() {
        return mMaxVideoSendOnCount;
    }

    public PartyPackageConfig setMaxVideoSendOnCount(int maxVideoSendOnCount) {
        mMaxVideoSendOnCount = maxVideoSendOnCount;
        return this;
    }

    public boolean getEnableLimitMobileShare() {
        return mEnableLimitMobileShare;
    }

    public PartyPackageConfig setEnableLimitMobileShare(boolean enableLimitMobileShare) {
        mEnableLimitMobileShare = enableLimitMobileShare;
        return this;
    }

    public String getMaxSoftMainStreamResolution() {
        return mMaxSoftMainStreamResolution;
    }

    /**
     * Accepts null as well as empty text; after the empty constructor an unset resolution reads
     * back as an empty string, but passing null here makes the getter return null.
     */
    public PartyPackageConfig setMaxSoftMainStreamResolution(String maxSoftMainStreamResolution) {
        mMaxSoftMainStreamResolution = maxSoftMainStreamResolution;
        return this;
    }

    public String getMaxRoomsMainStreamResolution() {
        return mMaxRoomsMainStreamResolution;
    }

    public PartyPackageConfig setMaxRoomsMainStreamResolution(String maxRoomsMainStreamResolution) {
        mMaxRoomsMainStreamResolution = maxRoomsMainStreamResolution;
        return this;
    }

    public String getMaxSoftShareDocModeResolution() {
        return mMaxSoftShareDocModeResolution;
    }

    public PartyPackageConfig setMaxSoftShareDocModeResolution(String maxSoftShareDocModeResolution) {
        mMaxSoftShareDocModeResolution = maxSoftShareDocModeResolution;
        return this;
    }

    public String getMaxSoftShareFluentModeResolution() {
        return mMaxSoftShareFluentModeResolution;
    }

    public PartyPackageConfig setMaxSoftShareFluentModeResolution(String maxSoftShareFluentModeResolution) {
        mMaxSoftShareFluentModeResolution = maxSoftShareFluentModeResolution;
        return this;
    }

    public String getMaxRoomsShareDocModeResolution() {
        return mMaxRoomsShareDocModeResolution;
    }

    public PartyPackageConfig setMaxRoomsShareDocModeResolution(String maxRoomsShareDocModeResolution) {
        mMaxRoomsShareDocModeResolution = maxRoomsShareDocModeResolution;
        return this;
    }

    public String getMaxRoomsShareFluentModeResolution() {
        return mMaxRoomsShareFluentModeResolution;
    }

    public PartyPackageConfig setMaxRoomsShareFluentModeResolution(String maxRoomsShareFluentModeResolution) {
        mMaxRoomsShareFluentModeResolution = maxRoomsShareFluentModeResolution;
        return this;
    }

    public int getCloudStorage() {
        return mCloudStorage;
    }

    /**
     * No lower bound is enforced, so zero or negative storage values are stored and reported as
     * given.
     */
    public PartyPackageConfig setCloudStorage(int cloudStorage) {
        mCloudStorage = cloudStorage;
        return this;
    }

    public int getWhiteboardStorage() {
        return mWhiteboardStorage;
    }

    public PartyPackageConfig setWhiteboardStorage(int whiteboardStorage) {
        mWhiteboardStorage = whiteboardStorage;
        return this;
    }

    /**
     * Boolean getters here use the get prefix, matching their setters, and return the stored flag,
     * which is false when the empty constructor was used.
     */
    public boolean getEnableIntelligentSummary() {
        return mEnableIntelligentSummary;
    }

    public PartyPackageConfig setEnableIntelligentSummary(boolean enableIntelligentSummary) {
        mEnableIntelligentSummary = enableIntelligentSummary;
        return this;
    }

    public boolean getEnableWeChatMiniProgram() {
        return mEnableWeChatMiniProgram;
    }

    /**
     * Returns this like the other setters, so this call can end a chain that began with the empty
     * constructor.
     */
    public PartyPackageConfig setEnableWeChatMiniProgram(boolean enableWeChatMiniProgram) {
        mEnableWeChatMiniProgram = enableWeChatMiniProgram;
        return this;
    }
}
