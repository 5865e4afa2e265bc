/*
 * Carries the outcome of one command run: a numeric business code, a message, the invocation id it
 * answers and a result string. Fields are mutable, setters return this for chaining, and toString
 * lists all four.
 */
package com.lanvilio.aqua.cli_server;

public final class CommandExecuteResponse {

    /**
     * Defaults give empty strings and zero codes, so no getter returns null unless a null is
     * passed in.
     */
    public CommandExecuteResponse() {
        mBizCode = 0;
        mMessage = "";
        mInvokeId = 0;
        mResult = "";
    }

    public CommandExecuteResponse(int bizCode, String message, int invokeId, String result) {
        mBizCode = bizCode;
        mMessage = message;
        mInvokeId = invokeId;
        mResult = result;
    }

    @Override
    public String toString() {
        return "CommandExecuteResponse{bizCode=" + mBizCode +
                ",message=" + mMessage +
                ",invokeId=" + mInvokeId +
                ",result=" + mResult +
                ",}";
    }
    public int getBizCode() {
        return mBizCode;
    }

    public CommandExecuteResponse setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public CommandExecuteResponse setMessage(String message) {
        mMessage = message;
        return this;
    }

    public int getInvokeId() {
        return mInvokeId;
    }

    /**
     * Stored unchecked; a response built with the no-argument constructor keeps invoke id 0 until
     * this is called.
     */
    public CommandExecuteResponse setInvokeId(int invokeId) {
        mInvokeId = invokeId;
        return this;
    }

    public String getResult() {
        return mResult;
    }

    public CommandExecuteResponse setResult(String result) {
        mResult = result;
        return this;
    }
    /**
     * @cond
    */

    private int mBizCode;
    private String mMessage;
    private int mInvokeId;
    private String mResult;

    /**
     * @endcond
    */    
}
