/*
 * Describes one subscription unit: two int ids, a list of SwitchSubVidInfo entries and an overall
 * bit rate. SwitchSubscribeConfig holds one of these. Its fields are read through getters and
 * changed through setters that return this for chaining.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class SwitchSubscribeUnit {
    private int mSubCcid;
    private int mSubSourceStreamId;
    private ArrayList<SwitchSubVidInfo> mVideoSubInfoArr;
    /**
     * Stored apart from each entry's own bit rate. Nothing here adds up or compares them, so a
     * unit can hold 2000 while its entries hold 1500 and 300.
     */
    private int mSubBitRate;

    /**
     * Defaults to zero ids, zero bit rate and an empty list rather than null.
     */
    public SwitchSubscribeUnit() {
        mSubCcid = 0;
        mSubSourceStreamId = 0;
        mVideoSubInfoArr = new ArrayList<>();
        mSubBitRate = 0;
    }

    public SwitchSubscribeUnit(int subCcid,
                        int subSourceStreamId,
                        ArrayList<SwitchSubVidInfo> videoSubInfoArr,
                        int subBitRate) {
        mSubCcid = subCcid;
        mSubSourceStreamId = subSourceStreamId;
        mVideoSubInfoArr = videoSubInfoArr;
        mSubBitRate = subBitRate;
    }

    public String toString() {
        return "SwitchSubscribeUnit{" +
               "subCcid=" + mSubCcid + ',' +
               "subSourceStreamId=" + mSubSourceStreamId + ',' +
               "videoSubInfoArr=" + mVideoSubInfoArr + ',' +
               "subBitRate=" + mSubBitRate + ',' +
               '}';
    }

    public int getSubCcid() {
        return mSubCcid;
    }

    public SwitchSubscribeUnit setSubCcid(int subCcid) {
        mSubCcid = subCcid;
        return this;
    }

    public int getSubSourceStreamId() {
        return mSubSourceStreamId;
    }

    public SwitchSubscribeUnit setSubSourceStreamId(int subSourceStreamId) {
        mSubSourceStreamId = subSourceStreamId;
        return this;
    }

    /**
     * Returns the live list, so changes made through it change this unit.
     */
    public ArrayList<SwitchSubVidInfo> getVideoSubInfoArr() {
        return mVideoSubInfoArr;
    }

    public SwitchSubscribeUnit setVideoSubInfoArr(ArrayList<SwitchSubVidInfo> videoSubInfoArr) {
        mVideoSubInfoArr = videoSubInfoArr;
        return this;
    }

    public int getSubBitRate() {
        return mSubBitRate;
    }

    public SwitchSubscribeUnit setSubBitRate(int subBitRate) {
        mSubBitRate = subBitRate;
        return this;
    }
}
