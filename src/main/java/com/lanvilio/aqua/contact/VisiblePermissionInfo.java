/*
 * Carries two independent boolean permission flags, both false after the no-argument constructor;
 * each setter returns the same instance so calls can be chained, and toString prints the two
 * values.
 */
package com.lanvilio.aqua.contact;

public final class VisiblePermissionInfo {
    private boolean mSearchInvisibleEnterpriseNodeEnable;
    private boolean mCallVisibleNodeLimitEnable;

    public VisiblePermissionInfo() {
        mSearchInvisibleEnterpriseNodeEnable = false;
        mCallVisibleNodeLimitEnable = false;
    }

    /**
     * Stores the flags exactly as given; nothing ties one to the other, so all four true/false
     * combinations can be stored.
     */
    public VisiblePermissionInfo(boolean searchInvisibleEnterpriseNodeEnable, boolean callVisibleNodeLimitEnable) {
        mSearchInvisibleEnterpriseNodeEnable = searchInvisibleEnterpriseNodeEnable;
        mCallVisibleNodeLimitEnable = callVisibleNodeLimitEnable;
    }

    /**
     * Reads the field directly with no derived logic; the accessor uses the get prefix rather than
     * is.
     */
    public boolean getSearchInvisibleEnterpriseNodeEnable() {
        return mSearchInvisibleEnterpriseNodeEnable;
    }

    public VisiblePermissionInfo setSearchInvisibleEnterpriseNodeEnable(boolean searchInvisibleEnterpriseNodeEnable) {
        mSearchInvisibleEnterpriseNodeEnable = searchInvisibleEnterpriseNodeEnable;
        return this;
    }

    public boolean getCallVisibleNodeLimitEnable() {
        return mCallVisibleNodeLimitEnable;
    }

    public VisiblePermissionInfo setCallVisibleNodeLimitEnable(boolean callVisibleNodeLimitEnable) {
        mCallVisibleNodeLimitEnable = callVisibleNodeLimitEnable;
        return this;
    }

    @Override
    public String toString() {
        return  "VisiblePermissionInfo{" + "searchInvisibleEnterpriseNodeEnable=" + mSearchInvisibleEnterpriseNodeEnable + ",callVisibleNodeLimitEnable=" + mCallVisibleNodeLimitEnable + ",}";
    }
}
