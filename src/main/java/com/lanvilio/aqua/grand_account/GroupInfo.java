/*
 * Value object for a group holding uid, name and namePinyinForSearch, all Strings, with setters
 * that return this for chaining.
 */
package com.lanvilio.aqua.grand_account;

public final class GroupInfo {
    private String mUid;
    private String mName;
    private String mNamePinyinForSearch;

    public GroupInfo() {
        mUid = "";
        mName = "";
        // Fields start as empty strings, so getters return null only after a null is passed to the
        // constructor or a setter.
        mNamePinyinForSearch = "";
    }

    public GroupInfo(String uid, String name, String namePinyinForSearch) {
        mUid = uid;
        mName = name;
        mNamePinyinForSearch = namePinyinForSearch;
    }

    @Override
    public String toString() {
        // Prints all three fields in order; the comma before the brace comes from the fixed ",}"
        // suffix.
        return "GroupInfo{uid=" + mUid +
            ",name=" + mName +
            ",namePinyinForSearch=" + mNamePinyinForSearch +
            ",}";
    }

    public String getUid() {
        return mUid;
    }

    public GroupInfo setUid(String uid) {
        mUid = uid;
        return this;
    }

    public String getName() {
        return mName;
    }

    public GroupInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getNamePinyinForSearch() {
        return mNamePinyinForSearch;
    }

    public GroupInfo setNamePinyinForSearch(String namePinyinForSearch) {
        mNamePinyinForSearch = namePinyinForSearch;
        return this;
    }

}
