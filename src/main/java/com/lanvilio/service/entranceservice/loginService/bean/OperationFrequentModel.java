/*
 * Serializable account lock duration: mLockTime counts units of mTimeUnit, so 5 with Minute means
 * five minutes.
 */
package com.lanvilio.service.entranceservice.loginService.bean;

import java.io.Serializable;

public class OperationFrequentModel implements Serializable {

    public long getLockTime() {
        return mLockTime;
    }

    public void setLockTime(long mLockTime) {
        this.mLockTime = mLockTime;
    }

    /**
     * Starts at 0.
     */
    private long mLockTime;
    /**
     * Null until setTimeUnit is called.
     */
    private TimeUnit mTimeUnit;

    public TimeUnit getTimeUnit() {
        return mTimeUnit;
    }

    public void setTimeUnit(TimeUnit mTimeUnit) {
        this.mTimeUnit = mTimeUnit;
    }

    /**
     * 账号被锁定的时间单位
     */
    public enum TimeUnit{
        Second,
        Minute,
        Hour
    }

    @Override
    public String toString() {
        return "OperationFrequentModel{" +
                "mLockTime=" + mLockTime +
                ", mTimeUnit=" + mTimeUnit +
                '}';
    }
}
