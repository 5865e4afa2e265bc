/*
 * Pairs the id of the operator with the id of the new owner; both default to empty strings and are
 * set through the constructor or chained setters.
 */
package com.lanvilio.aqua.im_chat;

/**
 * owner change of session.
 */
public final class SessionChangeOwnerNotify {
    private String mOperatorId;
    private String mUpdatedOwnerId;

    public SessionChangeOwnerNotify() {
        super();
        this.mOperatorId = "";
        this.mUpdatedOwnerId = "";
    }

    /**
     * Neither id is checked, and nothing requires the two to differ.
     */
    public SessionChangeOwnerNotify(String operatorId, String updatedOwnerId) {
        super();
        this.mOperatorId = operatorId;
        this.mUpdatedOwnerId = updatedOwnerId;
    }

    @Override
    public String toString() {
        return "SessionChangeOwnerNotify{"
                + "operatorId=" + this.mOperatorId + ","
                + "updatedOwnerId=" + this.mUpdatedOwnerId + ","
                + "}";
    }

    public String getOperatorId() {
        return this.mOperatorId;
    }

    public SessionChangeOwnerNotify setOperatorId(String operatorId) {
        this.mOperatorId = operatorId;
        return this;
    }

    public String getUpdatedOwnerId() {
        return this.mUpdatedOwnerId;
    }

    /**
     * Returns this so it can follow setOperatorId in one chained expression.
     */
    public SessionChangeOwnerNotify setUpdatedOwnerId(String updatedOwnerId) {
        this.mUpdatedOwnerId = updatedOwnerId;
        return this;
    }
}
