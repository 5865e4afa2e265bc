package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * The layout page now shown and the number of pages.
 */
public class PageInfoEntity {
    private int currentPageNumber;
    private int totalPageNumber;

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public void setCurrentPageNumber(int currentPageNumber) {
        this.currentPageNumber = currentPageNumber;
    }

    public int getTotalPageNumber() {
        return totalPageNumber;
    }

    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    @Override
    public String toString() {
        return "PageInfoEntity{" +
                "currentPageNumber=" + currentPageNumber +
                ", totalPageNumber=" + totalPageNumber +
                '}';
    }
}
