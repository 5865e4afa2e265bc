/*
 * Holds a boolean meetingAccelerate flag, an int bizCode and a message string, which default to
 * false, 0 and empty. Setters return this for chaining, and toString lists the three fields in
 * order.
 */
package com.lanvilio.aqua.meeting;

final public class MeetingAccelerateRes {
    public MeetingAccelerateRes() {
        mMeetingAccelerate = false;
        mBizCode = 0;
        mMessage = "";
    }
    /**
     * Stores the three arguments unchanged; a null message prints as null in toString.
     */
    public MeetingAccelerateRes(boolean meetingAccelerate, int bizCode, String message) {
        mMeetingAccelerate = meetingAccelerate;
        mBizCode = bizCode;
        mMessage = message;
    }

    public String toString() {
        return "MeetingAccelerateRes{"
            + "meetingAccelerate=" + mMeetingAccelerate
            + ",bizCode=" + mBizCode
            + ",message=" + mMessage
            + ",}";
    }

    public boolean getMeetingAccelerate() {
        return mMeetingAccelerate;
    }

    public MeetingAccelerateRes setMeetingAccelerate(boolean value) {
        mMeetingAccelerate = value;
        return this;
    }
    private boolean mMeetingAccelerate;
    public int getBizCode() {
        return mBizCode;
    }

    /**
     * No range is enforced on bizCode; any int, including a negative one, is stored as given.
     */
    public MeetingAccelerateRes setBizCode(int value) {
        mBizCode = value;
        return this;
    }
    private int mBizCode;
    public String getMessage() {
        return mMessage;
    }

    public MeetingAccelerateRes setMessage(String value) {
        mMessage = value;
        return this;
    }
    private String mMessage;
}
