/*
 * Mutable holder of a CPU frequency cap and a core count. It is built empty or from both values,
 * and its setters return the same instance so changes can be chained.
 */
package com.lanvilio.aqua.meeting_profile;

/**
 * 限制cpu频率上限
 */
public final class CpuLimit {
    /**
     * cpu最大频率
     */
    private int mCpuFrequency;
    /**
     * cpu核心数量
     */
    private int mCpuCounts;

    /**
     * Both limits start at zero; nothing in this class gives zero a special meaning.
     */
    public CpuLimit(){
        mCpuFrequency = 0;
        mCpuCounts = 0;
    }

    public CpuLimit(int cpuFrequency,
                    int cpuCounts){
        mCpuFrequency = cpuFrequency;
        mCpuCounts = cpuCounts;
    }

    @Override
    public String toString() {
        return "CpuLimit{"
                + "cpuFrequency=" + mCpuFrequency + ","
                + "cpuCounts=" + mCpuCounts + ","
                + "}";
    }

    public int getCpuFrequency() {
        return mCpuFrequency;
    }

    /**
     * Returns this, so calls chain, e.g. new CpuLimit().setCpuFrequency(f).setCpuCounts(n); the
     * value is stored without any range check.
     */
    public CpuLimit setCpuFrequency(int cpuFrequency) {
        mCpuFrequency = cpuFrequency;
        return this;
    }

    public int getCpuCounts() {
        return mCpuCounts;
    }

    public CpuLimit setCpuCounts(int cpuCounts) {
        mCpuCounts = cpuCounts;
        return this;
    }
}
