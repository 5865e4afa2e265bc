/*
 * Holds the outcome of removing one member from a meeting room: the member and room ids, a display
 * name, and the error message and business code returned for the removal. Fields start at 0, an
 * empty name and a null message until set.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingDeletedMember {

    /**
     * No Javadoc like the other fields; it defaults to 0 until setUserId is called.
     */
    private int mUserId;

    /**
     * 删除成员所在会议室id
     */
    private int mParentUserId;

    /**
     * 删除成员时所在会议室名字
     */
    private String mDisplayName = "";

    /**
     * 删除成员时的错误信息
     */
    private String mMessage;

    /**
     * 删除成员时的错误码
     */
    private int mBizCode;


    public int getUserId() {
        return mUserId;
    }

    /**
     * Returns this so calls can be chained, as in new
     * MeetingDeletedMember().setUserId(5).setBizCode(0); setParentUserId and setDisplayName return
     * void and cannot sit in such a chain.
     */
    public MeetingDeletedMember setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public int getParentUserId() {
        return mParentUserId;
    }

    public void setParentUserId(int parentUserId) {
        mParentUserId = parentUserId;
    }

    public String getMessage() {
        return mMessage;
    }

    public MeetingDeletedMember setMessage(String message) {
        mMessage = message;
        return this;
    }

    public int getBizCode() {
        return mBizCode;
    }

    public MeetingDeletedMember setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so an unset message prints as the text null; mParentUserId is
        // not included in the output.
        return "MeetingDeletedMember{" +
                "mUserId=" + mUserId +
                "mDisplayName='" + mDisplayName + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mBizCode=" + mBizCode +
                '}';
    }
}
