/*
 * Carries a result as a business code, a message and a boolean payload, laid out like
 * StringResponse but with a boolean payload. Defaults are code 0, an empty message and false.
 * Setters return this for chaining.
 */
package com.lanvilio.aqua.call;

public final class VideoCallEnableResponse {
    private int mBizCode;
    private String mMessage;
    private boolean mData;

    public VideoCallEnableResponse() {
        mBizCode = 0;
        mMessage = "";
        mData = false;
    }


    /**
     * Stores the values as given; a null message is kept.
     */
    public VideoCallEnableResponse(int bizCode, String message, boolean data) {
        mBizCode = bizCode;
        mMessage = message;
        mData = data;
    }

    @Override
    public String toString() {
        // A default instance prints as VideoCallEnableResponse{bizCode=0,message=,data=false,}.
        return "VideoCallEnableResponse{" +
                "bizCode=" + mBizCode + "," +
                "message=" + mMessage + "," +
                "data=" + mData + "," +
                "}";
    }


    public int getBizCode() {
        return mBizCode;
    }

    public VideoCallEnableResponse setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public VideoCallEnableResponse setMessage(String message) {
        mMessage = message;
        return this;
    }

    public boolean getData() {
        return mData;
    }

    public VideoCallEnableResponse setData(boolean data) {
        mData = data;
        return this;
    }

}
