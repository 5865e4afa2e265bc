/*
 * Mutable triple of total, remaining and used capacity for the resource directory, delivered by
 * the MeetingProfile.getLocalRecordStorageInfo callback. It differs from RecordDiskSpace in that
 * it also carries the used figure.
 */
package com.lanvilio.aqua.meeting_profile;

/**
 * 资源存储信息
 */
public final class RecordStorageInfo {
    /**
     * 资源目录总容量
     */
    private long mTotalCapacity;
    /**
     * 资源目录剩余容量
     */
    private long mRemainCapacity;
    /**
     * 资源目录已占用容量
     */
    private long mUsedCapacity;

    /**
     * All three capacities start at zero.
     */
    public RecordStorageInfo(){
        mTotalCapacity = 0;
        mRemainCapacity = 0;
        mUsedCapacity = 0;
    }

    /**
     * Order is total, remaining, used; all three are long, so swapped arguments still compile.
     * Nothing ties them together, e.g. total 100, remaining 40 and used 70 are stored unchanged.
     */
    public RecordStorageInfo(long totalCapacity,
                             long remainCapacity,
                             long usedCapacity){
        mTotalCapacity = totalCapacity;
        mRemainCapacity = remainCapacity;
        mUsedCapacity = usedCapacity;
    }

    @Override
    public String toString() {
        return "RecordStorageInfo{"
                + "totalCapacity=" + mTotalCapacity + ","
                + "remainCapacity=" + mRemainCapacity + ","
                + "usedCapacity=" + mUsedCapacity + ","
                + "}";
    }

    public long getTotalCapacity() {
        return mTotalCapacity;
    }

    public RecordStorageInfo setTotalCapacity(long totalCapacity) {
        mTotalCapacity = totalCapacity;
        return this;
    }

    public long getRemainCapacity() {
        return mRemainCapacity;
    }

    public RecordStorageInfo setRemainCapacity(long remainCapacity) {
        mRemainCapacity = remainCapacity;
        return this;
    }

    public long getUsedCapacity() {
        return mUsedCapacity;
    }

    /**
     * Returns this for chaining; changing one capacity does not update the other two.
     */
    public RecordStorageInfo setUsedCapacity(long usedCapacity) {
        mUsedCapacity = usedCapacity;
        return this;
    }
}
