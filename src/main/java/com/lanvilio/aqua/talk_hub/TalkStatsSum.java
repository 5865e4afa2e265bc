/*
 * Holds call-wide totals as eight ints, paired send and receive for bitrate, packet loss, delay
 * and jitter. Nothing in this class computes them from the channel records; callers set them
 * through chained setters or the eight-argument constructor, and all start at zero otherwise.
 */
package com.lanvilio.aqua.talk_hub;

/**
 * * @brief 总的音视频状态
 */
public final class TalkStatsSum {
  private int mSendBitrate;
  private int mRecvBitrate;
  /**
   * Named package loss here, while the channel records use loss packets or lost packets; the three
   * names are distinct getters, so code that copies between them must map each one by hand.
   */
  private int mSendPackageLoss;
  private int mRecvPackageLoss;
  private int mSendDelay;
  private int mRecvDelay;
  private int mSendJitter;
  private int mRecvJitter;

  public int getSendBitrate() {
    return mSendBitrate;
  }

  /**
   * * @param sendBitrate - [in] 发送总码率
   */
  public TalkStatsSum setSendBitrate(int sendBitrate) {
    this.mSendBitrate = sendBitrate;
    return this;
  }

  public int getRecvBitrate() {
    return mRecvBitrate;
  }

  /**
   * * @param recvBitrate - [in] 接收总码率
   */
  public TalkStatsSum setRecvBitrate(int recvBitrate) {
    this.mRecvBitrate = recvBitrate;
    return this;
  }

  public int getSendPackageLoss() {
    return mSendPackageLoss;
  }

  /**
   * * @param sendPackageLoss - [in] 发送总丢包数
   */
  public TalkStatsSum setSendPackageLoss(int sendPackageLoss) {
    this.mSendPackageLoss = sendPackageLoss;
    return this;
  }

  public int getRecvPackageLoss() {
    return mRecvPackageLoss;
  }

  /**
   * * @param recvPackageLoss - [in] 接收总丢包数
   */
  public TalkStatsSum setRecvPackageLoss(int recvPackageLoss) {
    this.mRecvPackageLoss = recvPackageLoss;
    return this;
  }

  public int getSendDelay() {
    return mSendDelay;
  }

  /**
   * * @param sendDelay - [in] 发送总延迟
   */
  public TalkStatsSum setSendDelay(int sendDelay) {
    this.mSendDelay = sendDelay;
    return this;
  }

  public int getRecvDelay() {
    return mRecvDelay;
  }

  /**
   * * @param recvDelay - [in] 接收总延迟
   */
  public TalkStatsSum setRecvDelay(int recvDelay) {
    this.mRecvDelay = recvDelay;
    return this;
  }

  public int getSendJitter() {
    return mSendJitter;
  }

  /**
   * * @param sendJitter - [in] 发送总Jitter
   */
  public TalkStatsSum setSendJitter(int sendJitter) {
    this.mSendJitter = sendJitter;
    return this;
  }

  public int getRecvJitter() {
    return mRecvJitter;
  }

  /**
   * * @param recvJitter - [in] 接收总Jitter
   */
  public TalkStatsSum setRecvJitter(int recvJitter) {
    this.mRecvJitter = recvJitter;
    return this;
  }

  /**
   * Default constructor
   */
  public TalkStatsSum() {
    // Zero for every field, unlike the codec fields elsewhere that default to -1, since none of
    // these holds a constant.
    mSendBitrate = 0;
    mRecvBitrate = 0;
    mSendPackageLoss = 0;
    mRecvPackageLoss = 0;
    mSendDelay = 0;
    mRecvDelay = 0;
    mSendJitter = 0;
    mRecvJitter = 0;
  }

  /**
   * Eight ints in field order, alternating send then receive, e.g. (800, 1200, 3, 5, ...) sets a
   * send bitrate of 800 and a receive bitrate of 1200.
   */
  public TalkStatsSum(
    int sendBitrate,
    int recvBitrate,
    int sendPackageLoss,
    int recvPackageLoss,
    int sendDelay,
    int recvDelay,
    int sendJitter,
    int recvJitter
  ) {
    mSendBitrate = sendBitrate;
    mRecvBitrate = recvBitrate;
    mSendPackageLoss = sendPackageLoss;
    mRecvPackageLoss = recvPackageLoss;
    mSendDelay = sendDelay;
    mRecvDelay = recvDelay;
    mSendJitter = sendJitter;
    mRecvJitter = recvJitter;
  }

  @Override
  public String toString() {
    // Prints each pair in send-then-receive order with a comma after every field, e.g.
    // TalkStatsSum{sendBitrate=0,recvBitrate=0,...,recvJitter=0,}.
    String s = "TalkStatsSum{";
    s += "sendBitrate=" + (mSendBitrate) + ",";
    s += "recvBitrate=" + (mRecvBitrate) + ",";
    s += "sendPackageLoss=" + (mSendPackageLoss) + ",";
    s += "recvPackageLoss=" + (mRecvPackageLoss) + ",";
    s += "sendDelay=" + (mSendDelay) + ",";
    s += "recvDelay=" + (mRecvDelay) + ",";
    s += "sendJitter=" + (mSendJitter) + ",";
    s += "recvJitter=" + (mRecvJitter) + ",";
    s += "}";
    return s;
  }
}
