/*
 * Records the user's area ids together with two version numbers, a cross-area rule version and an
 * area version, in a mutable bean.
 */
package com.lanvilio.aqua.permission_security;

import java.util.ArrayList;

/** 本地区域信息 */
public final class LocalAreaInfo {

    /**
     * Both versions are long and sit side by side, so acrossAreaRuleVersion must come before
     * areaVersion; a swap still compiles.
     */
    public LocalAreaInfo(ArrayList<String> myAreaIds, long acrossAreaRuleVersion, long areaVersion) {
        mMyAreaIds = myAreaIds;
        mAcrossAreaRuleVersion = acrossAreaRuleVersion;
        mAreaVersion = areaVersion;
    }
    public LocalAreaInfo(){

    }

    @Override
    public String toString() {
        return "LocalAreaInfo{" + "myAreaIds=" + mMyAreaIds + "," + "acrossAreaRuleVersion=" + mAcrossAreaRuleVersion + "," + "areaVersion=" + mAreaVersion + "," + '}';
    }

    /**
     * 当前用户所属组织架构id
     */
    public ArrayList<String> getMyAreaIds() {
        // Returns the stored list itself, not a copy, so edits made by the caller change this
        // object.
        return mMyAreaIds;
    }

    public LocalAreaInfo setMyAreaIds(ArrayList<String> myAreaIds) {
        mMyAreaIds = myAreaIds;
        return this;
    }

    /**
     * 规则版本
     */
    public long getAcrossAreaRuleVersion() {
        return mAcrossAreaRuleVersion;
    }

    public LocalAreaInfo setAcrossAreaRuleVersion(long acrossAreaRuleVersion) {
        mAcrossAreaRuleVersion = acrossAreaRuleVersion;
        return this;
    }

    /**
     * 地域版本
     */
    public long getAreaVersion() {
        return mAreaVersion;
    }

    public LocalAreaInfo setAreaVersion(long areaVersion) {
        mAreaVersion = areaVersion;
        return this;
    }

    /**
     * Starts as an empty list, so the no-argument constructor never leaves it null.
     */
    private ArrayList<String> mMyAreaIds = new ArrayList<>();

    private long mAcrossAreaRuleVersion = 0;

    private long mAreaVersion = 0;
}
