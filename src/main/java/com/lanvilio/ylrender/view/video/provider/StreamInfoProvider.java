/*
 * Holds the RenderCommitInfo entries and a layout strategy that defaults to
 * SplitWindowSizeProvider. The window count passed to the strategy is the number of entries added
 * since clearRenderCommitList. Call calculateSize before calculatePos. calculatePos copies each
 * position's fractional edges, and the matching size, area ratio and window type, into the entry
 * at the same index.
 */
package com.lanvilio.ylrender.view.video.provider;

import com.lanvilio.ylrender.view.video.RenderCommitInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 用来管理坐标计算的类，持有roi的显示位置信息和具体的计算类
 */

public class StreamInfoProvider {
    private int mInvert = 0;
    private String mTag = "StreamInfoProvider";
    /**
     * setSizeProvider replaces this strategy, so the surface size and grid limit must then be set
     * again on the new one.
     */
    private ISubWindowSizeProvider mProvider = new SplitWindowSizeProvider();
    private ArrayList<RenderCommitInfo> mRenderCommitList = new ArrayList<>();
    private ArrayList<SubWindowPos> mPosList = new ArrayList<>();
    private ArrayList<SubWindowSize> mSizeList = new ArrayList<>();

    private int qualityMode;
    public StreamInfoProvider() {
        qualityMode = 1;
    }

    public StreamInfoProvider(int qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setSurfaceSize(int width, int height) {
        mProvider.setSurfaceSize(width, height);
    }

    public void setQualityMode(int qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setPerSideMaxCount(int maxCount) {
        mProvider.setPerSideMaxCount(maxCount);
    }

    public void setSizeProvider(ISubWindowSizeProvider provider) {
        mProvider = provider;
    }

    public List<SubWindowPos> calculatePos(int baseTop, int baseLeft, int maxRight, int rootWidth, int rootHeight) {
        // mPosList becomes the strategy's own reused list, so the next position call on the
        // strategy clears and refills it.
        mPosList = mProvider.onCalculatePos(mRenderCommitList.size(), baseTop, baseLeft, maxRight, rootWidth, rootHeight);
        // Example: 3 entries and 3 positions, but sizes computed earlier for 2 entries, fails the
        // check and returns an empty list.
        if (checkValid()) {
            for (int i = 0, size = mPosList.size(); i < size; i++) {
                SubWindowPos subWindowPos = mPosList.get(i);
                RenderCommitInfo info = mRenderCommitList.get(i);
                SubWindowSize windowSize = mSizeList.get(i);
                info.updateSizeCoord(subWindowPos.getLeftF()
                        , subWindowPos.getTopF()
                        , subWindowPos.getRightF()
                        , subWindowPos.getBottomF());
                info.setHeight(windowSize.getHeight());
                info.setWidth(windowSize.getWidth());
                info.setAreaRatio(windowSize.getAreaRatio());
                info.setWindowType(windowSize.getWindowType());
            }
        } else {
            // A new empty list is returned, but getSubWindowPosList still returns the strategy's
            // list.
            return new ArrayList<>();
        }
        return mPosList;
    }

    public ArrayList<SubWindowSize> calculateSize() {
        // Shares the strategy's reused list, as calculatePos does.
        mSizeList = mProvider.onCalculateSize(mRenderCommitList.size());
        return mSizeList;
    }

    public ArrayList<RenderCommitInfo> getRenderCommitList() {
        // Returns the live list, so entries added through it change the count used by the next
        // calculation.
        return mRenderCommitList;
    }

    public ArrayList<SubWindowSize> getSubWindowSizeList() {
        return mSizeList;
    }

    public ArrayList<SubWindowPos> getSubWindowPosList() {
        return mPosList;
    }

    //校验坐标个数和RenderCommit的个数是否相等
    private boolean checkValid() {
        // Positions must match entries and sizes must cover every position, so each loop index is
        // valid in all three lists.
        return mPosList.size() == mRenderCommitList.size() && mPosList.size() <= mSizeList.size();
    }


    public void clearRenderCommitList() {
        mRenderCommitList.clear();
    }

    public void addRenderCommitInfo(RenderCommitInfo info) {
        mRenderCommitList.add(info);
    }
}
