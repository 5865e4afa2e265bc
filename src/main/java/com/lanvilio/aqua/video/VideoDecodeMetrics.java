/*
 * Carries eighteen video decoding statistics, such as decoded size, post-decode bit and frame
 * rate, timing values, freeze counts and a quality grade, as a mutable holder. It can be filled
 * all at once through the full constructor or field by field through setters that return this, and
 * toString renders every field for logging. Values are stored exactly as passed, with no range or
 * null checks, and there is no equals or hashCode, so instances compare by identity.
 */
package com.lanvilio.aqua.video;

/** 视频解码统计信息 */
public final class VideoDecodeMetrics {
  /** 解码模式 */
  private int mDecMode;
  /** 视频解码类型 */
  private String mCodecType;
  /** 视频CCID */
  private int mCcid;
  /** 解码图像宽 */
  private int mDecWidth;
  /** 解码图像高 */
  private int mDecHeight;
  /** 首帧时间 */
  private int mFirstFrameTime;
  /** 解码后视频码率 */
  private int mVideoAfterDecBitrate;
  /** 解码后视频帧率 */
  private int mVideoAfterDecFrameRate;
  /** 解码错误码 */
  private int mVideoDecErrorCode;
  /** 从网络收到视频包的时间 */
  private int mVideoRecvFromTime;
  /** Jitter Buffer时间 */
  private int mVideoJitterBufTime;
  /** 平均解码时延 */
  private int mDecodeAvgTime;
  /** 请求关键帧数量 */
  private int mReqKeyFrameNum;
  /** 视频卡顿时间 */
  private int mFreezeTime;
  /** 视频大卡顿数 */
  private int mVideoDecLargeFreezeNum;
  /** 接收音视频同步延时 */
  private int mSyncDelay;
  /** 视频综合感知评估分 */
  private float mEvaGrade;
  /** 视频卡顿率 */
  private int mFrozenRate;

  /**
   * decMode starts at 1 rather than 0; codecType starts as an empty string, so getCodecType on a
   * default instance returns non-null until a setter or the full constructor puts null there;
   * evaGrade, the only float, starts at 0.0f.
   */
  public VideoDecodeMetrics() {
    this.mDecMode = 1;
    this.mCodecType = "";
    this.mCcid = 0;
    this.mDecWidth = 0;
    this.mDecHeight = 0;
    this.mFirstFrameTime = 0;
    this.mVideoAfterDecBitrate = 0;
    this.mVideoAfterDecFrameRate = 0;
    this.mVideoDecErrorCode = 0;
    this.mVideoRecvFromTime = 0;
    this.mVideoJitterBufTime = 0;
    this.mDecodeAvgTime = 0;
    this.mReqKeyFrameNum = 0;
    this.mFreezeTime = 0;
    this.mVideoDecLargeFreezeNum = 0;
    this.mSyncDelay = 0;
    this.mEvaGrade = 0.0f;
    this.mFrozenRate = 0;
  }

  /**
   * Assigns all eighteen arguments in declaration order; sixteen are ints, so swapped arguments
   * compile silently, and a null codecType is kept as is.
   */
  public VideoDecodeMetrics(
      int decMode,
      String codecType,
      int ccid,
      int decWidth,
      int decHeight,
      int firstFrameTime,
      int videoAfterDecBitrate,
      int videoAfterDecFrameRate,
      int videoDecErrorCode,
      int videoRecvFromTime,
      int videoJitterBufTime,
      int decodeAvgTime,
      int reqKeyFrameNum,
      int freezeTime,
      int videoDecLargeFreezeNum,
      int syncDelay,
      float evaGrade,
      int frozenRate
  ) {
    this.mDecMode = decMode;
    this.mCodecType = codecType;
    this.mCcid = ccid;
    this.mDecWidth = decWidth;
    this.mDecHeight = decHeight;
    this.mFirstFrameTime = firstFrameTime;
    this.mVideoAfterDecBitrate = videoAfterDecBitrate;
    this.mVideoAfterDecFrameRate = videoAfterDecFrameRate;
    this.mVideoDecErrorCode = videoDecErrorCode;
    this.mVideoRecvFromTime = videoRecvFromTime;
    this.mVideoJitterBufTime = videoJitterBufTime;
    this.mDecodeAvgTime = decodeAvgTime;
    this.mReqKeyFrameNum = reqKeyFrameNum;
    this.mFreezeTime = freezeTime;
    this.mVideoDecLargeFreezeNum = videoDecLargeFreezeNum;
    this.mSyncDelay = syncDelay;
    this.mEvaGrade = evaGrade;
    this.mFrozenRate = frozenRate;
  }

