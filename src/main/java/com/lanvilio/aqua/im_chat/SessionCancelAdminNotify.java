/*
 * Same shape as SessionAccreditAdminNotify: an operator id plus a list of manager ids, mutable
 * through setters that return this for chaining.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

public final class SessionCancelAdminNotify {
    private String mOperatorId;
    private ArrayList<String> mManagerIdList;

    /**
     * The default has an empty id and a fresh empty list.
     */
    public SessionCancelAdminNotify() {
        super();
        this.mOperatorId = "";
        this.mManagerIdList = new ArrayList<String>();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list change
     * this notify.
     */
    public SessionCancelAdminNotify(String operatorId, ArrayList<String> managerIdList) {
        super();
        this.mOperatorId = operatorId;
        this.mManagerIdList = managerIdList;
    }

    @Override
    public String toString() {
        // List contents appear via ArrayList.toString, e.g. "managerIdList=[a, b],".
        return "SessionCancelAdminNotify{"
                + "operatorId=" + this.mOperatorId + ","
                + "managerIdList=" + this.mManagerIdList + ","
                + "}";
    }

    public String getOperatorId() {
        return this.mOperatorId;
    }

    public SessionCancelAdminNotify setOperatorId(String operatorId) {
        this.mOperatorId = operatorId;
        return this;
    }

    public ArrayList<String> getManagerIdList() {
        return this.mManagerIdList;
    }

    public SessionCancelAdminNotify setManagerIdList(ArrayList<String> managerIdList) {
        this.mManagerIdList = managerIdList;
        return this;
    }
}
