/*
 * Serializable holder of three int conference limits, for time, ports and concurrency, and all
 * three are 0 until set. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding or changing fields can stop older serialized copies from being read.
 */
package com.lanvilio.core.entity;

import java.io.Serializable;

/**
 * 合同码配置数据实体
 */
public class PartyPackageConfigEntity implements Serializable {
    private int mMaxConfTime;//创建高级会议最长时间
    private int mMaxConfPort;
    private int mMaxConfConcurrent;

    public PartyPackageConfigEntity() {
    }

    public int getMaxConfTime() {
        return mMaxConfTime;
    }

    public void setMaxConfTime(int mMaxConfTime) {
        this.mMaxConfTime = mMaxConfTime;
    }

    public int getMaxConfPort() {
        return mMaxConfPort;
    }

    public void setMaxConfPort(int mMaxConfPort) {
        this.mMaxConfPort = mMaxConfPort;
    }

    public int getMaxConfConcurrent() {
        return mMaxConfConcurrent;
    }

    public void setMaxConfConcurrent(int mMaxConfConcurrent) {
        this.mMaxConfConcurrent = mMaxConfConcurrent;
    }

    @Override
    public String toString() {
        return "PartyPackageConfigEntity{" +
                "mMaxConfTime=" + mMaxConfTime +
                ", mMaxConfPort=" + mMaxConfPort +
                ", mMaxConfConcurrent=" + mMaxConfConcurrent +
                '}';
    }
}
