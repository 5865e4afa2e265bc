/*
 * Holds the properties that VideoTool.decodeVideoFormat returns for a source file: duration in
 * milliseconds, frame size, video bit rate and frame rate, audio bit rate and channel count. Each
 * setter returns this for chaining, and both constructors store their values without checks.
 */
package com.lanvilio.aqua.video_tool;

public final class VideoFormat {
    /**
    * 总时长，单位毫秒
    */
    private int mDuration;
    /**
    * 宽度
    */
    private int mWidth;
    /**
    * 高度
    */
    private int mHeight;
    /**
    * 码率，bit/s
    */
    private int mVideoBitRate;
    /**
    * 帧率，帧/s
    */
    private int mVideoFrameRate;
    /**
    * 码率，bit/s
    */
    private int mAudioBitRate;
    /**
    * 声道数
    */
    private int mAudioChannelNum;

    /**
     * All fields start at 0, so by its fields alone an untouched object cannot be told apart from
     * one read from a file whose values are all zero.
     */
    public VideoFormat() {
        mDuration = 0;
        mWidth = 0;
        mHeight = 0;
        mVideoBitRate = 0;
        mVideoFrameRate = 0;
        mAudioBitRate = 0;
        mAudioChannelNum = 0;
    }

    /**
     * The arguments follow the same order as the fields and toString; all are plain ints, so a
     * swapped pair still compiles.
     */
    public VideoFormat(int duration, int width, int height, int videoBitRate, int videoFrameRate, int audioBitRate, int audioChannelNum) {
        mDuration = duration;
        mWidth = width;
        mHeight = height;
        mVideoBitRate = videoBitRate;
        mVideoFrameRate = videoFrameRate;
        mAudioBitRate = audioBitRate;
        mAudioChannelNum = audioChannelNum;
    }

    @Override
    public String toString() {
        return "VideoFormat{duration=" + mDuration + ",width=" + mWidth + ",height=" + mHeight + ",videoBitRate=" + mVideoBitRate + ",videoFrameRate=" + mVideoFrameRate + ",audioBitRate=" + mAudioBitRate + ",audioChannelNum=" + mAudioChannelNum + ",}";
    }

    /**
     * Duration is an int of milliseconds, so the largest value it can hold is 2147483647 ms, about
     * 24.8 days.
     */
    public int getDuration() {
        return mDuration;
    }

    public VideoFormat setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public VideoFormat setWidth(int width) {
        mWidth = width;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public VideoFormat setHeight(int height) {
        mHeight = height;
        return this;
    }

    /**
     * Both bit rates are int bit/s; for example, 4000000 is a 4 Mbit/s stream.
     */
    public int getVideoBitRate() {
        return mVideoBitRate;
    }

    public VideoFormat setVideoBitRate(int videoBitRate) {
        mVideoBitRate = videoBitRate;
        return this;
    }

    public int getVideoFrameRate() {
        return mVideoFrameRate;
    }

    public VideoFormat setVideoFrameRate(int videoFrameRate) {
        mVideoFrameRate = videoFrameRate;
        return this;
    }

    public int getAudioBitRate() {
        return mAudioBitRate;
    }

    public VideoFormat setAudioBitRate(int audioBitRate) {
        mAudioBitRate = audioBitRate;
        return this;
    }

    public int getAudioChannelNum() {
        return mAudioChannelNum;
    }

    public VideoFormat setAudioChannelNum(int audioChannelNum) {
        mAudioChannelNum = audioChannelNum;
        return this;
    }
}
