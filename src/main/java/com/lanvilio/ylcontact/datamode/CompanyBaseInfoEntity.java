/*
 * Plain data holder for company-wide directory figures: whether the staff total may be shown, the
 * staff total itself, and a count of visible organizational units. Values are stored and read back
 * through the accessors, with no checks.
 */
package com.lanvilio.ylcontact.datamode;

public class CompanyBaseInfoEntity {

    /**
     * 显示企业通讯录总人数
     */
    boolean showStaffAmountEnable;

    /**
     * 企业通讯录总人数
     */
    int staffAmount;

    /**
     * 可见组织单位数量
     */
    int visiableNumber;

    /**
     * getStaffAmount does not consult this flag and returns the stored count either way, so it is
     * up to the caller to test this flag first.
     */
    public boolean isShowStaffAmountEnable() {
        return showStaffAmountEnable;
    }

    public void setShowStaffAmountEnable(boolean showStaffAmountEnable) {
        this.showStaffAmountEnable = showStaffAmountEnable;
    }

    public int getStaffAmount() {
        return staffAmount;
    }

    public void setStaffAmount(int staffAmount) {
        this.staffAmount = staffAmount;
    }

    public int getVisiableNumber() {
        return visiableNumber;
    }

    public void setVisiableNumber(int visiableNumber) {
        this.visiableNumber = visiableNumber;
    }

    @Override
    public String toString() {
        return "CompanyBaseInfoEntity{" + "showStaffAmountEnable=" + showStaffAmountEnable + ", staffAmount=" + staffAmount + ", visiableNumber=" + visiableNumber + '}';
    }
}
