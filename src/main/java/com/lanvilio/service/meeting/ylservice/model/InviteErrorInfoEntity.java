/*
 * Holds the result of an invitation as a business code, a reason code and a message, with getters,
 * setters and a toString that prints all three.
 */
package com.lanvilio.service.meeting.ylservice.model;

public class InviteErrorInfoEntity {
    /**
     * Both codes start at 0 and the message at an empty string, so a fresh instance prints as
     * zeros and ''.
     */
    private int mBizCode = 0;
    private int mReasonCode = 0;
    private String mMessage = "";

    public int getBizCode() {
        return mBizCode;
    }

    public void setBizCode(int bizCode) {
        this.mBizCode = bizCode;
    }

    public int getReasonCode() {
        return mReasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.mReasonCode = reasonCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    @Override
    public String toString() {
        return "InviteErrorInfoEntity{" +
                "mBizCode=" + mBizCode +
                ", mReasonCode=" + mReasonCode +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}
