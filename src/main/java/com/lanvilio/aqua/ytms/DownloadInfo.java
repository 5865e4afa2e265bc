/*
 * Mutable holder for a URL, a store path and a store name. The no-argument constructor sets all
 * three to "", the setters return this for chaining, and toString prints
 * DownloadInfo{url=...,storePath=...,storeName=...,}.
 */
package com.lanvilio.aqua.ytms;

public final class DownloadInfo {

    private String mUrl;
    private String mStorePath;
    private String mStoreName;

    public DownloadInfo() {
        mUrl = "";
        mStorePath = "";
        mStoreName = "";
    }

    /**
     * Values are stored without checks, so null arguments stay null and print as null.
     */
    public DownloadInfo(String url, String storePath, String storeName) {
        mUrl = url;
        mStorePath = storePath;
        mStoreName = storeName;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" + "url=" + mUrl + ",storePath=" + mStorePath + ",storeName=" + mStoreName + ",}";
    }

    public String getUrl() {
        return mUrl;
    }

    public DownloadInfo setUrl(String url) {
        mUrl = url;
        return this;
    }

    public String getStorePath() {
        return mStorePath;
    }

    public DownloadInfo setStorePath(String storePath) {
        mStorePath = storePath;
        return this;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public DownloadInfo setStoreName(String storeName) {
        mStoreName = storeName;
        return this;
    }
}
