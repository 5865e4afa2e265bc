/*
 * Holds two permission flags, one for searching invisible enterprise nodes and one for a one-way
 * invisible-node limit, both false until set. It is a plain holder with no Parcel support and no
 * checks.
 */
package com.lanvilio.ylcontact.datamode;

public class VisiblePermissionInfoEntity {

    /**
     * 企业通讯录搜索不可见节点权限
     */
    private boolean searchInvisibleEnterpriseNodeEnable;

    /**
     * 单向不可见节点限制
     */
    private boolean callVisibleNodeLimitEnable;

    public boolean isSearchInvisibleEnterpriseNodeEnable() {
        return searchInvisibleEnterpriseNodeEnable;
    }

    public void setSearchInvisibleEnterpriseNodeEnable(boolean searchInvisibleEnterpriseNodeEnable) {
        this.searchInvisibleEnterpriseNodeEnable = searchInvisibleEnterpriseNodeEnable;
    }

    public boolean isCallVisibleNodeLimitEnable() {
        return callVisibleNodeLimitEnable;
    }

    public void setCallVisibleNodeLimitEnable(boolean callVisibleNodeLimitEnable) {
        this.callVisibleNodeLimitEnable = callVisibleNodeLimitEnable;
    }
}
