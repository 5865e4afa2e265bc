/*
 * Holds one call result: the data, a business code and a message.
 */
package com.lanvilio.aqua;

public class Response<T> {

    T mData;

    int mBizCode;

    String mMessage;

    public Response(T data, int bizCode, String message) {
        this.mData = data;
        this.mBizCode = bizCode;
        this.mMessage = message;
    }

    /**
     * Only bizCode 900200 counts as success; the data is not checked.
     */
    public boolean isSuccess() {
        return (mBizCode == 900200);
    }

    public T getData() {
        return mData;
    }

    public int getBizCode() {
        return mBizCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
