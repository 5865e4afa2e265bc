/*
 * Carries one permission verdict: business type, security session type, operation, check type and
 * two allow flags. It has the same fields as BusinessPermissionResult plus the session type. It is
 * the element type of the lists that PermissionSecurity returns from getAllPermissions and
 * getPermissions.
 */
package com.lanvilio.aqua.permission_security;

public final class PermissionResult {

    /**
     * Order is businessType, securitySessionType, operation, checkType, isAllow, isAllowThirdOpen.
     * Four ints come in a row, so a misordered call still compiles and stores the wrong codes.
     */
    public PermissionResult(int businessType,int securitySessionType, int operation, int checkType, boolean isAllow, boolean isAllowThirdOpen) {
        mBusinessType = businessType;
        mSecuritySessionType = securitySessionType;
        mOperation = operation;
        mCheckType = checkType;
        mIsAllow = isAllow;
        mIsAllowThirdOpen = isAllowThirdOpen;
    }

    public PermissionResult() {

    }

    @Override
    public String toString() {
        // The session-type label carries its own leading comma, so the output reads
        // businessType=..,securitySessionType=..,operation=.. with one comma between fields.
        return "PermissionResult{" + "businessType=" + mBusinessType + ",securitySessionType=" + mSecuritySessionType + "," + "operation=" + mOperation + "," + "checkType=" + mCheckType + "," + "isAllow=" + mIsAllow + "," + "isAllowThirdOpen=" + mIsAllowThirdOpen + "," + '}';
    }

    /**
     * 业务类型
     *
     * @see com.lanvilio.aqua.permission_security.BusinessType.Data
     */
    public int getBusinessType() {
        return mBusinessType;
    }

    public PermissionResult setBusinessType(int businessType) {
        mBusinessType = businessType;
        return this;
    }


    /**
     * Returns -1 if never set, like the other int codes here.
     */
    public int getSecuritySessionType() {
        return mSecuritySessionType;
    }

    public PermissionResult setSecuritySessionType(int securitySessionType) {
        mSecuritySessionType = securitySessionType;
        return this;
    }

    /**
     * 操作类型
     *
     * @see com.lanvilio.aqua.permission_security.OperationType.Data
     */
    public int getOperation() {
        return mOperation;
    }

    public PermissionResult setOperation(int operation) {
        mOperation = operation;
        return this;
    }

    /**
     * 检测项
     *
     * @see com.lanvilio.aqua.permission_security.SecurityCheckType.Data
     */
    public int getCheckType() {
        return mCheckType;
    }

    public PermissionResult setCheckType(int checkType) {
        mCheckType = checkType;
        return this;
    }

    /**
     * 是否允许
     */
    public boolean getIsAllow() {
        return mIsAllow;
    }

    public PermissionResult setIsAllow(boolean isAllow) {
        mIsAllow = isAllow;
        return this;
    }

    /**
     * 是否允许第三方开启
     */
    public boolean getIsAllowThirdOpen() {
        return mIsAllowThirdOpen;
    }

    public PermissionResult setIsAllowThirdOpen(boolean isAllowThirdOpen) {
        mIsAllowThirdOpen = isAllowThirdOpen;
        return this;
    }

    private int mBusinessType = -1;

    private int mSecuritySessionType = -1;

    private int mOperation = -1;

    private int mCheckType = -1;

    /**
     * Both flags default to false, so a result built with the no-argument constructor reports not
     * allowed.
     */
    private boolean mIsAllow = false;

    private boolean mIsAllowThirdOpen = false;
}
