package com.lanvilio.ylservice.model;

/**
 * 发起/加入呼叫的结果：成功与否、通话 id，失败时的业务码与信息。
 */
public class CallResult implements IModel {
    private boolean success;
    private int bizCode;
    private int callId;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CallResult{success=" + success + ", bizCode=" + bizCode + ", callId=" + callId + ", msg='" + msg + "'}";
    }
}
