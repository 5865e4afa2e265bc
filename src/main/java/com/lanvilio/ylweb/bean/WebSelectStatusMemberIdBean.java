/*
 * Gson target holding four lists of WebSelectUserBean under the keys disableUserIds,
 * fixedSelectedUserIds, selectedUserIds and selectedCustomUsers. A key absent from the JSON leaves
 * its list null, and nothing here replaces null with an empty list.
 */
package com.lanvilio.ylweb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebSelectStatusMemberIdBean {

    /**
     * Despite the key names, the elements are whole WebSelectUserBean objects, not bare ids.
     */
    @SerializedName("disableUserIds")
    private List<WebSelectUserBean> disableUserIds;
    @SerializedName("fixedSelectedUserIds")
    private List<WebSelectUserBean> fixedSelectedUserIds;
    @SerializedName("selectedUserIds")
    private List<WebSelectUserBean> selectedUserIds;
    @SerializedName("selectedCustomUsers")
    private List<WebSelectUserBean> selectedCustomUsers;

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<WebSelectUserBean> getDisableUserIds() {
        return disableUserIds;
    }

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
