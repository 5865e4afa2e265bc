/*
 * Holds who is sharing, as a user id and an int role, together with that user's MediaStream for
 * the share.
 */
package com.lanvilio.aqua.meeting_users;

public final class SharerInfo
{
    private int mUserId;
    /**
     * The role is a plain int that nothing checks.
     */
    private int mRole;
    private MediaStream mShare;

    /**
     * The default creates a new MediaStream, so getShare returns a non-null object unless setShare
     * is given null.
     */
    public SharerInfo()
    {
        mUserId = 0;
        mRole = 0;
        mShare = new MediaStream();
    }

    /**
     * Keeps the MediaStream reference it is given without copying it, so changes made through the
     * caller's reference show up here.
     */
    public SharerInfo(int userId, int role, MediaStream share)
    {
        mUserId = userId;
        mRole = role;
        mShare = share;
    }

    public String toString()
    {
        return "SharerInfo{userId=" + mUserId + ",role=" + mRole + ",share=" + mShare + ",}";
    }

    public int getUserId()
    {
        return mUserId;
    }

    public SharerInfo setUserId(int value)
    {
        mUserId = value;
        return this;
    }

    public int getRole()
    {
        return mRole;
    }

    public SharerInfo setRole(int value)
    {
        mRole = value;
        return this;
    }

    public MediaStream getShare()
    {
        return mShare;
    }

    public SharerInfo setShare(MediaStream value)
    {
        mShare = value;
        return this;
    }
}
