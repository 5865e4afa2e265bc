/*
 * Holds one URL together with the NetworkType it is tagged with; setters return this so calls can
 * be chained.
 */
package com.lanvilio.aqua.annotation_file;

import androidx.annotation.NonNull;

final public class NetDiskUrl {

    private String mUrl;
    /**
     * The annotation only guides lint checks, so at run time any int can still be stored here.
     */
    @NetworkType
    private int mNetworkType;

    /**
     * Defaults to an empty URL and network type 0, which is NetworkType.All.
     */
    public NetDiskUrl() {
        mUrl = "";
        mNetworkType = 0;
    }

    public NetDiskUrl(String url, @NetworkType int networkType) {
        mUrl = url;
        mNetworkType = networkType;
    }

    @NonNull
    public String toString() {
        return "NetDiskUrl{url=" + mUrl + ",networkType=" + mNetworkType + ",}";
    }

    public String getUrl() {
        return mUrl;
    }

    public NetDiskUrl setUrl(String url) {
        mUrl = url;
        return this;
    }

    @NetworkType
    public int getNetworkType() {
        return mNetworkType;
    }

    public NetDiskUrl setNetworkType(@NetworkType int networkType) {
        mNetworkType = networkType;
        return this;
    }

}
