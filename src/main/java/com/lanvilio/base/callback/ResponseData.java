package com.lanvilio.base.callback;

/**
 * A result with its code (900200 is success), message and data.
 */
public class ResponseData<T> {
    private int code;
    private String msg;
    private T data;

    public ResponseData() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 900200;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseData{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
