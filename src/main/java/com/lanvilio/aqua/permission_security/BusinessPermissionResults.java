/*
 * Groups a list of BusinessPermissionResult entries with the IP, terminal type and rule version
 * that they apply to.
 */
package com.lanvilio.aqua.permission_security;

import java.util.ArrayList;

public final class BusinessPermissionResults {

    /**
     * The list reference is stored as passed, not copied, so changes the caller later makes to
     * that list show through getPermissions.
     */
    public BusinessPermissionResults(ArrayList<BusinessPermissionResult> permissions, String ip, int terminalType, long ruleVersion) {
        mPermissions = permissions;
        mIp = ip;
        mTerminalType = terminalType;
        mRuleVersion = ruleVersion;
    }

    public BusinessPermissionResults() {

    }

    @Override
    public String toString() {
        // ArrayList.toString renders each element with its own toString, which nests
        // BusinessPermissionResult{...} entries inside permissions=[...].
        return "BusinessPermissionResults{" + "permissions=" + mPermissions + "," + "ip=" + mIp + "," + "terminalType=" + mTerminalType + "," + "ruleVersion=" + mRuleVersion + "," + '}';
    }

    /**
     * 权限校验结果
     */
    public ArrayList<BusinessPermissionResult> getPermissions() {
        // Returns the stored list itself, so adding to it changes this object.
        return mPermissions;
    }

    public BusinessPermissionResults setPermissions(ArrayList<BusinessPermissionResult> permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * 用户ip
     */
    public String getIp() {
        return mIp;
    }

    public BusinessPermissionResults setIp(String ip) {
        mIp = ip;
        return this;
    }

    /**
     * 用户终端类型
     */
    public int getTerminalType() {
        return mTerminalType;
    }

    public BusinessPermissionResults setTerminalType(int terminalType) {
        mTerminalType = terminalType;
        return this;
    }

    /**
     * 规则版本号
     */
    public long getRuleVersion() {
        return mRuleVersion;
    }

    public BusinessPermissionResults setRuleVersion(long ruleVersion) {
        mRuleVersion = ruleVersion;
        return this;
    }

    /**
     * Starts as an empty list, so the no-argument constructor never yields a null list;
     * setPermissions(null) can still make it null.
     */
    private ArrayList<BusinessPermissionResult> mPermissions = new ArrayList<>();

    private String mIp = "";

    private int mTerminalType = 0;

    private long mRuleVersion = 0;
}
