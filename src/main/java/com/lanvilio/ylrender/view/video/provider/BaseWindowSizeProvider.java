/*
 * Base layout provider that keeps the surface size and the per-side grid limit, and passes
 * onCalculatePos and onCalculateSize on to the subclass hooks calculatePos and calculateSize. Each
 * call clears one list owned by this instance, refills it and returns that same list. A later call
 * therefore empties whatever an earlier call returned. When no per-side limit is set, or count is
 * zero, the hooks are skipped and the empty list comes back.
 */
package com.lanvilio.ylrender.view.video.provider;

import java.util.ArrayList;

public abstract class BaseWindowSizeProvider implements ISubWindowSizeProvider {

    /**
     * Divider thickness as a fraction of surface width: a 1920-pixel width gives 2.304 pixels
     * before subclasses round it.
     */
    public static final float DIVIDER_WIDTH = 0.0012F;
    protected int mSurfaceWidth = 0;
    protected int mSurfaceHeight = 0;
    protected int mPerSideMaxCount = 0;
    protected int mMaxWindowCount = 0;

    private ArrayList<SubWindowPos> mPosList = new ArrayList<>();
    private ArrayList<SubWindowSize> mSizeList = new ArrayList<>();

    @Override
    public void setSurfaceSize(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    @Override
    public void setPerSideMaxCount(int maxCount) {
        mPerSideMaxCount = maxCount;
        // The grid is square, so a limit of 3 per side gives 9 windows.
        mMaxWindowCount = maxCount * maxCount;
    }

    @Override
    public ArrayList<SubWindowPos> onCalculatePos(int count, int baseTop, int baseLeft, int maxRight, int rootWidth, int rootHeight) {
        mPosList.clear();
        if (mPerSideMaxCount == 0 || count == 0) {
            return mPosList;
        }
        calculatePos(count, baseTop, baseLeft, maxRight,rootWidth, rootHeight, mPosList);
        return mPosList;
    }

    @Override
    public ArrayList<SubWindowSize> onCalculateSize(int count) {
        mSizeList.clear();
        if (mPerSideMaxCount == 0 || count == 0) {
            return mSizeList;
        }
        calculateSize(count, mSizeList);
        return mSizeList;
    }

    protected abstract void calculatePos(int count, int baseTop, int baseLeft, int maxRight, int rootWidth, int rootHeight, ArrayList<SubWindowPos> mPosList);

    protected abstract void calculateSize(int count, ArrayList<SubWindowSize> sizeList);


}
