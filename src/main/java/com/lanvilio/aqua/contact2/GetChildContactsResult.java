/*
 * Holds one page of child contact entries together with a has-more flag and an integer offset, as
 * a mutable value object. Setters return the same instance so calls can be chained, and nothing
 * checks or copies the values passed in.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

/**
 * 分页获取的子节点结果
 */
public final class GetChildContactsResult {
    /**
     * 子通讯录信息列表
     */
    private ArrayList<ContactInfo> mContactInfos;
    /**
     * 是否还有更多
     */
    private boolean mHasMore;
    /**
     * 起始偏移量
     */
    private int mOffset;

    /**
     * Defaults describe an empty page: a fresh empty list, no more pages and offset zero.
     */
    public GetChildContactsResult() {
        mContactInfos = new ArrayList<>();
        mHasMore = false;
        mOffset = 0;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show through
     * getContactInfos.
     */
    public GetChildContactsResult(ArrayList<ContactInfo> contactInfos, boolean hasMore, int offset) {
        mContactInfos = contactInfos;
        mHasMore = hasMore;
        mOffset = offset;
    }

    @Override
    public String toString() {
        // The text always ends with ",}", a comma before the closing brace.
        return "GetChildContactsResult{"
                + "contactInfos=" + mContactInfos + ","
                + "hasMore=" + mHasMore + ","
                + "offset=" + mOffset
                + ",}";
    }

    /**
     * 子通讯录信息列表
     */
    public ArrayList<ContactInfo> getContactInfos() {
        return mContactInfos;
    }

    /**
     * 子通讯录信息列表
     */
    public GetChildContactsResult setContactInfos(ArrayList<ContactInfo> contactInfos) {
        mContactInfos = contactInfos;
        return this;
    }

    /**
     * 是否还有更多
     */
    public boolean getHasMore() {
        return mHasMore;
    }

    /**
     * 是否还有更多
     */
    public GetChildContactsResult setHasMore(boolean hasMore) {
        mHasMore = hasMore;
        return this;
    }

    /**
     * 起始偏移量
     */
    public int getOffset() {
        return mOffset;
    }

    /**
     * 起始偏移量
     */
    public GetChildContactsResult setOffset(int offset) {
        mOffset = offset;
        return this;
    }
}
