package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * A meeting state change of a call, with the business code and message that came with it.
 */
public class MeetingStateEntity {
    private int cid;
    private int meetingState;
    private int bizCode;
    private String msg;

    public MeetingStateEntity() {
    }

    public MeetingStateEntity(int cid, int meetingState, int bizCode, String msg) {
        this.cid = cid;
        this.meetingState = meetingState;
        this.bizCode = bizCode;
        this.msg = msg;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getMeetingState() {
        return meetingState;
    }

    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "MeetingStateEntity{" +
                "cid=" + cid +
                ", meetingState=" + meetingState +
                ", bizCode=" + bizCode +
                ", msg=" + msg +
                '}';
    }
}
