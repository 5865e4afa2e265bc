/*
 * Records an operator id only, empty by default; the constructor and setter store any value, and
 * the setter returns this for chaining.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionDissolveNotify {
    private String mOperatorId;

    public SessionDissolveNotify() {
        super();
        this.mOperatorId = "";
    }

    public SessionDissolveNotify(String operatorId) {
        super();
        this.mOperatorId = operatorId;
    }

    @Override
    public String toString() {
        // With the default id this prints "SessionDissolveNotify{operatorId=,}".
        return "SessionDissolveNotify{"
                + "operatorId=" + this.mOperatorId + ","
                + "}";
    }

    public String getOperatorId() {
        return this.mOperatorId;
    }

    public SessionDissolveNotify setOperatorId(String operatorId) {
        this.mOperatorId = operatorId;
        return this;
    }
}
