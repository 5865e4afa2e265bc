/*
 * Carries one page of a paged result: the item list, a flag telling whether more items remain, and
 * an offset, each settable through setters or package-private fields.
 */
package com.lanvilio.ylservice.base;

import java.util.List;

public class HasMoreEntity<T> {
    List<T> datas;
    boolean hasMore;
    int offset;

    public HasMoreEntity() {

    }

    public HasMoreEntity(List<T> datas, boolean hasMore, int offset) {
        this.datas = datas;
        this.hasMore = hasMore;
        this.offset = offset;
    }

    public List<T> getDatas() {
        return datas;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Returns 0 for a null list as well as an empty one, so callers need no null check on datas.
     */
    public int getSize() {
        if (datas == null || datas.isEmpty()) {
            return 0;
        } else {
            return datas.size();
        }
    }
}
