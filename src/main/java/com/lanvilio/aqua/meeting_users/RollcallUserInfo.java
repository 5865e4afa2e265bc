/*
 * Holds rollcall details: a user id, the id of the next user and a rollcall type stored as a plain
 * int. Setters return this so calls can chain.
 */
package com.lanvilio.aqua.meeting_users;

public final class RollcallUserInfo
{
    private int mUserId;
    private int mNextUserId;
    /**
     * Stored as a plain int. Its default of 0 equals RollcallType.Invalid, but nothing limits it
     * to the RollcallType constants.
     */
    private int mRollcallType;

    public RollcallUserInfo()
    {
        mUserId = 0;
        mNextUserId = 0;
        // The cast to int has no effect on the literal 0.
        mRollcallType = (int) 0;
    }

    public RollcallUserInfo(int userId, int nextUserId, int rollcallType)
    {
        mUserId = userId;
        mNextUserId = nextUserId;
        mRollcallType = rollcallType;
    }

    public String toString()
    {
        // All three fields print in declaration order, with a trailing comma before the closing
        // brace.
        return "RollcallUserInfo{" + "userId=" + mUserId + ",nextUserId=" + mNextUserId + ",rollcallType=" + mRollcallType + ",}";
    }

    public int getUserId()
    {
        return mUserId;
    }

    public RollcallUserInfo setUserId(int value)
    {
        mUserId = value;
        return this;
    }

    public int getNextUserId()
    {
        return mNextUserId;
    }

    public RollcallUserInfo setNextUserId(int value)
    {
        mNextUserId = value;
        return this;
    }

    public int getRollcallType()
    {
        return mRollcallType;
    }

    public RollcallUserInfo setRollcallType(int value)
    {
        mRollcallType = value;
        return this;
    }

}
