/*
 * Holds a speaker's id and name, with chained setters.
 */
package com.lanvilio.aqua.meeting_users;

public final class SpeakerInfo
{
    private int mSpeakerId;
    private String mSpeakerName;

    /**
     * The defaults are id 0 and an empty name.
     */
    public SpeakerInfo()
    {
        mSpeakerId = 0;
        mSpeakerName = "";
    }

    /**
     * The name is stored as given, so null is kept as null.
     */
    public SpeakerInfo(int speakerId, String speakerName)
    {
        mSpeakerId = speakerId;
        mSpeakerName = speakerName;
    }

    public String toString()
    {
        return "SpeakerInfo{speakerId=" + mSpeakerId + ",speakerName=" + mSpeakerName + ",}";
    }

    public int getSpeakerId()
    {
        return mSpeakerId;
    }

    public SpeakerInfo setSpeakerId(int value)
    {
        mSpeakerId = value;
        return this;
    }

    public String getSpeakerName()
    {
        return mSpeakerName;
    }

    public SpeakerInfo setSpeakerName(String value)
    {
        mSpeakerName = value;
        return this;
    }
}
