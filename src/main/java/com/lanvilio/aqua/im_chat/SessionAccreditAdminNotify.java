/*
 * Carries an operator id and a list of manager ids as mutable fields, filled either by the full
 * constructor or by chained setters that return this.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

/**
 * the admin of session accredit.
 */
public final class SessionAccreditAdminNotify {
    private String mOperatorId;
    private ArrayList<String> mManagerIdList;

    /**
     * Defaults to an empty id and a new empty list, so getManagerIdList is non-null until a caller
     * passes null.
     */
    public SessionAccreditAdminNotify() {
        super();
        this.mOperatorId = "";
        this.mManagerIdList = new ArrayList<String>();
    }

    public SessionAccreditAdminNotify(String operatorId, ArrayList<String> managerIdList) {
        super();
        this.mOperatorId = operatorId;
        this.mManagerIdList = managerIdList;
    }

    @Override
    public String toString() {
        return "SessionAccreditAdminNotify{"
                + "operatorId=" + this.mOperatorId + ","
                + "managerIdList=" + this.mManagerIdList + ","
                + "}";
    }

    public String getOperatorId() {
        return this.mOperatorId;
    }

    public SessionAccreditAdminNotify setOperatorId(String operatorId) {
        this.mOperatorId = operatorId;
        return this;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<String> getManagerIdList() {
        return this.mManagerIdList;
    }

    public SessionAccreditAdminNotify setManagerIdList(ArrayList<String> managerIdList) {
        this.mManagerIdList = managerIdList;
        return this;
    }
}
