package com.lanvilio.ytms.data;

/**
 * The logged-in account as YtmsManager reports it to the device-management server.
 */
public class YtmsAccountInfo {
    private String dispatchHost;
    private String userOutbound;
    private String userName;
    private String mobile;
    private String email;
    private String accountPrinciple;
    private String partyDomain;
    private String partyId;
    private String partyName;

    public String getDispatchHost() {
        return dispatchHost;
    }

    public void setDispatchHost(String dispatchHost) {
        this.dispatchHost = dispatchHost;
    }

    public String getUserOutbound() {
        return userOutbound;
    }

    public void setUserOutbound(String userOutbound) {
        this.userOutbound = userOutbound;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccountPrinciple() {
        return accountPrinciple;
    }

    public void setAccountPrinciple(String accountPrinciple) {
        this.accountPrinciple = accountPrinciple;
    }

    public String getPartyDomain() {
        return partyDomain;
    }

    public void setPartyDomain(String partyDomain) {
        this.partyDomain = partyDomain;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    @Override
    public String toString() {
        return "YtmsAccountInfo{" +
                "dispatchHost='" + dispatchHost + '\'' +
                ", userOutbound='" + userOutbound + '\'' +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", accountPrinciple='" + accountPrinciple + '\'' +
                ", partyDomain='" + partyDomain + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                '}';
    }
}
