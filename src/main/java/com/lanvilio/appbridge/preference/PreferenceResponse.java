/*
 * Reply payload for preference requests: data plus a bizcode and message that the client checks
 * before it uses data.
 */
package com.lanvilio.appbridge.preference;

public class PreferenceResponse<T> {

    /**
     * Stays null when the key was absent or the read threw.
     */
    private T data;

    /**
     * Starts at 900200, the code the client requests treat as success, so a receiver signals
     * failure only by overwriting it.
     */
    private int bizcode = 900200;

    private String message;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getBizcode() {
        return bizcode;
    }

    public void setBizcode(int bizcode) {
        this.bizcode = bizcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PreferenceResponse{" +
                "data=" + data +
                ", bizcode=" + bizcode +
                ", message='" + message + '\'' +
                '}';
    }
}
