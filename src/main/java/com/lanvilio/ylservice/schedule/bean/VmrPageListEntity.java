/*
 * Holds one page of personal meeting room entries together with its paging window. Skip and limit
 * describe the window, total and the auto-count flag travel with it, and the accessors only store
 * and return values.
 */
package com.lanvilio.ylservice.schedule.bean;

import java.util.ArrayList;

public class VmrPageListEntity {

    private long mSkip;

    private long mLimit;

    private long mTotal;

    private boolean mAutoCount;

    /**
     * Stays null until setVmrList is called, and the setter keeps the caller's list reference, so
     * later changes to that list show up here.
     */
    private ArrayList<VmrInfoEntity> mVmrList;

    public long getSkip() {
        return mSkip;
    }

    public void setSkip(long skip) {
        mSkip = skip;
    }

    public long getLimit() {
        return mLimit;
    }

    public void setLimit(long limit) {
        mLimit = limit;
    }

    public long getTotal() {
        return mTotal;
    }

    public void setTotal(long total) {
        mTotal = total;
    }

    public boolean isAutoCount() {
        return mAutoCount;
    }

    public void setAutoCount(boolean autoCount) {
        mAutoCount = autoCount;
    }

    public ArrayList<VmrInfoEntity> getVmrList() {
        return mVmrList;
    }

    public void setVmrList(ArrayList<VmrInfoEntity> vmrList) {
        mVmrList = vmrList;
    }
}
