/*
 * Groups two SfuNetStatistic records, one for sending and one for receiving on an SFU channel. The
 * default constructor creates both, the other stores the given references, and chaining setters
 * swap either one without touching the other.
 */
package com.lanvilio.aqua.audio;

/**
 * SFU通道统计信息
 */
public final class SfuChannelStatistic {

    /**
     * Creates two separate zeroed records so that updating send figures never changes the receive
     * figures.
     */
    public SfuChannelStatistic() {
        mSend = new SfuNetStatistic();
        mRecv = new SfuNetStatistic();
    }

    public SfuChannelStatistic(SfuNetStatistic send, SfuNetStatistic recv) {
        mSend = send;
        mRecv = recv;
    }

    @Override
    public String toString() {
        return "SfuChannelStatistic{" +
                "send=" + mSend +
                "," +
                "recv=" + mRecv +
                "," +
                "}";
    }

    public SfuNetStatistic getSend() {
        return mSend;
    }

    /**
     * Stores the reference as given, so later changes to that object show through this one.
     */
    public SfuChannelStatistic setSend(SfuNetStatistic send) {
        mSend = send;
        return this;
    }

    public SfuNetStatistic getRecv() {
        return mRecv;
    }

    public SfuChannelStatistic setRecv(SfuNetStatistic recv) {
        mRecv = recv;
        return this;
    }

    private SfuNetStatistic mSend;
    private SfuNetStatistic mRecv;

}
