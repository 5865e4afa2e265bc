/*
 * Records only an operator id, defaulting to an empty string; the constructor and the chaining
 * setter store any value, null included, without checks.
 */
package com.lanvilio.aqua.im_chat;

/**
 * the info of session avatar edited.
 */
public final class SessionAvatarEditNotify {
    private String mOperatorId;

    public SessionAvatarEditNotify() {
        super();
        this.mOperatorId = "";
    }

    public SessionAvatarEditNotify(String operatorId) {
        super();
        this.mOperatorId = operatorId;
    }

    @Override
    public String toString() {
        // A null id prints as "operatorId=null" because string concatenation converts null to that
        // text.
        return "SessionAvatarEditNotify{"
                + "operatorId=" + this.mOperatorId + ","
                + "}";
    }

    public String getOperatorId() {
        return this.mOperatorId;
    }

    public SessionAvatarEditNotify setOperatorId(String operatorId) {
        this.mOperatorId = operatorId;
        return this;
    }
}
