/*
 * Carries one permission verdict: a business type, an operation, a check type and two allow flags.
 * It is a mutable bean with chained setters and a toString for logging. Values come in through the
 * five-argument constructor or the setters, and nothing here validates them.
 */
package com.lanvilio.aqua.permission_security;

/** 业务权限校验结果 */

public final class BusinessPermissionResult {

    /**
     * Argument order is businessType, operation, checkType, then the two flags. The three ints
     * share a type, so swapping them still compiles.
     */
    public BusinessPermissionResult(int businessType, int operation, int checkType, boolean isAllow, boolean isAllowThirdOpen) {
        mBusinessType = businessType;
        mOperation = operation;
        mCheckType = checkType;
        mIsAllow = isAllow;
        mIsAllowThirdOpen = isAllowThirdOpen;
    }
    /**
     * Leaves the -1 and false defaults, so a result that was never filled in reports isAllow
     * false.
     */
    public BusinessPermissionResult(){

    }

    @Override
    public String toString() {
        return "BusinessPermissionResult{" + "businessType=" + mBusinessType + "," + "operation=" + mOperation + "," + "checkType=" + mCheckType + "," + "isAllow=" + mIsAllow + "," + "isAllowThirdOpen=" + mIsAllowThirdOpen + "," + '}';
    }

    /**
     * @see com.lanvilio.aqua.permission_security.BusinessType
     */
    public int getBusinessType() {
        return mBusinessType;
    }

    public BusinessPermissionResult setBusinessType(int businessType) {
        mBusinessType = businessType;
        return this;
    }

    /**
     * @see com.lanvilio.aqua.permission_security.OperationType
     */
    public int getOperation() {
        return mOperation;
    }

    public BusinessPermissionResult setOperation(int operation) {
        mOperation = operation;
        return this;
    }

    /**
     * @see com.lanvilio.aqua.permission_security.SecurityCheckType.Data
     */
    public int getCheckType() {
        return mCheckType;
    }

    public BusinessPermissionResult setCheckType(int checkType) {
        mCheckType = checkType;
        return this;
    }

    /**
     * 是否允许
     */
    public boolean getIsAllow() {
        return mIsAllow;
    }

    public BusinessPermissionResult setIsAllow(boolean isAllow) {
        mIsAllow = isAllow;
        return this;
    }

    /**
     * 是否允许第三方开启
     */
    public boolean getIsAllowThirdOpen() {
        return mIsAllowThirdOpen;
    }

    public BusinessPermissionResult setIsAllowThirdOpen(boolean isAllowThirdOpen) {
        mIsAllowThirdOpen = isAllowThirdOpen;
        return this;
    }

    /**
     * -1 equals BusinessType.None. Field initializers run before any constructor body, so the full
     * constructor overwrites them.
     */
    private int mBusinessType = -1;

    /**
     * -1 equals OperationType.None.
     */
    private int mOperation = -1;

    private int mCheckType = -1;

    private boolean mIsAllow = false;

    private boolean mIsAllowThirdOpen = false;
}
