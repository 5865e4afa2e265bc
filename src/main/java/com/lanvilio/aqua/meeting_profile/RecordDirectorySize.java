/*
 * Mutable holder of the capacity already used by a resource directory, delivered by the
 * MeetingProfile.getLocalRecordDirectorySize callback.
 */
package com.lanvilio.aqua.meeting_profile;

/**
 * 资源目录占用空间
 */
public final class RecordDirectorySize {
    /**
     * 资源目录已占用容量
     */
    private long mUsedCapacity;

    /**
     * Starts at zero, so an empty instance reads as nothing used.
     */
    public RecordDirectorySize(){
        mUsedCapacity = 0;
    }

    public RecordDirectorySize(long usedCapacity){
        mUsedCapacity = usedCapacity;
    }

    @Override
    public String toString() {
        return "RecordDirectorySize{"
                + "usedCapacity=" + mUsedCapacity + ","
                + "}";
    }

    public long getUsedCapacity() {
        return mUsedCapacity;
    }

    /**
     * Returns this for chaining; the long is stored as given, with no negative check.
     */
    public RecordDirectorySize setUsedCapacity(long usedCapacity) {
        mUsedCapacity = usedCapacity;
        return this;
    }
}
