/*
 * Mutable video settings: int limits on bandwidth and on width and height for normal and
 * smooth-share video, two boolean switches, an int strategy code, and two nested config objects.
 * Every setter returns this so settings can be chained, and toString folds in the nested objects'
 * own toString output. Nested objects are held by reference: the constructor, setters and getters
 * pass the same instances along, so changing an object returned by getSvcVisualConfig changes this
 * config too.
 */
package com.lanvilio.aqua.local_meeting;

public final class VideoConfig {
    private int mMaxBandwidth = 0;
    private int mMaxWidth = 0;
    private int mMaxHeight = 0;
    private int mMaxSmoothShareWidth = 0;
    private int mMaxSmoothShareHeight = 0;
    private boolean mEnableHdSmoothShare = false;
    /**
     * Default 0 matches UhdEncodeStrategy.Invalid; the field is a plain int, so any value is
     * accepted, not only 0, 1 or 2.
     */
    private int mUhdEncodeStrategy = 0;
    private boolean mMainStream4kEnable = false;
    /**
     * Both nested configs start as fresh default instances, so their getters return null only
     * after a setter or the full constructor has passed null in.
     */
    private SubscribeConfig mSubscribeConfig = new SubscribeConfig();
    private SvcVisualConfig mSvcVisualConfig = new SvcVisualConfig();

    public VideoConfig() {
    }

    /**
     * Parameters follow field order; the nested config arguments are stored without copying, so a
     * caller that keeps and later edits them also edits this config.
     */
    public VideoConfig(int maxBandwidth, int maxWidth, int maxHeight, int maxSmoothShareWidth, int maxSmoothShareHeight,
                       boolean enableHdSmoothShare, int uhdEncodeStrategy, boolean mainStream4KEnable, SubscribeConfig subscribeConfig,
                       SvcVisualConfig svcVisualConfig) {
        this.mMaxBandwidth = maxBandwidth;
        this.mMaxWidth = maxWidth;
        this.mMaxHeight = maxHeight;
        this.mMaxSmoothShareWidth = maxSmoothShareWidth;
        this.mMaxSmoothShareHeight = maxSmoothShareHeight;
        this.mEnableHdSmoothShare = enableHdSmoothShare;
        this.mUhdEncodeStrategy = uhdEncodeStrategy;
        this.mMainStream4kEnable = mainStream4KEnable;
        this.mSubscribeConfig = subscribeConfig;
        this.mSvcVisualConfig = svcVisualConfig;
    }

    @Override
    public String toString() {
        // Each entry ends with a comma, the last included, and nested configs appear inline as
        // their own toString text, for example svcVisualConfig=SvcVisualConfig{...},} at the end.
        return "VideoConfig{" +
                "maxBandwidth=" + mMaxBandwidth + "," +
                "maxWidth=" + mMaxWidth + "," +
                "maxHeight=" + mMaxHeight + "," +
                "maxSmoothShareWidth=" + mMaxSmoothShareWidth + "," +
                "maxSmoothShareHeight=" + mMaxSmoothShareHeight + "," +
                "enableHdSmoothShare=" + mEnableHdSmoothShare + "," +
                "uhdEncodeStrategy=" + mUhdEncodeStrategy + "," +
                "mainStream4KEnable=" + mMainStream4kEnable + "," +
                "subscribeConfig=" + mSubscribeConfig + "," +
                "svcVisualConfig=" + mSvcVisualConfig + "," +
                "}";
    }

    public int getMaxBandwidth() {
        return mMaxBandwidth;
    }

    public VideoConfig setMaxBandwidth(int maxBandwidth) {
        this.mMaxBandwidth = maxBandwidth;
        return this;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public VideoConfig setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
        return this;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    public VideoConfig setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        return this;
    }

    public int getMaxSmoothShareWidth() {
        return mMaxSmoothShareWidth;
    }

    public VideoConfig setMaxSmoothShareWidth(int maxSmoothShareWidth) {
        this.mMaxSmoothShareWidth = maxSmoothShareWidth;
        return this;
    }

    public int getMaxSmoothShareHeight() {
        return mMaxSmoothShareHeight;
    }

    public VideoConfig setMaxSmoothShareHeight(int maxSmoothShareHeight) {
        this.mMaxSmoothShareHeight = maxSmoothShareHeight;
        return this;
    }

    public boolean getEnableHdSmoothShare() {
        return mEnableHdSmoothShare;
    }

    public VideoConfig setEnableHdSmoothShare(boolean enableHdSmoothShare) {
        this.mEnableHdSmoothShare = enableHdSmoothShare;
        return this;
    }

    public int getUhdEncodeStrategy() {
        return mUhdEncodeStrategy;
    }

    public VideoConfig setUhdEncodeStrategy(int uhdEncodeStrategy) {
        this.mUhdEncodeStrategy = uhdEncodeStrategy;
        return this;
    }

    public boolean getMainStream4kEnable() {
        return mMainStream4kEnable;
    }

    public VideoConfig setMainStream4kEnable(boolean mainStream4KEnable) {
        this.mMainStream4kEnable = mainStream4KEnable;
        return this;
    }

    /**
     * Returns the live nested object, not a copy; edits to it show up in this config and in its
     * toString output.
     */
    public SubscribeConfig getSubscribeConfig() {
        return mSubscribeConfig;
    }

    public VideoConfig setSubscribeConfig(SubscribeConfig subscribeConfig) {
        this.mSubscribeConfig = subscribeConfig;
        return this;
    }

    public SvcVisualConfig getSvcVisualConfig() {
        return mSvcVisualConfig;
    }

    public VideoConfig setSvcVisualConfig(SvcVisualConfig svcVisualConfig) {
        this.mSvcVisualConfig = svcVisualConfig;
        return this;
    }
}
