/*
 * Holds settings for one video session: meeting and user identity, bandwidth and resolution caps
 * for the main stream and for smooth sharing, switches for HD smooth sharing and the 4k main
 * stream, an encode strategy code, subscription and svc visual configuration objects, a join time,
 * a secret level and a client usage type. The no-arg constructor gives every field a neutral
 * default, the sixteen-argument constructor sets them all at once, and chained setters change them
 * one by one. Nothing validates combinations, such as a width cap without a matching height cap.
 */
package com.lanvilio.aqua.video;

public final class VideoSessionInfo {
    /**
     * meetingId and meetingNumber are separate strings; both default to empty strings rather than
     * null, so string calls on a default object do not throw.
     */
    private String mMeetingId;
    private int mUserId;
    /**
     * Bandwidth and size caps all start at zero; the class gives zero no special meaning, so any
     * such meaning is up to the code that reads it.
     */
    private int mMaxBandwidth;
    private int mMaxWidth;
    private int mMaxHeight;
    /**
     * A separate width and height cap used alongside enableHdSmoothShare; setting them does not
     * change maxWidth or maxHeight.
     */
    private int mMaxSmoothShareWidth;
    private int mMaxSmoothShareHeight;
    private boolean mEnableHdSmoothShare;
    /**
     * An int code with no constants defined here; it starts at 0 and is stored unchecked.
     */
    private int mUhdEncodeStrategy;
    private boolean mMainStream4kEnable;
    private SubscribeConfig mSubscribeConfig;
    private String mMeetingNumber;
    /**
     * A long that starts at 0L; no unit or clock is fixed by this class.
     */
    private long mJoinTime;
    private SvcVisualConfig mSvcVisualConfig;
    /**
     * secretLevel and clientUsageType are plain int codes defaulting to 0, with no range check.
     */
    private int mSecretLevel;
    private int mClientUsageType;

    /**
     * Nested config objects are created fresh, so getSubscribeConfig and getSvcVisualConfig return
     * non-null for a default instance.
     */
    public VideoSessionInfo() {
        this.mMeetingId = "";
        this.mUserId = 0;
        this.mMaxBandwidth = 0;
        this.mMaxWidth = 0;
        this.mMaxHeight = 0;
        this.mMaxSmoothShareWidth = 0;
        this.mMaxSmoothShareHeight = 0;
        this.mEnableHdSmoothShare = false;
        this.mUhdEncodeStrategy = 0;
        this.mMainStream4kEnable = false;
        this.mSubscribeConfig = new SubscribeConfig();
        this.mMeetingNumber = "";
        this.mJoinTime = 0L;
        this.mSvcVisualConfig = new SvcVisualConfig();
        this.mSecretLevel = 0;
        this.mClientUsageType = 0;
    }

    /**
     * Sixteen positional arguments, eleven of them int or long; the order follows the field
     * declarations, so mixing up two int parameters compiles silently. Object arguments are stored
     * as given, including null.
     */
    public VideoSessionInfo(String meetingId, int userId, int maxBandwidth, int maxWidth, int maxHeight, int maxSmoothShareWidth, int maxSmoothShareHeight, boolean enableHdSmoothShare, int uhdEncodeStrategy, boolean mainStream4kEnable, SubscribeConfig subscribeConfig, String meetingNumber, long joinTime, SvcVisualConfig svcVisualConfig, int secretLevel, int clientUsageType) {
        this.mMeetingId = meetingId;
        this.mUserId = userId;
        this.mMaxBandwidth = maxBandwidth;
        this.mMaxWidth = maxWidth;
        this.mMaxHeight = maxHeight;
        this.mMaxSmoothShareWidth = maxSmoothShareWidth;
        this.mMaxSmoothShareHeight = maxSmoothShareHeight;
        this.mEnableHdSmoothShare = enableHdSmoothShare;
        this.mUhdEncodeStrategy = uhdEncodeStrategy;
        this.mMainStream4kEnable = mainStream4kEnable;
        this.mSubscribeConfig = subscribeConfig;
        this.mMeetingNumber = meetingNumber;
        this.mJoinTime = joinTime;
        this.mSvcVisualConfig = svcVisualConfig;
        this.mSecretLevel = secretLevel;
        this.mClientUsageType = clientUsageType;
    }

