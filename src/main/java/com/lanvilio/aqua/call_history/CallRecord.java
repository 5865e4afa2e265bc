/*
 * Pairs an int state with a CallRecordInfo, and its setters return the same record so calls can be
 * chained.
 */
package com.lanvilio.aqua.call_history;

/**
 * 通话记录
 */
public final class CallRecord {
    /**
     * 通话状态
     */
    private int        state;
    /**
     * 通话记录信息
     */
    private CallRecordInfo info;

    /**
     * 默认构造函数
     */
    public CallRecord() {
        // A fresh CallRecordInfo is created here, so getInfo is non-null on a default instance and
        // that info reports record id -1.
        this.state = 0;
        this.info = new CallRecordInfo();
    }

    /**
     * 参数构造函数
     * @param state
     * @param info
     */
    public CallRecord(int state, CallRecordInfo info) {
        this.state = state;
        // The reference is kept, not copied, so later changes to the passed info show through this
        // record; null is also accepted.
        this.info = info;
    }

    @Override
    public String toString() {
        return "CallRecord{" +
                "state=" + this.state +
                ",info=" + this.info +
                ",}";
    }

    /**
     * getter of state
     */
    public int getState() {
        return this.state;
    }

    /**
     * setter of state
     */
    public CallRecord setState(int state) {
        this.state = state;
        return this;
    }

    /**
     * getter of info
     */
    public CallRecordInfo getInfo() {
        return this.info;
    }

    /**
     * setter of info
     */
    public CallRecord setInfo(CallRecordInfo info) {
        this.info = info;
        return this;
    }
}
