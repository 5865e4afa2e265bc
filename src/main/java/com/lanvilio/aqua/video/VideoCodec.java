/*
 * Describes one video codec configuration, its name, payload number, bandwidth, sample rate,
 * profile, frame size and rate, plus a CodecParam object, as a mutable holder with chainable
 * setters. equals and hashCode cover all nine fields, so two instances holding the same values
 * match and hash alike. Because every field stays settable, changing an instance after it is
 * placed in a HashSet or used as a HashMap key changes its hash, and it can no longer be found
 * there.
 */
package com.lanvilio.aqua.video;

/** 视频编解码器 */
public final class VideoCodec {
  /** 编解码器名称 */
  private String mName;
  /** 有效载荷 */
  private int mPayload;
  /** 码率 */
  private int mBandWidth;
  /** 采样率 */
  private int mSampleRate;
  /** 编解码器规格 */
  private int mProfile;
  /** 宽 */
  private int mWidth;
  /** 高 */
  private int mHeight;
  /** 帧率 */
  private int mFrameRate;
  /** 编解码器参数 */
  private CodecParam mParam;

  /**
   * The name starts empty rather than null and param starts as a fresh CodecParam, so a default
   * instance returns non-null from getName and getParam; profile starts at 1, which is Main in
   * VideoCodecProfile.
   */
  public VideoCodec() {
    this.mName = "";
    this.mPayload = 0;
    this.mBandWidth = 0;
    this.mSampleRate = 0;
    this.mProfile = 1;
    this.mWidth = 0;
    this.mHeight = 0;
    this.mFrameRate = 0;
    this.mParam = new CodecParam();
  }

  /**
   * Keeps the caller's name and param references rather than copies, and accepts null for either;
   * equals, hashCode and toString all tolerate null in these two fields.
   */
  public VideoCodec(
      String name,
      int payload,
      int bandWidth,
      int sampleRate,
      int profile,
      int width,
      int height,
      int frameRate,
      CodecParam param
  ) {
    this.mName = name;
    this.mPayload = payload;
    this.mBandWidth = bandWidth;
    this.mSampleRate = sampleRate;
    this.mProfile = profile;
    this.mWidth = width;
    this.mHeight = height;
    this.mFrameRate = frameRate;
    this.mParam = param;
  }

  @Override
  public String toString() {
    // Concatenation calls param's own toString, or writes null when param is null.
    return "VideoCodec{"
        + "name="
        + mName
        + ","
        + "payload="
        + mPayload
        + ","
        + "bandWidth="
        + mBandWidth
        + ","
        + "sampleRate="
        + mSampleRate
        + ","
        + "profile="
        + mProfile
        + ","
        + "width="
        + mWidth
        + ","
        + "height="
        + mHeight
        + ","
        + "frameRate="
        + mFrameRate
        + ","
        + "param="
        + mParam
        + ","
        + "}";
  }

  public String getName() {
    return this.mName;
  }

  public VideoCodec setName(String value) {
    this.mName = value;
    return this;
  }

  public int getPayload() {
    return this.mPayload;
  }

  public VideoCodec setPayload(int value) {
    this.mPayload = value;
    return this;
  }

  public int getBandWidth() {
    return this.mBandWidth;
  }

  public VideoCodec setBandWidth(int value) {
    this.mBandWidth = value;
    return this;
  }

  public int getSampleRate() {
    return this.mSampleRate;
  }

  public VideoCodec setSampleRate(int value) {
    this.mSampleRate = value;
    return this;
  }

  public int getProfile() {
    return this.mProfile;
  }

  public VideoCodec setProfile(int value) {
    this.mProfile = value;
    return this;
  }

  public int getWidth() {
    return this.mWidth;
  }

  public VideoCodec setWidth(int value) {
    this.mWidth = value;
    return this;
  }

  public int getHeight() {
    return this.mHeight;
  }

  public VideoCodec setHeight(int value) {
    this.mHeight = value;
    return this;
  }

  public int getFrameRate() {
    return this.mFrameRate;
  }

  public VideoCodec setFrameRate(int value) {
    this.mFrameRate = value;
    return this;
  }

  public CodecParam getParam() {
    return this.mParam;
  }

  public VideoCodec setParam(CodecParam value) {
    this.mParam = value;
    return this;
  }

  /**
   * Fields are compared in declaration order and the method returns at the first mismatch; the int
   * fields go through Objects.equals, which boxes them to Integer and compares values, so payload
   * 96 on both sides counts as equal.
   */
  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    VideoCodec other = (VideoCodec) obj;
    if (!java.util.Objects.equals(this.mName, other.mName)) {
      return false;
    }
    if (!java.util.Objects.equals(this.mPayload, other.mPayload)) {
      return false;
    }
    if (!java.util.Objects.equals(this.mBandWidth, other.mBandWidth)) {
      return false;
    }
    if (!java.util.Objects.equals(this.mSampleRate, other.mSampleRate)) {
      return false;
    }
    if (!java.util.Objects.equals(this.mProfile, other.mProfile)) {
      return false;
    }
    if (!java.util.Objects.equals(this.mWidth, other.mWidth)) {
      return false;
    }
    if (!java.util.Objects.equals(this.mHeight, other.mHeight)) {
      return false;
    }
    if (!java.util.Objects.equals(this.mFrameRate, other.mFrameRate)) {
      return false;
    }
    if (!java.util.Objects.equals(this.mParam, other.mParam)) {
      return false;
    }
    return true;
  }

  /**
   * Folds each field into a running total multiplied by 31, letting int overflow wrap; an int
   * field adds its own value and a null field adds 0. With name and param null, profile 1 and
   * every other number 0, the total becomes 1 at profile and is then multiplied by 31 four more
   * times, giving 923521.
   */
  @Override
  public int hashCode() {
    int result = 0;
    result = 31 * result + java.util.Objects.hashCode(mName);
    result = 31 * result + java.util.Objects.hashCode(mPayload);
    result = 31 * result + java.util.Objects.hashCode(mBandWidth);
    result = 31 * result + java.util.Objects.hashCode(mSampleRate);
    result = 31 * result + java.util.Objects.hashCode(mProfile);
    result = 31 * result + java.util.Objects.hashCode(mWidth);
    result = 31 * result + java.util.Objects.hashCode(mHeight);
    result = 31 * result + java.util.Objects.hashCode(mFrameRate);
    result = 31 * result + java.util.Objects.hashCode(mParam);
    return result;
  }
}
