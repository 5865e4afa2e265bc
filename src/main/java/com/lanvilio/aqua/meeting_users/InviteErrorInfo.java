/*
 * Mutable error details for an invitation: a business code, a reason code and a message, with
 * chained setters and a field-by-field toString.
 */
package com.lanvilio.aqua.meeting_users;

public final class InviteErrorInfo {
    // Properties
    private int mBizCode;
    private int mReasonCode;
    private String mMessage;

    /**
     * Both codes default to 0 and the message to empty, so a default instance prints as
     * InviteErrorInfo{bizCode=0,reasonCode=0,message=,}.
     */
    public InviteErrorInfo() {
        mBizCode = 0;
        mReasonCode = 0;
        mMessage = "";
    }

    /**
     * Neither code is restricted to a constant set; any int is stored.
     */
    public InviteErrorInfo(int bizCode, int reasonCode, String message) {
        mBizCode = bizCode;
        mReasonCode = reasonCode;
        mMessage = message;
    }

    public String toString() {
        return "InviteErrorInfo{bizCode=" + mBizCode + ",reasonCode=" + mReasonCode + ",message=" + mMessage + ",}";
    }

    public int getBizCode() {
        return mBizCode;
    }

    public InviteErrorInfo setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public int getReasonCode() {
        return mReasonCode;
    }

    public InviteErrorInfo setReasonCode(int reasonCode) {
        mReasonCode = reasonCode;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public InviteErrorInfo setMessage(String message) {
        mMessage = message;
        return this;
    }
}
