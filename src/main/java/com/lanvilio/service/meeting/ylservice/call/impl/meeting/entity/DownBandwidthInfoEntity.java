/*
 * Pairs a maximum and an actual downstream bandwidth as ints, both 0 by default, with equality
 * based on both values.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class DownBandwidthInfoEntity {
    private int mDownMaxBandwidth = 0;
    private int mRealDownBandwidth = 0;

    public DownBandwidthInfoEntity() {
    }

    /**
     * Stores both values as given; no check keeps the real value at or below the maximum.
     */
    public DownBandwidthInfoEntity(int downMaxBandwidth, int realDownBandwidth) {
        mDownMaxBandwidth = downMaxBandwidth;
        mRealDownBandwidth = realDownBandwidth;
    }

    public int getDownMaxBandwidth() {
        return mDownMaxBandwidth;
    }

    public void setDownMaxBandwidth(int downMaxBandwidth) {
        mDownMaxBandwidth = downMaxBandwidth;
    }

    public int getRealDownBandwidth() {
        return mRealDownBandwidth;
    }

    public void setRealDownBandwidth(int realDownBandwidth) {
        mRealDownBandwidth = realDownBandwidth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownBandwidthInfoEntity that = (DownBandwidthInfoEntity) o;
        // Two objects are equal only when both fields match, so (1000, 800) and (1000, 900)
        // differ.
        if (mDownMaxBandwidth != that.mDownMaxBandwidth) return false;
        return mRealDownBandwidth == that.mRealDownBandwidth;
    }

    @Override
    public int hashCode() {
        // The hash is 31 * max + real; for example, (2, 3) gives 65. It stays consistent with
        // equals because it uses the same two fields, and int overflow simply wraps.
        int result = mDownMaxBandwidth;
        result = 31 * result + mRealDownBandwidth;
        return result;
    }

    @Override
    public String toString() {
        return "DownBandwidthInfoEntity{" +
                "mDownMaxBandwidth=" + mDownMaxBandwidth +
                ", mRealDownBandwidth=" + mRealDownBandwidth +
                '}';
    }
}
