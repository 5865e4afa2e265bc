/*
 * Pairs an int user id with a DataBuffer description, using setters that return this for chaining.
 */
package com.lanvilio.aqua.video;

public final class SubscribeUserItem {
    private int mUserId;
    private DataBuffer mDesc;

    /**
     * Starts with user 0 and a new DataBuffer, so getDesc does not return null by default.
     */
    public SubscribeUserItem() {
        mUserId = 0;
        mDesc = new DataBuffer();
    }

    /**
     * Keeps the given DataBuffer reference, so the caller and this item share the same buffer.
     */
    public SubscribeUserItem(int userId,
                        DataBuffer desc) {
        mUserId = userId;
        mDesc = desc;
    }

    public String toString() {
        return "SubscribeUserItem{" +
               "userId=" + mUserId + ',' +
               "desc=" + mDesc + ',' +
               '}';
    }

    public int getUserId() {
        return mUserId;
    }

    public SubscribeUserItem setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public DataBuffer getDesc() {
        return mDesc;
    }

    public SubscribeUserItem setDesc(DataBuffer desc) {
        mDesc = desc;
        return this;
    }
}
