/*
 * Mutable snapshot of video codec capability, delivered by the MeetingProfile.getVideoCodecConfig
 * callback. It pairs two VideoCodecSpec limits, one for encode and one for decode, with three
 * pairs of HD flags and a DevicePerformanceLevel code. Every field is set independently; the class
 * derives no field from another. Setters return this, so a config can be built as new
 * VideoCodecConfig().setCanUseHdEncode(true).setDevicePerformanceLevel(2).
 */
package com.lanvilio.aqua.meeting_profile;

/**
 * 编解码配置
 */
public final class VideoCodecConfig {
    /**
     * 最大编码支持
     */
    private VideoCodecSpec mMaxEncodeSpec;
    /**
     * 最大解码支持
     */
    private VideoCodecSpec mMaxDecodeSpec;
    /**
     * 是否可使用高清编码
     */
    private boolean mCanUseHdEncode;
    /**
     * 是否可使用高清解码
     */
    private boolean mCanUseHdDecode;
    /**
     * 当前使用编码是否支持高清
     */
    private boolean mSupportHdEncode;
    /**
     * 当前使用解码是否支持高清
     */
    private boolean mSupportHdDecode;
    /**
     * 设备是否支持高清编码
     */
    private boolean mDeviceSupportHdEncode;
    /**
     * 设备是否支持高清解码
     */
    private boolean mDeviceSupportHdDecode;
    /**
     * {@link DevicePerformanceLevel}
     * 设备性能档次
     */
    private int mDevicePerformanceLevel;

    /**
     * Defaults both specs to zeroed VideoCodecSpec objects, so getters on a default instance never
     * return null, and sets the level to -1, the Invalid code.
     */
    public VideoCodecConfig(){
        mMaxEncodeSpec = new VideoCodecSpec();
        mMaxDecodeSpec = new VideoCodecSpec();
        mCanUseHdEncode = false;
        mCanUseHdDecode = false;
        mSupportHdEncode = false;
        mSupportHdDecode = false;
        mDeviceSupportHdEncode = false;
        mDeviceSupportHdDecode = false;
        mDevicePerformanceLevel = -1;
    }

    /**
     * Takes nine positional arguments; the six booleans come in the order canUse, support,
     * deviceSupport, each as an encode then decode pair, so a swapped pair still compiles.
     */
    public VideoCodecConfig(VideoCodecSpec maxEncodeSpec,
                            VideoCodecSpec maxDecodeSpec,
                            boolean canUseHdEncode,
                            boolean canUseHdDecode,
                            boolean supportHdEncode,
                            boolean supportHdDecode,
                            boolean deviceSupportHdEncode,
                            boolean deviceSupportHdDecode,
                            int devicePerformanceLevel){
        // The specs are stored by reference, so later changes made through the caller's
        // VideoCodecSpec objects also change this config.
        mMaxEncodeSpec = maxEncodeSpec;
        mMaxDecodeSpec = maxDecodeSpec;
        mCanUseHdEncode = canUseHdEncode;
        mCanUseHdDecode = canUseHdDecode;
        mSupportHdEncode = supportHdEncode;
        mSupportHdDecode = supportHdDecode;
        mDeviceSupportHdEncode = deviceSupportHdEncode;
        mDeviceSupportHdDecode = deviceSupportHdDecode;
        // Any int is accepted here, not only DevicePerformanceLevel codes.
        mDevicePerformanceLevel = devicePerformanceLevel;
    }

    @Override
    public String toString() {
        // Nested specs print through VideoCodecSpec.toString, e.g.
        // maxEncodeSpec=VideoCodecSpec{width=1920,height=1080,fps=30,}.
        return "VideoCodecConfig{"
                + "maxEncodeSpec=" + mMaxEncodeSpec + ","
                + "maxDecodeSpec=" + mMaxDecodeSpec + ","
                + "canUseHdEncode=" + mCanUseHdEncode + ","
                + "canUseHdDecode=" + mCanUseHdDecode + ","
                + "supportHdEncode=" + mSupportHdEncode + ","
                + "supportHdDecode=" + mSupportHdDecode + ","
                + "deviceSupportHdEncode=" + mDeviceSupportHdEncode + ","
                + "deviceSupportHdDecode=" + mDeviceSupportHdDecode + ","
                + "devicePerformanceLevel=" + mDevicePerformanceLevel + ","
                + "}";
    }

    public VideoCodecSpec getMaxEncodeSpec() {
        return mMaxEncodeSpec;
    }

    /**
     * Accepts null; toString then prints null for this spec, and getMaxEncodeSpec returns null.
     */
    public VideoCodecConfig setMaxEncodeSpec(VideoCodecSpec maxEncodeSpec) {
        mMaxEncodeSpec = maxEncodeSpec;
        return this;
    }

    public VideoCodecSpec getMaxDecodeSpec() {
        return mMaxDecodeSpec;
    }

    public VideoCodecConfig setMaxDecodeSpec(VideoCodecSpec maxDecodeSpec) {
        mMaxDecodeSpec = maxDecodeSpec;
        return this;
    }

    public boolean getCanUseHdEncode() {
        return mCanUseHdEncode;
    }

    /**
     * No link to the support or deviceSupport flags is enforced; e.g. after
     * setDeviceSupportHdEncode(false), canUseHdEncode stays true if it was true.
     */
    public VideoCodecConfig setCanUseHdEncode(boolean canUseHdEncode) {
        mCanUseHdEncode = canUseHdEncode;
        return this;
    }

    public boolean getCanUseHdDecode() {
        return mCanUseHdDecode;
    }

    public VideoCodecConfig setCanUseHdDecode(boolean canUseHdDecode) {
        mCanUseHdDecode = canUseHdDecode;
        return this;
    }

    public boolean getSupportHdEncode() {
        return mSupportHdEncode;
    }

    /**
     * Set separately from the canUse and deviceSupport encode flags, which keep their values.
     */
    public VideoCodecConfig setSupportHdEncode(boolean supportHdEncode) {
        mSupportHdEncode = supportHdEncode;
        return this;
    }

    public boolean getSupportHdDecode() {
        return mSupportHdDecode;
    }

    public VideoCodecConfig setSupportHdDecode(boolean supportHdDecode) {
        mSupportHdDecode = supportHdDecode;
        return this;
    }

    public boolean getDeviceSupportHdEncode() {
        return mDeviceSupportHdEncode;
    }

    /**
     * Changing this device flag leaves the other encode flags as they were.
     */
    public VideoCodecConfig setDeviceSupportHdEncode(boolean deviceSupportHdEncode) {
        mDeviceSupportHdEncode = deviceSupportHdEncode;
        return this;
    }

    public boolean getDeviceSupportHdDecode() {
        return mDeviceSupportHdDecode;
    }

    public VideoCodecConfig setDeviceSupportHdDecode(boolean deviceSupportHdDecode) {
        mDeviceSupportHdDecode = deviceSupportHdDecode;
        return this;
    }

    /**
     * Compare the result with the DevicePerformanceLevel constants; -1 equals Invalid, the
     * default.
     */
    public int getDevicePerformanceLevel() {
        return mDevicePerformanceLevel;
    }

    public VideoCodecConfig setDevicePerformanceLevel(int devicePerformanceLevel) {
        mDevicePerformanceLevel = devicePerformanceLevel;
        return this;
    }
}
