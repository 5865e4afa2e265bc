/*
 * Holds a translation language's name and int id.
 */
package com.lanvilio.aqua.meeting_users;

public final class TranslationLanguage
{
    private String mName;
    private int mId;

    /**
     * The defaults are an empty name and id 0.
     */
    public TranslationLanguage()
    {
        mName = "";
        mId = 0;
    }

    /**
     * The name comes first and the id second, the reverse of how the two are usually listed.
     */
    public TranslationLanguage(String name, int id)
    {
        mName = name;
        mId = id;
    }

    public String toString()
    {
        return "TranslationLanguage{name=" + mName + ",id=" + mId + ",}";
    }

    public String getName()
    {
        return mName;
    }

    public TranslationLanguage setName(String value)
    {
        mName = value;
        return this;
    }

    public int getId()
    {
        return mId;
    }

    public TranslationLanguage setId(int value)
    {
        mId = value;
        return this;
    }
}
