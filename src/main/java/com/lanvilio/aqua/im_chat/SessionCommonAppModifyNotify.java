/*
 * Stores one operator id, empty by default, with a getter and a setter that returns this for
 * chaining.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionCommonAppModifyNotify {
    private String mOperatorId;

    public SessionCommonAppModifyNotify() {
        super();
        this.mOperatorId = "";
    }

    /**
     * The given id is stored as is, null included.
     */
    public SessionCommonAppModifyNotify(String operatorId) {
        super();
        this.mOperatorId = operatorId;
    }

    @Override
    public String toString() {
        // For an id of "u1" the result is "SessionCommonAppModifyNotify{operatorId=u1,}".
        return "SessionCommonAppModifyNotify{"
                + "operatorId=" + this.mOperatorId + ","
                + "}";
    }

    public String getOperatorId() {
        return this.mOperatorId;
    }

    public SessionCommonAppModifyNotify setOperatorId(String operatorId) {
        this.mOperatorId = operatorId;
        return this;
    }
}
