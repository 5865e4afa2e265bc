/*
 * Carries the details of a cancelled invitation: meeting number, invite transaction id, title,
 * inviter name, an int business code and a message. Every field has a getter and a setter that
 * returns this, so a message can be built by chaining calls on a default instance. toString lists
 * all six fields in declaration order, each followed by a comma.
 */
package com.lanvilio.aqua.meeting;

public final class CancelInviteMessage {
    private String mMeetingNumber;
    private String mInviteTransId;
    private String mTitle;
    private String mInviterName;
    private int mBizCode;
    private String mMessage;

    public CancelInviteMessage() {
        mMeetingNumber = "";
        mInviteTransId = "";
        mTitle = "";
        mInviterName = "";
        // The business code starts at zero and every string starts empty, so a default instance's
        // getters return no nulls until a setter or the full constructor stores one.
        mBizCode = 0;
        mMessage = "";
    }

    /**
     * Arguments are stored as given, in field order; a null string is kept as is, and toString
     * later prints it as "null".
     */
    public CancelInviteMessage(String meetingNumber, String inviteTransId, String title, String inviterName, int bizCode, String message) {
        mMeetingNumber = meetingNumber;
        mInviteTransId = inviteTransId;
        mTitle = title;
        mInviterName = inviterName;
        mBizCode = bizCode;
        mMessage = message;
    }



    public String toString() {
        StringBuilder str = new StringBuilder("CancelInviteMessage{");
        str.append("meetingNumber=").append(mMeetingNumber).append(",");
        str.append("inviteTransId=").append(mInviteTransId).append(",");
        str.append("title=").append(mTitle).append(",");
        str.append("inviterName=").append(mInviterName).append(",");
        str.append("bizCode=").append(mBizCode).append(",");
        str.append("message=").append(mMessage).append(",");
        str.append("}");
        return str.toString();
    }

    public String getMeetingNumber() { return mMeetingNumber; }

    public CancelInviteMessage setMeetingNumber(String meetingNumber) {
    this.mMeetingNumber = meetingNumber;
        return this;
    }
    public String getInviteTransId() { return mInviteTransId; }

    public CancelInviteMessage setInviteTransId(String inviteTransId) {
    this.mInviteTransId = inviteTransId;
        return this;
    }
    public String getTitle() { return mTitle; }

    public CancelInviteMessage setTitle(String title) {
    this.mTitle = title;
        return this;
    }
    public String getInviterName() { return mInviterName; }

    public CancelInviteMessage setInviterName(String inviterName) {
    this.mInviterName = inviterName;
        return this;
    }
    public int getBizCode() { return mBizCode; }

    public CancelInviteMessage setBizCode(int bizCode) {
    this.mBizCode = bizCode;
        return this;
    }
    public String getMessage() { return mMessage; }

    public CancelInviteMessage setMessage(String message) {
    this.mMessage = message;
        return this;
    }
}
