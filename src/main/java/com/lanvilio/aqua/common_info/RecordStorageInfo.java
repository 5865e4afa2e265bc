/*
 * Holds two long capacity figures, total and used, in a mutable object whose setters return this
 * for chaining. Nothing checks that used stays within total or that either value is non-negative.
 */
package com.lanvilio.aqua.common_info;

public final class RecordStorageInfo {

    /**
     * 总容量
     */
    private long mTotalCapacity;

    /**
     * 使用的容量
     */
    private long mUsedCapacity;

    public RecordStorageInfo() {
        this.mTotalCapacity = 0;
        this.mUsedCapacity = 0;
    }

    /**
     * Stores both values as given. With 100 and 150, total minus used comes out as -50.
     */
    public RecordStorageInfo(long totalCapacity, long usedCapacity) {
        this.mTotalCapacity = totalCapacity;
        this.mUsedCapacity = usedCapacity;
    }

    @Override
    public String toString() {
        return "RecordStorageInfo{"
               + "totalCapacity=" + mTotalCapacity
               + ",usedCapacity=" + mUsedCapacity
               + ",}";
    }

    public long getTotalCapacity() {
        return mTotalCapacity;
    }

    public RecordStorageInfo setTotalCapacity(long totalCapacity) {
        this.mTotalCapacity = totalCapacity;
        return this;
    }

    public long getUsedCapacity() {
        return mUsedCapacity;
    }

    public RecordStorageInfo setUsedCapacity(long usedCapacity) {
        this.mUsedCapacity = usedCapacity;
        return this;
    }
}