  @Override
  public String toString() {
    // The float evaGrade is appended in its decimal form, so a default instance shows
    // evaGrade=0.0; a null codecType prints as codecType=null, and the output ends with a comma
    // before the closing brace.
    return "VideoDecodeMetrics{"
        + "decMode="
        + mDecMode
        + ","
        + "codecType="
        + mCodecType
        + ","
        + "ccid="
        + mCcid
        + ","
        + "decWidth="
        + mDecWidth
        + ","
        + "decHeight="
        + mDecHeight
        + ","
        + "firstFrameTime="
        + mFirstFrameTime
        + ","
        + "videoAfterDecBitrate="
        + mVideoAfterDecBitrate
        + ","
        + "videoAfterDecFrameRate="
        + mVideoAfterDecFrameRate
        + ","
        + "videoDecErrorCode="
        + mVideoDecErrorCode
        + ","
        + "videoRecvFromTime="
        + mVideoRecvFromTime
        + ","
        + "videoJitterBufTime="
        + mVideoJitterBufTime
        + ","
        + "decodeAvgTime="
        + mDecodeAvgTime
        + ","
        + "reqKeyFrameNum="
        + mReqKeyFrameNum
        + ","
        + "freezeTime="
        + mFreezeTime
        + ","
        + "videoDecLargeFreezeNum="
        + mVideoDecLargeFreezeNum
        + ","
        + "syncDelay="
        + mSyncDelay
        + ","
        + "evaGrade="
        + mEvaGrade
        + ","
        + "frozenRate="
        + mFrozenRate
        + ","
        + "}";
  }

  public int getDecMode() {
    return this.mDecMode;
  }

  public VideoDecodeMetrics setDecMode(int value) {
    this.mDecMode = value;
    return this;
  }

  public String getCodecType() {
    return this.mCodecType;
  }

  /**
   * Accepts null; toString then prints codecType=null and getCodecType hands null back to callers.
   */
  public VideoDecodeMetrics setCodecType(String value) {
    this.mCodecType = value;
    return this;
  }

  public int getCcid() {
    return this.mCcid;
  }

  public VideoDecodeMetrics setCcid(int value) {
    this.mCcid = value;
    return this;
  }

  public int getDecWidth() {
    return this.mDecWidth;
  }

  public VideoDecodeMetrics setDecWidth(int value) {
    this.mDecWidth = value;
    return this;
  }

  public int getDecHeight() {
    return this.mDecHeight;
  }

  public VideoDecodeMetrics setDecHeight(int value) {
    this.mDecHeight = value;
    return this;
  }

  public int getFirstFrameTime() {
    return this.mFirstFrameTime;
  }

  public VideoDecodeMetrics setFirstFrameTime(int value) {
    this.mFirstFrameTime = value;
    return this;
  }

  public int getVideoAfterDecBitrate() {
    return this.mVideoAfterDecBitrate;
  }

  public VideoDecodeMetrics setVideoAfterDecBitrate(int value) {
    this.mVideoAfterDecBitrate = value;
    return this;
  }

  public int getVideoAfterDecFrameRate() {
    return this.mVideoAfterDecFrameRate;
  }

  public VideoDecodeMetrics setVideoAfterDecFrameRate(int value) {
    this.mVideoAfterDecFrameRate = value;
    return this;
  }

  public int getVideoDecErrorCode() {
    return this.mVideoDecErrorCode;
  }

  public VideoDecodeMetrics setVideoDecErrorCode(int value) {
    this.mVideoDecErrorCode = value;
    return this;
  }

  public int getVideoRecvFromTime() {
    return this.mVideoRecvFromTime;
  }

  public VideoDecodeMetrics setVideoRecvFromTime(int value) {
    this.mVideoRecvFromTime = value;
    return this;
  }

  public int getVideoJitterBufTime() {
    return this.mVideoJitterBufTime;
  }

  public VideoDecodeMetrics setVideoJitterBufTime(int value) {
    this.mVideoJitterBufTime = value;
    return this;
  }

  public int getDecodeAvgTime() {
    return this.mDecodeAvgTime;
  }

  public VideoDecodeMetrics setDecodeAvgTime(int value) {
    this.mDecodeAvgTime = value;
    return this;
  }

  public int getReqKeyFrameNum() {
    return this.mReqKeyFrameNum;
  }

  /**
   * Overwrites the count rather than adding to it, so a caller that accumulates key frame requests
   * must add to the current value itself.
   */
  public VideoDecodeMetrics setReqKeyFrameNum(int value) {
    this.mReqKeyFrameNum = value;
    return this;
  }

  public int getFreezeTime() {
    return this.mFreezeTime;
  }

  public VideoDecodeMetrics setFreezeTime(int value) {
    this.mFreezeTime = value;
    return this;
  }

  public int getVideoDecLargeFreezeNum() {
    return this.mVideoDecLargeFreezeNum;
  }

  public VideoDecodeMetrics setVideoDecLargeFreezeNum(int value) {
    this.mVideoDecLargeFreezeNum = value;
    return this;
  }

  public int getSyncDelay() {
    return this.mSyncDelay;
  }

  public VideoDecodeMetrics setSyncDelay(int value) {
    this.mSyncDelay = value;
    return this;
  }

  public float getEvaGrade() {
    return this.mEvaGrade;
  }

  /**
   * No range check is made: NaN, infinity or negative grades are stored and printed as given, so
   * setEvaGrade(-1f) makes toString show evaGrade=-1.0.
   */
  public VideoDecodeMetrics setEvaGrade(float value) {
    this.mEvaGrade = value;
    return this;
  }

  public int getFrozenRate() {
    return this.mFrozenRate;
  }

  /**
   * Stored as an int, so a fractional rate has to be scaled or rounded by the caller before it is
   * set.
   */
  public VideoDecodeMetrics setFrozenRate(int value) {
    this.mFrozenRate = value;
    return this;
  }
}
