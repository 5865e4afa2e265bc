/*
 * Describes which rectangles changed between two frames: an enable flag, a list of ScreenRect, a
 * separate rectangle count, a frame sequence number and a tick. The count is stored on its own and
 * never derived from the list, so the caller must keep it matched; three rectangles means
 * setRectNum(3). The [0,5] range in the field comment is not enforced. A default instance is
 * disabled, with an empty list and zero count, seq and tick.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class DynamicRegion {
    /**
     * true：动态信息有效；false：动态信息无效
     */
    private boolean mEnable;
    /**
     * 标识的矩形，表示两帧的差异区域
     */
    private ArrayList<ScreenRect> mDynamicRegion;
    /**
     * 一帧中，差异区域的个数，value范围[0,5]
     */
    private int mRectNum;
    /**
     * 视频图像的序号，根据这个序号来判断各帧差异区域的时间序列，序号从0开始累加
     */
    private long mSeq;
    /**
     * 下一帧动态信息，距离上一帧动态信息的距离
     */
    private long mTick;

    public DynamicRegion() {
        mEnable = false;
        // Starts with an empty list rather than null, so getDynamicRegion().size() works on a
        // default instance.
        mDynamicRegion = new ArrayList<ScreenRect>();
        mRectNum = 0;
        mSeq = 0;
        mTick = 0;
    }

    /**
     * The list is stored by reference, and rectNum is taken as given even if it differs from
     * dynamicRegion.size().
     */
    public DynamicRegion(boolean enable, ArrayList<ScreenRect> dynamicRegion, int rectNum, long seq, long tick) {
        this.mEnable = enable;
        this.mDynamicRegion = dynamicRegion;
        this.mRectNum = rectNum;
        this.mSeq = seq;
        this.mTick = tick;
    }

    @Override
    public String toString() {
        return "DynamicRegion{" +
                "enable=" + mEnable +
                "," + "dynamicRegion=" + mDynamicRegion +
                "," + "rectNum=" + mRectNum +
                "," + "seq=" + mSeq +
                "," + "tick=" + mTick +
                "," + "}";
    }

    public boolean getEnable() {
        return mEnable;
    }

    public DynamicRegion setEnable(boolean enable) {
        this.mEnable = enable;
        return this;
    }

    /**
     * Returns the live list, so adding to it changes this object but does not update mRectNum.
     */
    public ArrayList<ScreenRect> getDynamicRegion() {
        return mDynamicRegion;
    }

    public DynamicRegion setDynamicRegion(ArrayList<ScreenRect> dynamicRegion) {
        this.mDynamicRegion = dynamicRegion;
        return this;
    }

    public int getRectNum() {
        return mRectNum;
    }

    public DynamicRegion setRectNum(int rectNum) {
        this.mRectNum = rectNum;
        return this;
    }

    public long getSeq() {
        return mSeq;
    }

    public DynamicRegion setSeq(long seq) {
        this.mSeq = seq;
        return this;
    }

    public long getTick() {
        return mTick;
    }

    public DynamicRegion setTick(long tick) {
        this.mTick = tick;
        return this;
    }
}
