/*
 * Describes how a call ended as a business code and a message, and is the type
 * CallStateObserver.onFinished receives. The no-argument form starts at code 0 with an empty
 * message, and setters return this for chaining.
 */
package com.lanvilio.aqua.call;

public final class FinishInfo {
    private int mBizCode;
    private String mMessage;

    public FinishInfo() {
        mBizCode = 0;
        mMessage = "";
    }


    /**
     * Stores both values as given. A null message is kept and prints as null in toString.
     */
    public FinishInfo(int bizCode, String message) {
        mBizCode = bizCode;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "FinishInfo{" +
                "bizCode=" + mBizCode + "," +
                "message=" + mMessage + "," +
                "}";
    }


    public int getBizCode() {
        return mBizCode;
    }

    public FinishInfo setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public FinishInfo setMessage(String message) {
        mMessage = message;
        return this;
    }

}
