package com.lanvilio.sdk.base.account;

/**
 * The logged-in account as AuthService.getAccountInfo hands it to the host app.
 */
public class AccountInfo {
    private String id;
    private String subjectId;
    private String emailAddress;
    private String fullNumber;
    private String name;
    private String number;
    private String phoneNumber;
    private UserGender userGender;
    private String partyDomain;
    private String partyName;
    private String partyNumber;
    private String partyZoneID;
    private boolean supportMeetingNow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getFullNumber() {
        return fullNumber;
    }

    public void setFullNumber(String fullNumber) {
        this.fullNumber = fullNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public UserGender getUserGender() {
        return userGender;
    }

    public void setUserGender(UserGender userGender) {
        this.userGender = userGender;
    }

    public String getPartyDomain() {
        return partyDomain;
    }

    public void setPartyDomain(String partyDomain) {
        this.partyDomain = partyDomain;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyNumber() {
        return partyNumber;
    }

    public void setPartyNumber(String partyNumber) {
        this.partyNumber = partyNumber;
    }

    public String getPartyZoneID() {
        return partyZoneID;
    }

    public void setPartyZoneID(String partyZoneID) {
        this.partyZoneID = partyZoneID;
    }

    public boolean isSupportMeetingNow() {
        return supportMeetingNow;
    }

    public void setSupportMeetingNow(boolean supportMeetingNow) {
        this.supportMeetingNow = supportMeetingNow;
    }
}
