/*
 * Holds a current page number and a total page count as a mutable pair, read by
 * MeetingView.getPageInfo, sent by setPageInfo and delivered by onPageInfoChanged. Setters return
 * this for chaining.
 */
package com.lanvilio.aqua.meeting_view;

/**
 * <p>New Meeting PageInfo
 * </p>
 *
 */
public final class PageInfo {
    /**
     * Current page number
     */
    private int mCurrentPageNumber;
    /**
     * Total number of pages
     */
    private int mTotalPageNumber;

    /**
     * Both numbers start at 0.
     */
    public PageInfo() {
        mCurrentPageNumber = 0;
        mTotalPageNumber = 0;
    }

    /**
     * Neither the constructors nor the setters compare the two numbers, so a current page above
     * the total is stored as given.
     */
    public PageInfo(int currentpagenumber, int totalpagenumber) {
        this.mCurrentPageNumber = currentpagenumber;
        this.mTotalPageNumber = totalpagenumber;
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "currentPageNumber=" + mCurrentPageNumber +
                ",totalPageNumber=" + mTotalPageNumber +
                ",}";
    }

    public int getCurrentPageNumber() {
        return mCurrentPageNumber;
    }

    public PageInfo setCurrentPageNumber(int currentpagenumber) {
        mCurrentPageNumber = currentpagenumber;
        return this;
    }

    public int getTotalPageNumber() {
        return mTotalPageNumber;
    }

    public PageInfo setTotalPageNumber(int totalpagenumber) {
        mTotalPageNumber = totalpagenumber;
        return this;
    }

}
