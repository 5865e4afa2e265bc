/*
 * Mutable holder for one display's paging state: the current page index and the total page count.
 * Values are stored as given.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param;

public class TurnPageParam {
    private int displayId;
    private int currentPageIndex;
    private int totalPageCount;

    /**
     * Sets all three fields to zero, the same values Java gives int fields by default.
     */
    public TurnPageParam() {
        this.displayId = 0;
        this.currentPageIndex = 0;
        this.totalPageCount = 0;
    }

    /**
     * No check relates the arguments, so an index outside 0 to totalPageCount - 1 is kept
     * unchanged.
     */
    public TurnPageParam(int displayId, int currentPageIndex, int totalPageCount) {
        this.displayId = displayId;
        this.currentPageIndex = currentPageIndex;
        this.totalPageCount = totalPageCount;
    }

    public int getDisplayId() {
        return displayId;
    }

    public void setDisplayId(int displayId) {
        this.displayId = displayId;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    /**
     * The printed label is "PageInfoParam", so log searches must use that text rather than the
     * class name.
     */
    @Override
    public String toString() {
        return "PageInfoParam{" +
                "displayId=" + displayId +
                ", currentPageIndex=" + currentPageIndex +
                ", totalPageCount=" + totalPageCount +
                '}';
    }
}
