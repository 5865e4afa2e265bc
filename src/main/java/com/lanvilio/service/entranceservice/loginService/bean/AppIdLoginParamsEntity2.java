package com.lanvilio.service.entranceservice.loginService.bean;

/**
 * What the host app passes to log in by app id, second form; gender -1 means not set.
 */
public class AppIdLoginParamsEntity2 {
    private String identity;
    private int identityType;
    private String partyId;
    private String email;
    private String groupName;
    private String mobile;
    private String mobileCode;
    private String name;
    private String number;
    private int gender = -1;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "AppIdLoginParamsEntity2{" +
                "identity=" + identity +
                ", identityType=" + identityType +
                ", partyId=" + partyId +
                ", email=" + email +
                ", groupName=" + groupName +
                ", mobile=" + mobile +
                ", mobileCode=" + mobileCode +
                ", name=" + name +
                ", number=" + number +
                ", gender=" + gender +
                '}';
    }
}
