package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * The result of a check-in: business code and message.
 */
public class MeetingCheckInResultInfo {
    private int bizCode;
    private String message;

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MeetingCheckInResultInfo{" +
                "bizCode=" + bizCode +
                ", message=" + message +
                '}';
    }
}
