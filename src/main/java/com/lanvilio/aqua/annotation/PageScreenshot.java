/*
 * Ties a page's image bytes to the PageId they were taken from. Setters return this for chaining,
 * and neither the id nor the array is copied.
 */
package com.lanvilio.aqua.annotation;

/**
 * 页面截图
 */
public final class PageScreenshot {
    private PageId mPageId;         // 页面id
    private byte[] mScreenshot;    // 截图数据

    /**
     * Builds a fresh PageId of (0, 0) and an empty array, so neither getter returns null by
     * default.
     */
    public PageScreenshot() {
        this.mPageId = new PageId();
        this.mScreenshot = new byte[]{};
    }

    /**
     * Keeps both references as passed, so changes to the caller's PageId or array show through
     * this object.
     */
    public PageScreenshot(PageId pageId, byte[] screenshot) {
        this.mPageId = pageId;
        this.mScreenshot = screenshot;
    }

    /**
     * The PageId prints through its own toString, while the array prints only as its identity
     * string, not its bytes.
     */
    @Override
    public String toString() {
        return "PageScreenshot{" +
                "pageId=" + mPageId + "," +
                "screenshot=" + mScreenshot + "," +
                "}";
    }

    public PageId getPageId() {
        return mPageId;
    }

    public PageScreenshot setPageId(PageId pageId) {
        this.mPageId = pageId;
        return this;
    }

    public byte[] getScreenshot() {
        return mScreenshot;
    }

    public PageScreenshot setScreenshot(byte[] screenshot) {
        this.mScreenshot = screenshot;
        return this;
    }
}
