/*
 * Pairs a numeric code with a text message for the outcome of starting or stopping a recording.
 */
package com.lanvilio.aqua.meeting_record;

/**
 * <p>Status code and message that returning results when starting or stopping recording.</p>
 */
public final class ResultInfo {
    // The status code.
    private int mBizCode;

    // Detailed Information.
    private String mMessage;

    /**
     * Gives code 0 and an empty message, so getMessage never returns null after this constructor.
     */
    public ResultInfo() {
        mBizCode = 0;
        mMessage = "";
    }

    /**
     * Stores message as given, so a null message makes getMessage return null and toString print
     * message=null.
     */
    public ResultInfo(int bizCode, String message) {
        mBizCode = bizCode;
        mMessage = message;
    }

    public ResultInfo setBizCode (int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public int getBizCode() {
        return mBizCode;
    }

    public ResultInfo setMessage (String message) {
        mMessage = message;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "ResultInfo{" +
        "bizCode=" + mBizCode +  "," +
        "message=" + mMessage +  "," +
        "}";
    }

}
