/*
 * Mutable pair of total and remaining capacity for the record storage disk, delivered by the
 * MeetingProfile.getLocalRecordDiskSpace callback.
 */
package com.lanvilio.aqua.meeting_profile;

/**
 * 录制存储磁盘空间
 */
public final class RecordDiskSpace {
    /**
     * 录制存储磁盘总容量
     */
    private long mTotalCapacity;
    /**
     * 录制存储磁盘空闲空间
     */
    private long mRemainCapacity;

    /**
     * Both capacities start at zero.
     */
    public RecordDiskSpace(){
        mTotalCapacity = 0;
        mRemainCapacity = 0;
    }

    /**
     * Parameter order is total, then remaining; both are long, so swapped arguments still compile.
     */
    public RecordDiskSpace(long totalCapacity,
                           long remainCapacity){
        mTotalCapacity = totalCapacity;
        mRemainCapacity = remainCapacity;
    }

    @Override
    public String toString() {
        return "RecordDiskSpace{"
                + "totalCapacity=" + mTotalCapacity + ","
                + "remainCapacity=" + mRemainCapacity + ","
                + "}";
    }

    public long getTotalCapacity() {
        return mTotalCapacity;
    }

    public RecordDiskSpace setTotalCapacity(long totalCapacity) {
        mTotalCapacity = totalCapacity;
        return this;
    }

    public long getRemainCapacity() {
        return mRemainCapacity;
    }

    /**
     * No check keeps remaining at or below total; e.g. total 100 with remaining 150 is stored as
     * is.
     */
    public RecordDiskSpace setRemainCapacity(long remainCapacity) {
        mRemainCapacity = remainCapacity;
        return this;
    }
}
