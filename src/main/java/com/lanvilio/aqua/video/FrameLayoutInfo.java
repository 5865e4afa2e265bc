/*
 * Describes a frame layout: a list of PositionInfo entries plus a frame width, height and frame
 * rate as plain ints. The numbers default to 0 and are never checked, so 0 or negative values pass
 * through unchanged. The constructor and setPositionInfoList keep the given list reference rather
 * than a copy, and getPositionInfoList returns that same list for in-place edits.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class FrameLayoutInfo {

    private ArrayList<PositionInfo> mPositionInfoList = new ArrayList<PositionInfo>();

    private int mWidth = 0;

    private int mHeight = 0;

    private int mFrameRate = 0;

    public FrameLayoutInfo() {
    }

    /**
     * Order is list, width, height, frameRate; three adjacent ints, so a mix-up is not caught by
     * the compiler.
     */
    public FrameLayoutInfo(ArrayList<PositionInfo> positionInfoList, int width, int height, int frameRate) {
        mPositionInfoList = positionInfoList;
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
    }

    @Override
    public String toString() {
        return "FrameLayoutInfo{" + "positionInfoList=" + mPositionInfoList + "," + "width=" + mWidth + "," + "height=" + mHeight + "," + "frameRate="
                + mFrameRate + "," + "}";
    }

    public ArrayList<PositionInfo> getPositionInfoList() {
        return mPositionInfoList;
    }

    public FrameLayoutInfo setPositionInfoList(ArrayList<PositionInfo> value) {
        mPositionInfoList = value;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public FrameLayoutInfo setWidth(int value) {
        mWidth = value;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public FrameLayoutInfo setHeight(int value) {
        mHeight = value;
        return this;
    }

    public int getFrameRate() {
        return mFrameRate;
    }

    public FrameLayoutInfo setFrameRate(int value) {
        mFrameRate = value;
        return this;
    }
}
