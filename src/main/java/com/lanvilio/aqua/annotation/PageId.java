/*
 * Identifies a page by a long user id and an int object handle, with the same shape as ObjectId
 * but a separate type. Setters return this for chaining.
 */
package com.lanvilio.aqua.annotation;

public final class PageId {
    private long mUserId;         // 用户id
    private int mObjectHandle;    // 对象句柄

    public PageId() {
        this.mUserId = 0;
        this.mObjectHandle = 0;
    }

    /**
     * Both values are kept as given. The no-argument form uses 0 for each.
     */
    public PageId(long userId, int objectHandle) {
        this.mUserId = userId;
        this.mObjectHandle = objectHandle;
    }

    /**
     * Prints as "PageId{userId=…,objectHandle=…,}"; PageScreenshot nests this text inside its own.
     */
    @Override
    public String toString() {
        return "PageId{" +
                "userId=" + mUserId + "," +
                "objectHandle=" + mObjectHandle + "," +
                "}";
    }

    public long getUserId() {
        return mUserId;
    }

    public PageId setUserId(long userId) {
        this.mUserId = userId;
        return this;
    }

    public int getObjectHandle() {
        return mObjectHandle;
    }

    public PageId setObjectHandle(int objectHandle) {
        this.mObjectHandle = objectHandle;
        return this;
    }
}
