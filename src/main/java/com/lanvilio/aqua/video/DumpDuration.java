/*
 * Says how a dump is bounded: type picks time or count using DumpDurationType values, and duration
 * holds the amount. The default is DumpDurationType.Time with a duration of 0.
 */
package com.lanvilio.aqua.video;

public final class DumpDuration {
    /**
     * 0-按时长（ms）dump；
     * 1-按次数dump；
     * 若dump时长按s为单位，转换成ms单位填充
     */
    private int mType;
    /**
     * 按时长dump时对应的值；
     * 按次数dump时为0
     */
    private int mDuration;

    public DumpDuration() {
        mType = DumpDurationType.Time;
        mDuration = 0;
    }

    /**
     * type is a plain int and is not checked to be 0 or 1. A 5 s dump by time is passed as
     * (DumpDurationType.Time, 5000).
     */
    public DumpDuration(int type, int duration) {
        this.mType = type;
        this.mDuration = duration;
    }

    @Override
    public String toString() {
        return "DumpDuration{" +
                "type=" + mType +
                "," + "duration=" + mDuration +
                "," + "}";
    }

    public int getType() {
        return mType;
    }

    public DumpDuration setType(int type) {
        this.mType = type;
        return this;
    }

    public int getDuration() {
        return mDuration;
    }

    public DumpDuration setDuration(int duration) {
        this.mDuration = duration;
        return this;
    }
}
