/*
 * Has the same four keys and WebSelectUserBean list types as WebSelectStatusMemberIdBean, so one
 * JSON payload parses into either class. A missing key leaves its list null.
 */
package com.lanvilio.ylweb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebSelectStatusMemberIdEntity {

    /**
     * Each entry is a full WebSelectUserBean object rather than a bare id.
     */
    @SerializedName("disableUserIds")
    private List<WebSelectUserBean> disableUserIds;
    @SerializedName("fixedSelectedUserIds")
    private List<WebSelectUserBean> fixedSelectedUserIds;
    @SerializedName("selectedUserIds")
    private List<WebSelectUserBean> selectedUserIds;
    @SerializedName("selectedCustomUsers")
    private List<WebSelectUserBean> selectedCustomUsers;

    public List<WebSelectUserBean> getDisableUserIds() {
        return disableUserIds;
    }

    /**
     * The list is stored by reference, not copied, so later edits by the caller show here.
     */
    public void setDisableUserIds(List<WebSelectUserBean> disableUserIds) {
        this.disableUserIds = disableUserIds;
    }

    public List<WebSelectUserBean> getFixedSelectedUserIds() {
        return fixedSelectedUserIds;
    }

    public void setFixedSelectedUserIds(List<WebSelectUserBean> fixedSelectedUserIds) {
        this.fixedSelectedUserIds = fixedSelectedUserIds;
    }

    public List<WebSelectUserBean> getSelectedUserIds() {
        return selectedUserIds;
    }

    public void setSelectedUserIds(List<WebSelectUserBean> selectedUserIds) {
        this.selectedUserIds = selectedUserIds;
    }

    public List<WebSelectUserBean> getSelectedCustomUsers() {
        return selectedCustomUsers;
    }

    public void setSelectedCustomUsers(List<WebSelectUserBean> selectedCustomUsers) {
        this.selectedCustomUsers = selectedCustomUsers;
    }
}
