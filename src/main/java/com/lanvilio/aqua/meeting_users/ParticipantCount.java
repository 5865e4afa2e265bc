/*
 * Holds two counts, host plus attendee and audience, as the payload of onParticipantCountChanged.
 */
package com.lanvilio.aqua.meeting_users;

public final class ParticipantCount
{
    private int mHostAttendeeCount;
    private int mAudienceCount;

    /**
     * Both counts start at zero.
     */
    public ParticipantCount()
    {
        mHostAttendeeCount = 0;
        mAudienceCount = 0;
    }

    public ParticipantCount(int hostAttendeeCount, int audienceCount)
    {
        mHostAttendeeCount = hostAttendeeCount;
        mAudienceCount = audienceCount;
    }

    public String toString()
    {
        // The output ends with a trailing comma before the brace, for example
        // ParticipantCount{hostAttendeeCount=3,audienceCount=40,}.
        return "ParticipantCount{hostAttendeeCount=" + mHostAttendeeCount + ",audienceCount=" + mAudienceCount + ",}";
    }

    public int getHostAttendeeCount()
    {
        return mHostAttendeeCount;
    }

    /**
     * Setters return this so calls can chain, as in new
     * ParticipantCount().setHostAttendeeCount(3).setAudienceCount(40).
     */
    public ParticipantCount setHostAttendeeCount(int value)
    {
        mHostAttendeeCount = value;
        return this;
    }

    public int getAudienceCount()
    {
        return mAudienceCount;
    }

    public ParticipantCount setAudienceCount(int value)
    {
        mAudienceCount = value;
        return this;
    }
}
