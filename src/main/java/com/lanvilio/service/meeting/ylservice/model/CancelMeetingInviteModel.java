package com.lanvilio.service.meeting.ylservice.model;

/**
 * An invitation to a meeting that the inviter cancelled.
 */
public class CancelMeetingInviteModel {
    private String title;
    private String inviteName;
    private String inviteTransId;
    private String meetingNumber;
    private int bizCode;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public String getInviteTransId() {
        return inviteTransId;
    }

    public void setInviteTransId(String inviteTransId) {
        this.inviteTransId = inviteTransId;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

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
        return "CancelMeetingInviteModel{" +
                "title=" + title +
                ", inviteName=" + inviteName +
                ", inviteTransId=" + inviteTransId +
                ", meetingNumber=" + meetingNumber +
                ", bizCode=" + bizCode +
                ", message=" + message +
                '}';
    }
}
