/*
 * Stores one operator id, empty by default, with a getter and a chaining setter that returns this.
 */
package com.lanvilio.aqua.im_chat;

/**
 * the notify info of user joining session.
 */
public final class SessionJoinNotify {
    private String mOperatorId;

    public SessionJoinNotify() {
        super();
        this.mOperatorId = "";
    }

    /**
     * Accepts any string, null included, and stores it as is.
     */
    public SessionJoinNotify(String operatorId) {
        super();
        this.mOperatorId = operatorId;
    }

    @Override
    public String toString() {
        // A null id prints as "operatorId=null".
        return "SessionJoinNotify{"
                + "operatorId=" + this.mOperatorId + ","
                + "}";
    }

    public String getOperatorId() {
        return this.mOperatorId;
    }

    public SessionJoinNotify setOperatorId(String operatorId) {
        this.mOperatorId = operatorId;
        return this;
    }
}
