/*
 * Carries a crash message and a map from String keys to Long values, both changeable through
 * chained setters.
 */
package com.lanvilio.aqua.schedule;

import java.util.HashMap;

public final class CrashReason {
    /**
     * Starts with an empty message and a new empty map, so neither getter returns null on a
     * default object.
     */
    public CrashReason() {
        mMsg = "";
        mData = new HashMap<String, Long>();
    }
    public CrashReason(String msg, HashMap<String, Long> data) {
        mMsg = msg;
        mData = data;
    }
    @Override
    public String toString() {
        return "CrashReason{" +
                "msg=" + mMsg +
                ",data=" + mData +
                ",}";
    }
    public String getMsg() {
        return mMsg;
    }
    public CrashReason setMsg(String msg) {
        this.mMsg = msg;
        return this;
    }
    /**
     * Returns the stored map itself, so puts and removes made by callers change this object.
     */
    public HashMap<String, Long> getData() {
        return mData;
    }
    public CrashReason setData(HashMap<String, Long> data) {
        this.mData = data;
        return this;
    }
    private String mMsg;
    private HashMap<String, Long> mData;
}
