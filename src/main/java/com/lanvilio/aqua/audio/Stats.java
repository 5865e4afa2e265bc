/*
 * Bundles audio codec statistics for the send and receive sides with one extra int rating. The
 * default constructor creates two CodecStats objects and sets the rating to 0. Chaining setters
 * replace any of the three values on their own.
 */
package com.lanvilio.aqua.audio;

/**
 * 音频stat
 */
public final class Stats {

    /**
     * Uses separate CodecStats objects for the two sides, so the getters return non-null values
     * until a caller stores null.
     */
    public Stats() {
        mSend = new CodecStats();
        mReceive = new CodecStats();
        mStatisticsValue = 0;
    }

    /**
     * Takes the objects by reference, so the caller and this Stats share the same send and receive
     * instances.
     */
    public Stats(CodecStats send, CodecStats receive, int statisticsValue) {
        mSend = send;
        mReceive = receive;
        mStatisticsValue = statisticsValue;
    }

    @Override
    public String toString() {
        // Prints send, then receive, then the rating, each followed by a comma.
        return "Stats{" +
                "send=" + mSend +
                "," +
                "receive=" + mReceive +
                "," +
                "statisticsValue=" + mStatisticsValue +
                "," +
                "}";
    }

    public CodecStats getSend() {
        return mSend;
    }

    public Stats setSend(CodecStats send) {
        mSend = send;
        return this;
    }

    public CodecStats getReceive() {
        return mReceive;
    }

    public Stats setReceive(CodecStats receive) {
        mReceive = receive;
        return this;
    }

    public int getStatisticsValue() {
        return mStatisticsValue;
    }

    /**
     * Accepts any int, since there is no range check.
     */
    public Stats setStatisticsValue(int statisticsValue) {
        mStatisticsValue = statisticsValue;
        return this;
    }

    /**
     * 分发码流信息
     */
    private CodecStats mSend;
    /**
     * 接收码流信息
     */
    private CodecStats mReceive;
    /**
     * 人为定义一个评估值
     */
    private int mStatisticsValue;

}
