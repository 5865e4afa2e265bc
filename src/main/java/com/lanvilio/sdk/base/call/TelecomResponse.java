package com.lanvilio.sdk.base.call;

/**
 * JSON answer of MeetingService.joinTelecomMeeting.
 */
public class TelecomResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
