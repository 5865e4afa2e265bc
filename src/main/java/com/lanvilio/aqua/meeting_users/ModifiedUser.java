/*
 * Holds two MeetingUserInfo references for one updated user: the state before the change and the
 * state after it. It is the element type of the update lists that the observer passes on.
 */
package com.lanvilio.aqua.meeting_users;

public final class ModifiedUser
{
    private MeetingUserInfo mOld;
    private MeetingUserInfo mData;

    /**
     * Both fields start as new empty MeetingUserInfo objects, so neither getter returns null
     * unless a setter was given null.
     */
    public ModifiedUser()
    {
        mOld = new MeetingUserInfo();
        mData = new MeetingUserInfo();
    }

    /**
     * Keeps the two references it is given as they are, without copying them.
     */
    public ModifiedUser(MeetingUserInfo old, MeetingUserInfo data)
    {
        mOld = old;
        mData = data;
    }

    public String toString()
    {
        return "ModifiedUser{old=" + mOld + ",data=" + mData + ",}";
    }

    public MeetingUserInfo getOld()
    {
        return mOld;
    }

    public ModifiedUser setOld(MeetingUserInfo value)
    {
        mOld = value;
        return this;
    }

    public MeetingUserInfo getData()
    {
        return mData;
    }

    public ModifiedUser setData(MeetingUserInfo value)
    {
        mData = value;
        return this;
    }
}
