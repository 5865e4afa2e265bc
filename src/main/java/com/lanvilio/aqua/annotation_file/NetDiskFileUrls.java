/*
 * Pairs one NetDiskFileType code with its list of NetDiskUrl entries, the element type of
 * getShareUrl's result; setters return this for chaining.
 */
package com.lanvilio.aqua.annotation_file;

import androidx.annotation.NonNull;

import java.util.ArrayList;

final public class NetDiskFileUrls {

    @NetDiskFileType
    private int mFileType;
    private ArrayList<NetDiskUrl> mUrls;

    /**
     * Defaults to file type 0, which is NetDiskFileType.Ywb, and to an empty list.
     */
    public NetDiskFileUrls() {
        mFileType = 0;
        mUrls = new ArrayList();
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up here.
     */
    public NetDiskFileUrls(@NetDiskFileType int fileType, ArrayList<NetDiskUrl> urls) {
        mFileType = fileType;
        mUrls = urls;
    }

    @NonNull
    public String toString() {
        return "NetDiskFileUrls{fileType=" + mFileType + ",urls=" + mUrls + ",}";
    }

    @NetDiskFileType
    public int getFileType() {
        return mFileType;
    }

    public NetDiskFileUrls setFileType(@NetDiskFileType int fileType) {
        mFileType = fileType;
        return this;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public ArrayList<NetDiskUrl> getUrls() {
        return mUrls;
    }

    public NetDiskFileUrls setUrls(ArrayList<NetDiskUrl> urls) {
        mUrls = urls;
        return this;
    }

}
