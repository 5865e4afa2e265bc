/*
 * Pairs a long user id with an int object handle to identify one object. The class is mutable
 * through chaining setters.
 */
package com.lanvilio.aqua.annotation;

public final class ObjectId {
    private long mUserId;         // 用户id
    private int mObjectHandle;    // 对象句柄

    public ObjectId() {
        this.mUserId = 0;
        this.mObjectHandle = 0;
    }

    /**
     * Stores both parts as given. The default constructor instead uses 0 and 0.
     */
    public ObjectId(long userId, int objectHandle) {
        this.mUserId = userId;
        this.mObjectHandle = objectHandle;
    }

    /**
     * Prints as "ObjectId{userId=…,objectHandle=…,}", with a trailing comma before the brace.
     */
    @Override
    public String toString() {
        return "ObjectId{" +
                "userId=" + mUserId + "," +
                "objectHandle=" + mObjectHandle + "," +
                "}";
    }

    public long getUserId() {
        return mUserId;
    }

    public ObjectId setUserId(long userId) {
        this.mUserId = userId;
        return this;
    }

    public int getObjectHandle() {
        return mObjectHandle;
    }

    public ObjectId setObjectHandle(int objectHandle) {
        this.mObjectHandle = objectHandle;
        return this;
    }
}
