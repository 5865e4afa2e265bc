/*
 * Mutable description of one meeting participant as three ints: user id, role and endpoint type.
 * LocalMeeting returns it for the current user, for a single user by id, or as a list of all
 * users. Setters return this for chaining.
 */
package com.lanvilio.aqua.local_meeting;

/**
 * 用户信息
 */
public final class LocalMeetingUserInfo {

    private int mUserId;

    private int mRole;

    private int mEndpointType;

    /**
     * All three values default to 0; the class does not check which role or endpoint values are
     * valid.
     */
    public LocalMeetingUserInfo() {
        mUserId = 0;
        mRole = 0;
        mEndpointType = 0;
    }

    public LocalMeetingUserInfo(int userId, int role, int endpointType) {
        mUserId = userId;
        mRole = role;
        mEndpointType = endpointType;
    }

    /**
     * For user 3, role 1 and endpoint 2 the text is
     * LocalMeetingUserInfo{userId=3,role=1,endpointType=2,}.
     */
    @Override
    public String toString() {
        return "LocalMeetingUserInfo{" +
                "userId=" +
                mUserId +
                "," +
                "role=" +
                mRole +
                "," +
                "endpointType=" +
                mEndpointType +
                "," +
                "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public LocalMeetingUserInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public int getRole() {
        return mRole;
    }

    public LocalMeetingUserInfo setRole(int role) {
        mRole = role;
        return this;
    }

    public int getEndpointType() {
        return mEndpointType;
    }

    public LocalMeetingUserInfo setEndpointType(int endpointType) {
        mEndpointType = endpointType;
        return this;
    }


}
