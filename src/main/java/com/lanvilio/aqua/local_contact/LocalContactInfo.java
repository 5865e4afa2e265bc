/*
 * Mutable record of one local contact: a long uid, a name, a search key and a list of
 * LocalContactExternInfo entries, the same shape LocalContact's add and modify calls take as
 * separate arguments and its queries return. Setters return this for chaining.
 */
package com.lanvilio.aqua.local_contact;

import java.util.ArrayList;

public final class LocalContactInfo {

    private long mUid;
    private String mName;
    private String mSearchKey;
    private ArrayList<LocalContactExternInfo> mExternInfos;

    /**
     * Defaults are uid 0, empty strings and a fresh empty list, so a default instance has no null
     * field.
     */
    public LocalContactInfo() {
        mUid = 0;
        mName = "";
        mSearchKey = "";
        mExternInfos = new ArrayList<>();
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up
     * here.
     */
    public LocalContactInfo(long uid, String name, String searchKey, ArrayList<LocalContactExternInfo> externInfos) {
        mUid = uid;
        mName = name;
        mSearchKey = searchKey;
        mExternInfos = externInfos;
    }

    @Override
    public String toString() {
        return "LocalContactInfo{"+
                "uid="+
                mUid+","+
                "name="+
                mName+","+
                "searchKey="+
                mSearchKey+","+
                "externInfos="+
                mExternInfos+","+
                "}";
    }

    public long getUid() {
        return mUid;
    }

    public LocalContactInfo setUid(long uid) {
        mUid = uid;
        return this;
    }

    public String getName() {
        return mName;
    }

    public LocalContactInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getSearchKey() {
        return mSearchKey;
    }

    public LocalContactInfo setSearchKey(String searchKey) {
        mSearchKey = searchKey;
        return this;
    }

    /**
     * Returns the stored list itself; adding to it changes this contact.
     */
    public ArrayList<LocalContactExternInfo> getExternInfos() {
        return mExternInfos;
    }

    public LocalContactInfo setExternInfos(ArrayList<LocalContactExternInfo> externInfos) {
        mExternInfos = externInfos;
        return this;
    }


}
