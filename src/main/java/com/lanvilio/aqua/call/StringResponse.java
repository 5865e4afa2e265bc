/*
 * Carries a result as a business code, a message and a string payload. The default has code 0 and
 * an empty message and payload. Setters return this for chaining.
 */
package com.lanvilio.aqua.call;

public final class StringResponse {
    private int mBizCode;
    private String mMessage;
    private String mData;

    public StringResponse() {
        mBizCode = 0;
        mMessage = "";
        mData = "";
    }


    /**
     * Keeps all three values as given. Null strings are not replaced, and they print as null in
     * toString.
     */
    public StringResponse(int bizCode, String message, String data) {
        mBizCode = bizCode;
        mMessage = message;
        mData = data;
    }

    @Override
    public String toString() {
        // A default instance prints as StringResponse{bizCode=0,message=,data=,}.
        return "StringResponse{" +
                "bizCode=" + mBizCode + "," +
                "message=" + mMessage + "," +
                "data=" + mData + "," +
                "}";
    }


    public int getBizCode() {
        return mBizCode;
    }

    public StringResponse setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public StringResponse setMessage(String message) {
        mMessage = message;
        return this;
    }

    public String getData() {
        return mData;
    }

    public StringResponse setData(String data) {
        mData = data;
        return this;
    }

}
