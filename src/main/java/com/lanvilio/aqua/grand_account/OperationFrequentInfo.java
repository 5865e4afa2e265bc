/*
 * Holds the lock settings for too-frequent operations: a lock time as a long and a time unit code
 * as an int, with chaining setters.
 */
package com.lanvilio.aqua.grand_account;

/**
 * 频繁操作配置信息
 */
public final class OperationFrequentInfo {
    /**
     * 锁定时间，默认0
     */
    private long mLockTime;
    /**
     * 锁定时间所对应的时间单位，默认1
     */
    private int mTimeUnit;

    /**
     * Defaults are lockTime 0 and timeUnit 1, so printing a new object gives
     * OperationFrequentInfo{lockTime=0,timeUnit=1,}.
     */
    public OperationFrequentInfo() {
        mLockTime = 0;
        mTimeUnit = 1;
    }

    public OperationFrequentInfo(long lockTime, int timeUnit) {
        mLockTime = lockTime;
        mTimeUnit = timeUnit;
    }

    @Override
    public String toString() {
        return "OperationFrequentInfo{" +
                "lockTime=" + mLockTime +
                ",timeUnit=" + mTimeUnit +
                ",}";
    }

    public long getLockTime() {
        return mLockTime;
    }

    public OperationFrequentInfo setLockTime(long lockTime) {
        mLockTime = lockTime;
        return this;
    }

    public int getTimeUnit() {
        return mTimeUnit;
    }

    public OperationFrequentInfo setTimeUnit(int timeUnit) {
        mTimeUnit = timeUnit;
        return this;
    }
}
