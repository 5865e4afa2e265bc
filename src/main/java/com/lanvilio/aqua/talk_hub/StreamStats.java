/*
 * Describes one media stream: a send channel, a single receive channel, a list of receive
 * channels, plus signal strength and send and receive bandwidth. The default constructor fills
 * both channels and an empty list with new objects, while the six-argument constructor and the
 * setters store the given references unchanged. toString nests each channel's and the list's text.
 */
package com.lanvilio.aqua.talk_hub;

import java.util.ArrayList;

/**
 * * @brief 媒体流状态
 */
public final class StreamStats {
  private ChannelStats mSend;
  private ChannelStats mRecv;
  /**
   * Kept apart from mRecv; nothing here keeps the two in step, so mRecv need not appear in this
   * list.
   */
  private ArrayList<ChannelStats> mRecvList;
  private int mSignalStrength;
  private int mSendBandwidth;
  private int mRecvBandwidth;

  public ChannelStats getSend() {
    return mSend;
  }

  /**
   * * @param send 发送通道
   */
  public StreamStats setSend(ChannelStats send) {
    this.mSend = send;
    return this;
  }

  public ChannelStats getRecv() {
    return mRecv;
  }

  /**
   * * @param recv 接收通道
   */
  public StreamStats setRecv(ChannelStats recv) {
    this.mRecv = recv;
    return this;
  }

  /**
   * Returns the live list, not a copy, so adding to it changes this object.
   */
  public ArrayList<ChannelStats> getRecvList() {
    return mRecvList;
  }

  /**
   * * @param recvList 接收通道集合
   */
  public StreamStats setRecvList(ArrayList<ChannelStats> recvList) {
    this.mRecvList = recvList;
    return this;
  }

  public int getSignalStrength() {
    return mSignalStrength;
  }

  /**
   * * @param signalStrength 信号强度
   */
  public StreamStats setSignalStrength(int signalStrength) {
    this.mSignalStrength = signalStrength;
    return this;
  }

  public int getSendBandwidth() {
    return mSendBandwidth;
  }

  /**
   * * @param sendBandwidth 发送带宽
   */
  public StreamStats setSendBandwidth(int sendBandwidth) {
    this.mSendBandwidth = sendBandwidth;
    return this;
  }

  public int getRecvBandwidth() {
    return mRecvBandwidth;
  }

  /**
   * * @param recvBandwidth 接收带宽
   */
  public StreamStats setRecvBandwidth(int recvBandwidth) {
    this.mRecvBandwidth = recvBandwidth;
    return this;
  }

  /**
   * Default constructor
   */
  public StreamStats() {
    mSend = new ChannelStats();
    mRecv = new ChannelStats();
    // An empty list rather than null, so getRecvList().size() is 0 on a default instance.
    mRecvList = new ArrayList<ChannelStats>();
    mSignalStrength = 0;
    mSendBandwidth = 0;
    mRecvBandwidth = 0;
  }

  public StreamStats(
    ChannelStats send,
    ChannelStats recv,
    ArrayList<ChannelStats> recvList,
    int signalStrength,
    int sendBandwidth,
    int recvBandwidth
  ) {
    mSend = send;
    mRecv = recv;
    mRecvList = recvList;
    mSignalStrength = signalStrength;
    mSendBandwidth = sendBandwidth;
    mRecvBandwidth = recvBandwidth;
  }

  @Override
  public String toString() {
    String s = "StreamStats{";
    s += "send=" + (mSend) + ",";
    s += "recv=" + (mRecv) + ",";
    // ArrayList prints as bracketed, comma-separated element strings, e.g. recvList=[] when empty.
    s += "recvList=" + (mRecvList) + ",";
    s += "signalStrength=" + (mSignalStrength) + ",";
    s += "sendBandwidth=" + (mSendBandwidth) + ",";
    s += "recvBandwidth=" + (mRecvBandwidth) + ",";
    s += "}";
    return s;
  }
}
