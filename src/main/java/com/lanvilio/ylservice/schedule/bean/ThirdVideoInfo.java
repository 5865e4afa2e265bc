/*
 * Bundles a third-party video meeting's platform type, conference number, password and join URL.
 * Every field starts at 0 or an empty string rather than null. The four-argument constructor
 * overwrites all of them, so passing null there leaves null fields.
 */
package com.lanvilio.ylservice.schedule.bean;

public class ThirdVideoInfo {
    private int platformType = 0;
    private String conferenceNo = "";
    private String conferencePwd = "";
    private String joinUrl = "";

    /**
     * Keeps the field defaults: platform type 0 and empty strings.
     */
    public ThirdVideoInfo() {
    }

    public ThirdVideoInfo(int platformType, String conferenceNo, String conferencePwd, String joinUrl) {
        this.platformType = platformType;
        this.conferenceNo = conferenceNo;
        this.conferencePwd = conferencePwd;
        this.joinUrl = joinUrl;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getConferenceNo() {
        return conferenceNo;
    }

    public void setConferenceNo(String conferenceNo) {
        this.conferenceNo = conferenceNo;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public String getConferencePwd() {
        return conferencePwd;
    }

    public void setConferencePwd(String conferencePwd) {
        this.conferencePwd = conferencePwd;
    }

    @Override
    public String toString() {
        // Quotes the three string fields, including the password, and leaves the platform type
        // unquoted.
        return "ThirdVideoInfo{" +
                "platformType=" + platformType +
                ", conferenceNo='" + conferenceNo + '\'' +
                ", conferencePwd='" + conferencePwd + '\'' +
                ", joinUrl='" + joinUrl + '\'' +
                '}';
    }
}