    /**
     * Prints fields in declaration order; the 4k flag appears under the label mainStream4KEnable
     * with a capital K, unlike the field and accessor spelling, so searches in log text must use
     * that label.
     */
    public final String toString() {
        return "VideoSessionInfo{meetingId=" + this.mMeetingId + ",userId=" + this.mUserId + ",maxBandwidth=" + this.mMaxBandwidth + ",maxWidth=" + this.mMaxWidth + ",maxHeight=" + this.mMaxHeight + ",maxSmoothShareWidth=" + this.mMaxSmoothShareWidth + ",maxSmoothShareHeight=" + this.mMaxSmoothShareHeight + ",enableHdSmoothShare=" + this.mEnableHdSmoothShare + ",uhdEncodeStrategy=" + this.mUhdEncodeStrategy + ",mainStream4KEnable=" + this.mMainStream4kEnable + ",subscribeConfig=" + this.mSubscribeConfig + ",meetingNumber=" + this.mMeetingNumber + ",joinTime=" + this.mJoinTime + ",svcVisualConfig=" + this.mSvcVisualConfig + ",secretLevel=" + this.mSecretLevel + ",clientUsageType=" + this.mClientUsageType + ",}";
    }

    public String getMeetingId() {
        return this.mMeetingId;
    }

    public VideoSessionInfo setMeetingId(String meetingId) {
        this.mMeetingId = meetingId;
        return this;
    }

    public int getUserId() {
        return this.mUserId;
    }

    public VideoSessionInfo setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    public int getMaxBandwidth() {
        return this.mMaxBandwidth;
    }

    public VideoSessionInfo setMaxBandwidth(int maxBandwidth) {
        this.mMaxBandwidth = maxBandwidth;
        return this;
    }

    public int getMaxWidth() {
        return this.mMaxWidth;
    }

    public VideoSessionInfo setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
        return this;
    }

    public int getMaxHeight() {
        return this.mMaxHeight;
    }

    public VideoSessionInfo setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        return this;
    }

    public int getMaxSmoothShareWidth() {
        return this.mMaxSmoothShareWidth;
    }

    public VideoSessionInfo setMaxSmoothShareWidth(int maxSmoothShareWidth) {
        this.mMaxSmoothShareWidth = maxSmoothShareWidth;
        return this;
    }

    public int getMaxSmoothShareHeight() {
        return this.mMaxSmoothShareHeight;
    }

    public VideoSessionInfo setMaxSmoothShareHeight(int maxSmoothShareHeight) {
        this.mMaxSmoothShareHeight = maxSmoothShareHeight;
        return this;
    }

    public boolean getEnableHdSmoothShare() {
        return this.mEnableHdSmoothShare;
    }

    public VideoSessionInfo setEnableHdSmoothShare(boolean enableHdSmoothShare) {
        this.mEnableHdSmoothShare = enableHdSmoothShare;
        return this;
    }

    public int getUhdEncodeStrategy() {
        return this.mUhdEncodeStrategy;
    }

    public VideoSessionInfo setUhdEncodeStrategy(int uhdEncodeStrategy) {
        this.mUhdEncodeStrategy = uhdEncodeStrategy;
        return this;
    }

    public boolean getMainStream4kEnable() {
        return this.mMainStream4kEnable;
    }

    public VideoSessionInfo setMainStream4kEnable(boolean mainStream4kEnable) {
        this.mMainStream4kEnable = mainStream4kEnable;
        return this;
    }

    public SubscribeConfig getSubscribeConfig() {
        return this.mSubscribeConfig;
    }

    /**
     * Stores the reference itself, so later changes to the passed SubscribeConfig are seen through
     * this object.
     */
    public VideoSessionInfo setSubscribeConfig(SubscribeConfig subscribeConfig) {
        this.mSubscribeConfig = subscribeConfig;
        return this;
    }

    public String getMeetingNumber() {
        return this.mMeetingNumber;
    }

    public VideoSessionInfo setMeetingNumber(String meetingNumber) {
        this.mMeetingNumber = meetingNumber;
        return this;
    }

    public long getJoinTime() {
        return this.mJoinTime;
    }

    public VideoSessionInfo setJoinTime(long joinTime) {
        this.mJoinTime = joinTime;
        return this;
    }

    public SvcVisualConfig getSvcVisualConfig() {
        return this.mSvcVisualConfig;
    }

    public VideoSessionInfo setSvcVisualConfig(SvcVisualConfig svcVisualConfig) {
        this.mSvcVisualConfig = svcVisualConfig;
        return this;
    }

    public int getSecretLevel() {
        return this.mSecretLevel;
    }

    public VideoSessionInfo setSecretLevel(int secretLevel) {
        this.mSecretLevel = secretLevel;
        return this;
    }

    public int getClientUsageType() {
        return this.mClientUsageType;
    }

    public VideoSessionInfo setClientUsageType(int clientUsageType) {
        this.mClientUsageType = clientUsageType;
        return this;
    }
}
