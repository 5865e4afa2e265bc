/*
 * Mutable holder carrying only the id of the member who quit a discussion group; the id defaults
 * to an empty string and setOperatorId returns this for chaining.
 */
package com.lanvilio.aqua.im_chat;

/**
 * 退出讨论组通知数据
 *
 */
public final class SessionQuitNotify {
    /**
     * 操作人id
     */
    private String mOperatorId;


    public SessionQuitNotify() {
        mOperatorId = "";
    }

    public SessionQuitNotify(
            String operatorId
    ) {
        mOperatorId = operatorId;
    }

    @Override
    public String toString() {
        return "SessionQuitNotify{"
                + "operatorId=" + mOperatorId + ","
                + "}";
    }

    public String getOperatorId() {
        return mOperatorId;
    }

    public SessionQuitNotify setOperatorId(String operatorId) {
        mOperatorId = operatorId;
        return this;
    }

}
