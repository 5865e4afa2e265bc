/*
 * Result returned by CtiClient.sendThirdParty, holding a business code and a message. Its setters
 * return this so that calls can be chained.
 */
package com.lanvilio.aqua.cti_client;

public final class CtiThirdResult {
    /**
     * @~english Business Code.
     * @~chinese 业务码.
     */
    private int mBizCode;

    /**
     * @~english Message.
     * @~chinese 消息提示.
     */
    private String mMessage;

    public CtiThirdResult(){
        // The no-argument constructor starts from a fixed nonzero code and an empty message, so
        // reading the code before any setBizCode call gives that code rather than 0.
        mBizCode = 900599;
        mMessage = "";
    }

    public CtiThirdResult(int bizCode, String message) {
        mBizCode = bizCode;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "CtiThirdResult{"
                + "bizCode=" + mBizCode
                + ","
                + "message=" + mMessage
                + ","
                + "}";
    }

    public int getBizCode() {
        return mBizCode;
    }

    public CtiThirdResult setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public CtiThirdResult setMessage(String message) {
        mMessage = message;
        return this;
    }
}
