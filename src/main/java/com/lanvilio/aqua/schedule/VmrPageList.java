/*
 * Holds one page of VmrInfo results together with skip, limit and total counts and an auto-count
 * flag; every setter returns the same object so calls can chain.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

public final class VmrPageList {
    private long mSkip;

    private long mLimit;

    private long mTotal;

    private boolean mAutoCount;

    private ArrayList<VmrInfo> mVmrList;

    /**
     * Counts start at -1 rather than 0 and the list starts empty, so an unfilled page has no null
     * list.
     */
    public VmrPageList() {
        mSkip = -1;
        mLimit = -1;
        mTotal = -1;
        mAutoCount = false;
        mVmrList = new ArrayList<VmrInfo>();
    }

    /**
     * No check links the counts to the list: a page built with skip 20, limit 10 and total 35 may
     * hold any number of items, and the list is kept by reference.
     */
    public VmrPageList(long skip,
            long limit,
            long total,
            boolean autoCount,
            ArrayList<VmrInfo> vmrList) {
        mSkip = skip;
        mLimit = limit;
        mTotal = total;
        mAutoCount = autoCount;
        mVmrList = vmrList;
    }

    @Override
    public String toString() {
        return "VmrPageList{" +
                "skip=" + mSkip + "," +
                "limit=" + mLimit + "," +
                "total=" + mTotal + "," +
                "autoCount=" + mAutoCount + "," +
                "vmrList=" + mVmrList + "," +
                "}";
    }

    public long getSkip() {
        return mSkip;
    }

    public VmrPageList setSkip(long value) {
        mSkip = value;
        return this;
    }

    public long getLimit() {
        return mLimit;
    }

    public VmrPageList setLimit(long value) {
        mLimit = value;
        return this;
    }

    public long getTotal() {
        return mTotal;
    }

    public VmrPageList setTotal(long value) {
        mTotal = value;
        return this;
    }

    public boolean getAutoCount() {
        return mAutoCount;
    }

    public VmrPageList setAutoCount(boolean value) {
        mAutoCount = value;
        return this;
    }

    /**
     * Returns the stored list itself, so edits through it change this page.
     */
    public ArrayList<VmrInfo> getVmrList() {
        return mVmrList;
    }

    public VmrPageList setVmrList(ArrayList<VmrInfo> value) {
        mVmrList = value;
        return this;
    }
}
