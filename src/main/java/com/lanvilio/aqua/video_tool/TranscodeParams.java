/*
 * Bundles the input for VideoTool.videoTranscode: the two paths, video size, bit rate and frame
 * rate, audio bit rate and channel count, two codecs and a timeout. Each of the six size and rate
 * targets uses 0 for keep unchanged, while the codec fields always name a CodecFormat and the
 * timeout has its own 0 and -1 meanings. Setters return this, so a default object can be adjusted
 * in one chained expression.
 */
package com.lanvilio.aqua.video_tool;

public final class TranscodeParams {
    /**
    * 源视频路径
    */
    private String mSrcVideoPath;
    /**
    * 目标视频路径
    */
    private String mDstVideoPath;
    /**
    * 目标视频宽度，0表示不做调整
    */
    private int mDstVideoWidth;
    /**
    * 目标视频高度，0表示不做调整
    */
    private int mDstVideoHeight;
    /**
    * 目标码率，bit/s，0表示不做调整
    */
    private int mDstVideoBitRate;
    /**
    * 目标帧率，帧/s，0表示不做调整
    */
    private int mDstVideoFrameRate;
    /**
    * 目标码率，bit/s，0表示不做调整
    */
    private int mDstAudioBitRate;
    /**
    * 目标声道数，0表示不做调整
    */
    private int mDstAudioChannelNum;
    /**
    * 目标视频编码格式
    */
    @CodecFormat
    private int mDstVideoFormat;
    /**
    * 目标音频编码格式
    */
    @CodecFormat
    private int mDstAudioFormat;
    /**
    * 超时时间，单位毫秒，0表示使用默认超时时间，-1表示不限时
    */
    private int mTimeout;

    /**
     * The literals 21 and 0 equal CodecFormat.VideoToolCodecFormatH264 and
     * VideoToolCodecFormatAac, so a new object targets H264 video with AAC audio; they are written
     * as numbers, not as the constants, so renumbering CodecFormat would not update them. The
     * timeout starts at -1, no limit, not at 0, the default timeout.
     */
    public TranscodeParams() {
        mSrcVideoPath = "";
        mDstVideoPath = "";
        mDstVideoWidth = 0;
        mDstVideoHeight = 0;
        mDstVideoBitRate = 0;
        mDstVideoFrameRate = 0;
        mDstAudioBitRate = 0;
        mDstAudioChannelNum = 0;
        mDstVideoFormat = 21;
        mDstAudioFormat = 0;
        mTimeout = -1;
    }

    /**
     * Takes eleven positional arguments: the six int targets in the order width, height, video bit
     * rate, frame rate, audio bit rate, channel count, then the two codecs and the timeout.
     * Swapping any two ints still compiles, and lint checks only the codec pair.
     */
    public TranscodeParams(String srcVideoPath, String dstVideoPath, int dstVideoWidth, int dstVideoHeight, int dstVideoBitRate, int dstVideoFrameRate, int dstAudioBitRate, int dstAudioChannelNum, @CodecFormat int dstVideoFormat, @CodecFormat int dstAudioFormat, int timeout) {
        mSrcVideoPath = srcVideoPath;
        mDstVideoPath = dstVideoPath;
        mDstVideoWidth = dstVideoWidth;
        mDstVideoHeight = dstVideoHeight;
        mDstVideoBitRate = dstVideoBitRate;
        mDstVideoFrameRate = dstVideoFrameRate;
        mDstAudioBitRate = dstAudioBitRate;
        mDstAudioChannelNum = dstAudioChannelNum;
        mDstVideoFormat = dstVideoFormat;
        mDstAudioFormat = dstAudioFormat;
        mTimeout = timeout;
    }

    /**
     * Prints every field in declaration order, with the codecs as raw ints such as 21 for H264.
     */
    @Override
    public String toString() {
        return "TranscodeParams{srcVideoPath=" + mSrcVideoPath + ",dstVideoPath=" + mDstVideoPath + ",dstVideoWidth=" + mDstVideoWidth + ",dstVideoHeight=" + mDstVideoHeight + ",dstVideoBitRate=" + mDstVideoBitRate + ",dstVideoFrameRate=" + mDstVideoFrameRate + ",dstAudioBitRate=" + mDstAudioBitRate + ",dstAudioChannelNum=" + mDstAudioChannelNum + ",dstVideoFormat=" + mDstVideoFormat + ",dstAudioFormat=" + mDstAudioFormat + ",timeout=" + mTimeout + ",}";
    }

    public String getSrcVideoPath() {
        return mSrcVideoPath;
    }

    public TranscodeParams setSrcVideoPath(String srcVideoPath) {
        mSrcVideoPath = srcVideoPath;
        return this;
    }

    public String getDstVideoPath() {
        return mDstVideoPath;
    }

    public TranscodeParams setDstVideoPath(String dstVideoPath) {
        mDstVideoPath = dstVideoPath;
        return this;
    }

    public int getDstVideoWidth() {
        return mDstVideoWidth;
    }

    public TranscodeParams setDstVideoWidth(int dstVideoWidth) {
        mDstVideoWidth = dstVideoWidth;
        return this;
    }

    public int getDstVideoHeight() {
        return mDstVideoHeight;
    }

    public TranscodeParams setDstVideoHeight(int dstVideoHeight) {
        mDstVideoHeight = dstVideoHeight;
        return this;
    }

    public int getDstVideoBitRate() {
        return mDstVideoBitRate;
    }

    public TranscodeParams setDstVideoBitRate(int dstVideoBitRate) {
        mDstVideoBitRate = dstVideoBitRate;
        return this;
    }

    public int getDstVideoFrameRate() {
        return mDstVideoFrameRate;
    }

    public TranscodeParams setDstVideoFrameRate(int dstVideoFrameRate) {
        mDstVideoFrameRate = dstVideoFrameRate;
        return this;
    }

    public int getDstAudioBitRate() {
        return mDstAudioBitRate;
    }

    public TranscodeParams setDstAudioBitRate(int dstAudioBitRate) {
        mDstAudioBitRate = dstAudioBitRate;
        return this;
    }

    public int getDstAudioChannelNum() {
        return mDstAudioChannelNum;
    }

    public TranscodeParams setDstAudioChannelNum(int dstAudioChannelNum) {
        mDstAudioChannelNum = dstAudioChannelNum;
        return this;
    }

    public int getDstVideoFormat() {
        return mDstVideoFormat;
    }

    public TranscodeParams setDstVideoFormat(@CodecFormat int dstVideoFormat) {
        mDstVideoFormat = dstVideoFormat;
        return this;
    }

    public int getDstAudioFormat() {
        return mDstAudioFormat;
    }

    public TranscodeParams setDstAudioFormat(@CodecFormat int dstAudioFormat) {
        mDstAudioFormat = dstAudioFormat;
        return this;
    }

    public int getTimeout() {
        return mTimeout;
    }

    /**
     * The value is in milliseconds: 30000 allows 30 s, 0 falls back to the default and -1 removes
     * the limit.
     */
    public TranscodeParams setTimeout(int timeout) {
        mTimeout = timeout;
        return this;
    }
}
