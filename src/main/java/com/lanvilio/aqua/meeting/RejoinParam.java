/*
 * Holds the values for a rejoin: a meeting number string, a CredentialInfo and a region string.
 * Each setter returns this, so calls can be chained, for example new
 * RejoinParam().setMeetingNum("123").setRegion("eu").
 */
package com.lanvilio.aqua.meeting;

public final class RejoinParam {
    /**
     * Every field starts non-null: two empty strings and a fresh CredentialInfo. A getter returns
     * null only after a null has been passed in.
     */
    public RejoinParam() {
        meetingNum ="";
        credentialInfo = new CredentialInfo();
        region ="";
    }

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public RejoinParam(String meetingNum , CredentialInfo credentialInfo , String region ) {
        this.meetingNum = meetingNum;
        this.credentialInfo = credentialInfo;
        this.region = region;
    }
    
    @Override
    public String toString() {
        // With meetingNum "123" and region "eu" this yields
        // "RejoinParam{meetingNum=123,credentialInfo=<CredentialInfo text>,region=eu,}", including
        // the comma before the closing brace.
        return "RejoinParam{" +
               "meetingNum=" + meetingNum +
                "," + "credentialInfo=" + credentialInfo +
                "," + "region=" + region +
                "," +
                "}";
    }

    private String meetingNum;

    public String getMeetingNum() {
        return meetingNum;
    }
    public RejoinParam setMeetingNum(String meetingNum) {
        this.meetingNum = meetingNum;
        return this;
    }

    private CredentialInfo credentialInfo;

    public CredentialInfo getCredentialInfo() {
        return credentialInfo;
    }
    public RejoinParam setCredentialInfo(CredentialInfo credentialInfo) {
        this.credentialInfo = credentialInfo;
        return this;
    }

    private String region;

    public String getRegion() {
        return region;
    }
    public RejoinParam setRegion(String region) {
        this.region = region;
        return this;
    }

}
