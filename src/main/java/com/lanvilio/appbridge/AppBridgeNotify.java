package com.lanvilio.appbridge;

/**
 * 相互app之间发送的通知：动作名与数据（发送时转为 json）。
 */
public class AppBridgeNotify<T> {
    private String action;
    private T data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AppBridgeNotify{action='" + action + "', data=" + data + '}';
    }
}
