/*
 * Pairs one operation code with the list of SecurityCheckType.Data items to check, as a mutable
 * bean with chained setters.
 */
package com.lanvilio.aqua.permission_security;

import java.util.ArrayList;

public final class PermissionCheckParam {

    /**
     * Both arguments are stored as given, and the list is shared with the caller rather than
     * copied.
     */
    public PermissionCheckParam(int operation, ArrayList<SecurityCheckType.Data> types) {
        mOperation = operation;
        mTypes = types;
    }
    public PermissionCheckParam(){

    }

    @Override
    public String toString() {
        return "PermissionCheckParam{" + "operation=" + mOperation + "," + "types=" + mTypes + "," + '}';
    }

    /**
     * 操作类型
     * @see com.lanvilio.aqua.permission_security.OperationType.Data
     */
    public int getOperation() {
        return mOperation;
    }

    public PermissionCheckParam setOperation(int operation) {
        mOperation = operation;
        return this;
    }

    /**
     * 待查询类型列表
     * @see com.lanvilio.aqua.permission_security.SecurityCheckType.Data
     */
    public ArrayList<SecurityCheckType.Data> getTypes() {
        return mTypes;
    }

    public PermissionCheckParam setTypes(ArrayList<SecurityCheckType.Data> types) {
        mTypes = types;
        return this;
    }

    /**
     * -1 matches OperationType.None and the list starts empty, so a default instance names no
     * operation and no types.
     */
    private int mOperation = -1;

    private ArrayList<SecurityCheckType.Data> mTypes = new ArrayList<>();
}
