/*
 * Holds a level, frame-size and macroblock-rate limits, a maximum bit rate and an SVC switch for a
 * video codec as a mutable holder with chainable setters and a toString for logging. It defines no
 * equals or hashCode, so two instances with identical values are still unequal unless they are the
 * same object.
 */
package com.lanvilio.aqua.video;

/** 编解码参数 */
public final class VideoCodecParams {
  /** 视频规格级别 */
  private int mLevel;
  /** 视频帧宏块数 */
  private int mMaxFs;
  /** 视频帧率宏块数 */
  private int mMaxMbps;
  /** 最大码率 */
  private int mMaxBitrate;
  /** 是否开启svc */
  private boolean mEnableSvc;

  /**
   * SVC starts enabled while every numeric limit starts at 0; the full constructor sets all five
   * values with no range checks.
   */
  public VideoCodecParams() {
    this.mLevel = 0;
    this.mMaxFs = 0;
    this.mMaxMbps = 0;
    this.mMaxBitrate = 0;
    this.mEnableSvc = true;
  }

  public VideoCodecParams(int level, int maxFs, int maxMbps, int maxBitrate, boolean enableSvc) {
    this.mLevel = level;
    this.mMaxFs = maxFs;
    this.mMaxMbps = maxMbps;
    this.mMaxBitrate = maxBitrate;
    this.mEnableSvc = enableSvc;
  }

  @Override
  public String toString() {
    // Ends with a comma before the closing brace, as in enableSvc=true,}.
    return "VideoCodecParams{"
        + "level="
        + mLevel
        + ","
        + "maxFs="
        + mMaxFs
        + ","
        + "maxMbps="
        + mMaxMbps
        + ","
        + "maxBitrate="
        + mMaxBitrate
        + ","
        + "enableSvc="
        + mEnableSvc
        + ","
        + "}";
  }

  public int getLevel() {
    return this.mLevel;
  }

  public VideoCodecParams setLevel(int value) {
    this.mLevel = value;
    return this;
  }

  public int getMaxFs() {
    return this.mMaxFs;
  }

  public VideoCodecParams setMaxFs(int value) {
    this.mMaxFs = value;
    return this;
  }

  public int getMaxMbps() {
    return this.mMaxMbps;
  }

  public VideoCodecParams setMaxMbps(int value) {
    this.mMaxMbps = value;
    return this;
  }

  public int getMaxBitrate() {
    return this.mMaxBitrate;
  }

  public VideoCodecParams setMaxBitrate(int value) {
    this.mMaxBitrate = value;
    return this;
  }

  public boolean getEnableSvc() {
    return this.mEnableSvc;
  }

  public VideoCodecParams setEnableSvc(boolean value) {
    this.mEnableSvc = value;
    return this;
  }
}
