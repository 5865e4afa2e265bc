/*
 * Carries one clipboard event as an int flag and a string payload, with chaining setters and a
 * one-line toString.
 */
package com.lanvilio.aqua.remote_control;

/**
 * @class ClipboardEvent
 * @brief 剪切板事件
 */
public final class ClipboardEvent {
    /**
     * 模式
     */
    private int mFlag;
    /**
     * 数据
     */
    private String mData;

    /**
     * A default event has flag 0 and an empty string, not null, as data.
     */
    public ClipboardEvent() {
        this.mFlag = 0;
        this.mData = "";
    }

    public ClipboardEvent(int flag, String data) {
        this.mFlag = flag;
        this.mData = data;
    }

    @Override
    public String toString() {
        // The data is printed in full, so a long clipboard text gives an equally long string.
        return "ClipboardEvent{" +
                "flag=" + mFlag +"," +
                "data=" + mData +"," +
                "}";
    }

    public int getFlag() {
        return mFlag;
    }

    public ClipboardEvent setFlag(int flag) {
        this.mFlag = flag;
        return this;
    }

    public String getData() {
        return mData;
    }

    public ClipboardEvent setData(String data) {
        this.mData = data;
        return this;
    }
}
