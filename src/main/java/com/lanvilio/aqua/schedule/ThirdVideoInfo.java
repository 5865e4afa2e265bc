/*
 * Holds how to join a meeting on an external video platform: a platform code, conference number,
 * password and join URL. It is a mutable bean whose setters return this for chaining. The platform
 * code is a plain int with no @IntDef annotation, so lint does not restrict its value.
 */
package com.lanvilio.aqua.schedule;

public final class ThirdVideoInfo
{
    private int mPlatformType;

    private String mConferenceNo;

    private String mConferencePwd;

    private String mJoinUrl;

    /**
     * Defaults to platform code 0 and empty strings, so a fresh instance has no nulls.
     */
    public ThirdVideoInfo() {
        mPlatformType = 0;
        mConferenceNo = "";
        mConferencePwd = "";
        mJoinUrl = "";
    }


    /**
     * Stores arguments as given, null included.
     */
    public ThirdVideoInfo(
            int platformType,
            String conferenceNo,
            String conferencePwd,
            String joinUrl) {
        mPlatformType = platformType;
        mConferenceNo = conferenceNo;
        mConferencePwd = conferencePwd;
        mJoinUrl = joinUrl;
    }


    /**
     * Lists all four fields in order with a trailing comma, e.g.
     * ThirdVideoInfo{platformType=0,conferenceNo=,conferencePwd=,joinUrl=,}.
     */
    public String toString() {
        return "ThirdVideoInfo{platformType=" + mPlatformType + "," +
                "conferenceNo=" + mConferenceNo + "," +
                "conferencePwd=" + mConferencePwd + "," +
                "joinUrl=" + mJoinUrl + "," +
                "}";
    }


    public int getPlatformType() {
        return mPlatformType;
    }


    public ThirdVideoInfo setPlatformType(int platformType) {
        mPlatformType = platformType;
        return this;
    }


    public String getConferenceNo() {
        return mConferenceNo;
    }


    public ThirdVideoInfo setConferenceNo(String conferenceNo) {
        mConferenceNo = conferenceNo;
        return this;
    }


    public String getConferencePwd() {
        return mConferencePwd;
    }


    public ThirdVideoInfo setConferencePwd(String conferencePwd) {
        mConferencePwd = conferencePwd;
        return this;
    }


    public String getJoinUrl() {
        return mJoinUrl;
    }


    public ThirdVideoInfo setJoinUrl(String joinUrl) {
        mJoinUrl = joinUrl;
        return this;
    }

}
