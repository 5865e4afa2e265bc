/*
 * Holds a single URL plus a list of NetDiskUrl entries, the type delivered to the saveToNetDisk
 * and getNetDiskFileUrl callbacks; setters return this for chaining.
 */
package com.lanvilio.aqua.annotation_file;

import androidx.annotation.NonNull;

import java.util.ArrayList;

final public class NetDiskUrls {

    private String mUrl;
    private ArrayList<NetDiskUrl> mUrls;

    /**
     * Starts with an empty string and an empty list, so neither getter returns null until a setter
     * stores null.
     */
    public NetDiskUrls() {
        mUrl = "";
        mUrls = new ArrayList();
    }

    /**
     * Both values are stored as given; the list is kept by reference, not copied.
     */
    public NetDiskUrls(String url, ArrayList<NetDiskUrl> urls) {
        mUrl = url;
        mUrls = urls;
    }

    @NonNull
    public String toString() {
        return "NetDiskUrls{url=" + mUrl + ",urls=" + mUrls + ",}";
    }

    public String getUrl() {
        return mUrl;
    }

    public NetDiskUrls setUrl(String url) {
        mUrl = url;
        return this;
    }

    public ArrayList<NetDiskUrl> getUrls() {
        return mUrls;
    }

    public NetDiskUrls setUrls(ArrayList<NetDiskUrl> urls) {
        mUrls = urls;
        return this;
    }

}
