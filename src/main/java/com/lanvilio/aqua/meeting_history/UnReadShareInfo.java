/*
 * Mutable holder for an unread count, a share link string and a data version number; each setter
 * returns the same object so calls can be chained.
 */
package com.lanvilio.aqua.meeting_history;

public final class UnReadShareInfo {
    private int mCount;
    private String mShareLink;
    private long mDataVersion;

    /**
     * Defaults are zero numbers and an empty link, so getShareLink returns null only if a null is
     * later passed in.
     */
    public UnReadShareInfo() {
        mCount = 0;
        mShareLink = "";
        mDataVersion = 0L;
    }

    public UnReadShareInfo(
            int count,
            String shareLink,
            long dataVersion
    ) {
        mCount = count;
        mShareLink = shareLink;
        mDataVersion = dataVersion;
    }

    @Override
    public String toString() {
        return "UnReadShareInfo{"
                + "count=" + mCount
                + ",shareLink=" + mShareLink
                + ",dataVersion=" + mDataVersion
                + ",}";
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Returns this rather than a copy, so new UnReadShareInfo().setCount(3).setDataVersion(7L)
     * yields one object holding count 3 and version 7.
     */
    public UnReadShareInfo setCount(int count) {
        mCount = count;
        return this;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public UnReadShareInfo setShareLink(String shareLink) {
        mShareLink = shareLink;
        return this;
    }

    public long getDataVersion() {
        return mDataVersion;
    }

    public UnReadShareInfo setDataVersion(long dataVersion) {
        mDataVersion = dataVersion;
        return this;
    }
}
