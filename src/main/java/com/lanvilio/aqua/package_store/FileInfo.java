/*
 * Describes one downloadable file by name, address, byte size and MD5 text;
 * PackageStore.downloadFile takes one, and PackageProfile and LatestPackage embed it for a logo
 * and a package file.
 */
package com.lanvilio.aqua.package_store;

public final class FileInfo {
    private String mName;
    private String mUrl;
    /**
     * A long, so sizes past 2,147,483,647 bytes fit.
     */
    private long mSize;
    private String mMd5;

    /**
     * All strings start empty and the size at 0, so a default instance prints
     * FileInfo{name=,url=,size=0,md5=,}.
     */
    public FileInfo() {
        this.mName = "";
        this.mUrl = "";
        this.mSize = 0;
        this.mMd5 = "";
    }

    public FileInfo(String name, String url, long size, String md5) {
        this.mName = name;
        this.mUrl = url;
        this.mSize = size;
        this.mMd5 = md5;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("FileInfo{");
        ret.append("name=").append(mName).append(",");
        ret.append("url=").append(mUrl).append(",");
        ret.append("size=").append(mSize).append(",");
        ret.append("md5=").append(mMd5).append(",");
        ret.append("}");
        return ret.toString();
    }

    public String getName() {
        return mName;
    }

    public FileInfo setName(String name) {
        this.mName = name;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public FileInfo setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public long getSize() {
        return mSize;
    }

    public FileInfo setSize(long size) {
        this.mSize = size;
        return this;
    }

    public String getMd5() {
        return mMd5;
    }

    public FileInfo setMd5(String md5) {
        this.mMd5 = md5;
        return this;
    }
}
