/*
 * Groups send and receive codec statistics with one int quality value. The default constructor
 * gives each side its own fresh CodecStats, whereas the three-argument constructor and the setters
 * keep the given references, which may be null. toString nests each side's own text.
 */
package com.lanvilio.aqua.talk_hub;

/**
 * * @brief 媒体状态
 */
public final class Stats {
  private CodecStats mSend;
  private CodecStats mReceive;
  private int mStatisticsValue;

  /**
   * Returns the held object itself, so changes made through it show up in this Stats.
   */
  public CodecStats getSend() {
    return mSend;
  }

  /**
   * * @param send 发送通道统计
   */
  public Stats setSend(CodecStats send) {
    this.mSend = send;
    return this;
  }

  public CodecStats getReceive() {
    return mReceive;
  }

  /**
   * * @param receive 接收通道统计
   */
  public Stats setReceive(CodecStats receive) {
    this.mReceive = receive;
    return this;
  }

  public int getStatisticsValue() {
    return mStatisticsValue;
  }

  /**
   * * @param statisticsValue 统计质量
   */
  public Stats setStatisticsValue(int statisticsValue) {
    this.mStatisticsValue = statisticsValue;
    return this;
  }

  /**
   * Default constructor
   */
  public Stats() {
    mSend = new CodecStats();
    mReceive = new CodecStats();
    mStatisticsValue = 0;
  }

  public Stats(CodecStats send, CodecStats receive, int statisticsValue) {
    mSend = send;
    mReceive = receive;
    mStatisticsValue = statisticsValue;
  }

  @Override
  public String toString() {
    String s = "Stats{";
    s += "send=" + (mSend) + ",";
    s += "receive=" + (mReceive) + ",";
    s += "statisticsValue=" + (mStatisticsValue) + ",";
    s += "}";
    return s;
  }
}
