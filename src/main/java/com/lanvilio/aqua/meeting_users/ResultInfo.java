/*
 * Pairs a business code with a message, with chained setters and a readable toString.
 */
package com.lanvilio.aqua.meeting_users;

public final class ResultInfo
{
    private int mBizCode;
    private String mMessage;

    /**
     * The default is bizCode -1 with an empty message.
     */
    public ResultInfo()
    {
        mBizCode = -1;
        mMessage = "";
    }

    /**
     * The message is stored as given, so a null passed here becomes null in the getter and prints
     * as null in toString.
     */
    public ResultInfo(int bizCode, String message)
    {
        mBizCode = bizCode;
        mMessage = message;
    }

    public String toString()
    {
        return "ResultInfo{bizCode=" + mBizCode + ",message=" + mMessage + ",}";
    }

    public int getBizCode()
    {
        return mBizCode;
    }

    public ResultInfo setBizCode(int value)
    {
        mBizCode = value;
        return this;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public ResultInfo setMessage(String value)
    {
        mMessage = value;
        return this;
    }
}
