/*
 * Holds four on/off flags for one roster entry: mute, video off, share off and local record off. A
 * caller builds it with the four-argument constructor or with the chained setters.
 */
package com.lanvilio.aqua.meeting_users;

public final class RosterStatus
{
    private boolean mIsMute;
    private boolean mIsVideoOff;
    private boolean mIsShareOff;
    private boolean mIsLocalRecordOff;

    /**
     * Every flag starts false.
     */
    public RosterStatus()
    {
        mIsMute = false;
        mIsVideoOff = false;
        mIsShareOff = false;
        mIsLocalRecordOff = false;
    }

    /**
     * The arguments go in the order mute, video off, share off, local record off. All four are
     * boolean, so swapped arguments still compile and set the wrong flags.
     */
    public RosterStatus(boolean isMute, boolean isVideoOff, boolean isShareOff, boolean isLocalRecordOff)
    {
        mIsMute = isMute;
        mIsVideoOff = isVideoOff;
        mIsShareOff = isShareOff;
        mIsLocalRecordOff = isLocalRecordOff;
    }

    public String toString()
    {
        // Prints the four flags in constructor order, for example
        // RosterStatus{isMute=true,isVideoOff=false,isShareOff=false,isLocalRecordOff=false,}.
        return "RosterStatus{isMute=" + mIsMute + ",isVideoOff=" + mIsVideoOff + ",isShareOff=" + mIsShareOff + ",isLocalRecordOff=" + mIsLocalRecordOff + ",}";
    }

    /**
     * The getters keep the Is in their names, as in getIsMute, rather than following the isX
     * convention for booleans.
     */
    public boolean getIsMute()
    {
        return mIsMute;
    }

    /**
     * Each setter returns this, so new RosterStatus().setIsMute(true).setIsVideoOff(true) builds a
     * status in a single expression.
     */
    public RosterStatus setIsMute(boolean value)
    {
        mIsMute = value;
        return this;
    }

    public boolean getIsVideoOff()
    {
        return mIsVideoOff;
    }

    public RosterStatus setIsVideoOff(boolean value)
    {
        mIsVideoOff = value;
        return this;
    }

    public boolean getIsShareOff()
    {
        return mIsShareOff;
    }

    public RosterStatus setIsShareOff(boolean value)
    {
        mIsShareOff = value;
        return this;
    }

    public boolean getIsLocalRecordOff()
    {
        return mIsLocalRecordOff;
    }

    public RosterStatus setIsLocalRecordOff(boolean value)
    {
        mIsLocalRecordOff = value;
        return this;
    }

}
