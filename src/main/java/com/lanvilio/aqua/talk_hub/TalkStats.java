/*
 * Aggregates one call-statistics snapshot as a tree: a signal bar value, audio Stats, video and
 * share StreamStats, and a TalkStatsSum of totals. The default constructor builds fresh empty
 * children, so a default instance has no null parts, while the five-argument constructor and the
 * setters keep whatever references are passed. toString descends into each child.
 */
package com.lanvilio.aqua.talk_hub;

/**
 * * @brief 音视频会议状态集合
 */
public final class TalkStats {
  private int mSignalBar;
  private Stats mAudio;
  /**
   * Video and share use the same StreamStats type but separate instances, so filling one leaves
   * the other untouched.
   */
  private StreamStats mVideo;
  private StreamStats mShare;
  private TalkStatsSum mSum;

  public int getSignalBar() {
    return mSignalBar;
  }

  /**
   * * @param signalBar - [in] 信号强度
   */
  public TalkStats setSignalBar(int signalBar) {
    this.mSignalBar = signalBar;
    return this;
  }

  public Stats getAudio() {
    return mAudio;
  }

  /**
   * * @param audio - [in] 音频状态
   */
  public TalkStats setAudio(Stats audio) {
    this.mAudio = audio;
    return this;
  }

  public StreamStats getVideo() {
    return mVideo;
  }

  /**
   * * @param video - [in] 视频状态
   */
  public TalkStats setVideo(StreamStats video) {
    this.mVideo = video;
    return this;
  }

  public StreamStats getShare() {
    return mShare;
  }

  /**
   * * @param share 共享状态
   */
  public TalkStats setShare(StreamStats share) {
    this.mShare = share;
    return this;
  }

  public TalkStatsSum getSum() {
    return mSum;
  }

  /**
   * * @param sum 总的状态
   */
  public TalkStats setSum(TalkStatsSum sum) {
    this.mSum = sum;
    return this;
  }

  /**
   * Default constructor
   */
  public TalkStats() {
    mSignalBar = 0;
    mAudio = new Stats();
    mVideo = new StreamStats();
    mShare = new StreamStats();
    mSum = new TalkStatsSum();
  }

  public TalkStats(
    int signalBar,
    Stats audio,
    StreamStats video,
    StreamStats share,
    TalkStatsSum sum
  ) {
    mSignalBar = signalBar;
    mAudio = audio;
    mVideo = video;
    mShare = share;
    mSum = sum;
  }

  @Override
  public String toString() {
    // Child objects print through their own toString, giving one long nested line.
    String s = "TalkStats{";
    s += "signalBar=" + (mSignalBar) + ",";
    s += "audio=" + (mAudio) + ",";
    s += "video=" + (mVideo) + ",";
    s += "share=" + (mShare) + ",";
    s += "sum=" + (mSum) + ",";
    s += "}";
    return s;
  }
}
