/*
 * Mutable record of a remembered login: dispatcher and proxy endpoints, user name, password in
 * original and encrypted form, account and password types, a remember flag and a timestamp.
 * Through IAccountHistoryRecord it exposes only the name, encrypted password, timestamp and a
 * parameter object built from user name and dispatcher host. revertAccountType and
 * revertPasswordType turn the two enums into integer codes. toString leaves out both password
 * fields.
 */
package com.lanvilio.service.entranceservice.loginService.bean;

import com.lanvilio.aqua.grand_account.AccountHistoryParam;
import com.lanvilio.ylservice.account.bean.LoginType;

import java.util.ArrayList;

public class AccountHistoryRecord implements IAccountHistoryRecord {
    private String dispatcherHost = "";
    /**
     * The setter copies into this list instead of keeping the caller's list; the getter hands out
     * this list itself, so changes through it alter the record.
     */
    private ArrayList<String> dispatcherHosts = new ArrayList<>();
    private String proxyHost = "";
    private int proxyPort;
    private String username = "";
    private String principle = "";
    //存放解密后的原始密码值
    private String oriPassword = "";
    //存放被加密后的password
    private String encPassword = "";
    private String algorithm= "";
    private String accountId = "";
    private String userPath = "";
    private String userInfo = "";
    private String thirdPartyDomain = "";
    /**
     * Both types start null and must be set before calling the matching revert method, since a
     * switch on a null enum throws NullPointerException.
     */
    private LoginType accountType;
    private PasswordType passwordType;
    private boolean remember;
    private long timeStamp;

    @Override
    public AccountHistoryParam getAccountHistoryParam() {
        // Builds a new parameter object on each call, copying only the user name and dispatcher
        // host.
        AccountHistoryParam param = new AccountHistoryParam();
        param.setUsername(username);
        param.setDispatcherHost(dispatcherHost);
        return param;
    }

    @Override
    public String getAccountName() {
        return username;
    }

    @Override
    public String getEncPassword() {
        return encPassword;
    }
    /**
     * Selects which password form was entered; NONE has no stored meaning here and maps to the
     * same code as Enc.
     */
    public enum PasswordType {
        /**
         * 原始密码输入，密码为解密后的原始密码
         */
        Ori,
        /**
         * 原始密码加密后输入
         */
        Enc,

        NONE
    }
    /**
     * Codes: PhoneNumber and any unlisted type give 0, Email 1, Sms 2, WeChat 3, AppleId 4, SSO 6;
     * for example Sms returns 2, and 5 is never produced.
     */
    public int revertAccountType(){
        int value = 0;
        switch (accountType){
            case AppleId:
                value =  4;
                break;
            case Email:
                value =  1;
                break;
            case Sms:
                value =  2;
                break;
            case WeChat:
                value =  3;
                break;
            case SSO:
                value =  6;
                break;
            case PhoneNumber:
                value =  0;
                break;
            default:
                value = 0;
        }

        return value;
    }
    /**
     * Ori gives 0; Enc, NONE and any other value give 1.
     */
    public int revertPasswordType(){
        int value = 0;
        switch (passwordType){
            case Ori:
                value = 0;
                break;
            default:
                value = 1;
                break;
        }
        return value;
    }

    public String getDispatcherHost() {
        return dispatcherHost;
    }

    public void setDispatcherHost(String dispatcherHost) {
        this.dispatcherHost = dispatcherHost;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPrinciple() {
        return principle;
    }

    public void setPrinciple(String principle) {
        this.principle = principle;
    }

    public String getOriPassword() {
        return oriPassword;
    }

    public void setOriPassword(String oriPassword) {
        this.oriPassword = oriPassword;
    }

    public void setEncPassword(String password) {
        this.encPassword = password;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserPath() {
        return userPath;
    }

    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getThirdPartyDomain() {
        return thirdPartyDomain;
    }

    public void setThirdPartyDomain(String thirdPartyDomain) {
        this.thirdPartyDomain = thirdPartyDomain;
    }

    public LoginType getAccountType() {
        return accountType;
    }

    public void setAccountType(LoginType accountType) {
        this.accountType = accountType;
    }

    public PasswordType getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(PasswordType passwordType) {
        this.passwordType = passwordType;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public ArrayList<String> getDispatcherHosts() {
        return dispatcherHosts;
    }

    /**
     * Clears first, so a null or empty argument leaves an empty list, never null; passing [a, b]
     * replaces any earlier hosts with exactly a and b.
     */
    public void setDispatcherHosts(ArrayList<String> dispatcherHosts) {
        this.dispatcherHosts.clear();
        if (null != dispatcherHosts && dispatcherHosts.size() > 0) {
            this.dispatcherHosts.addAll(dispatcherHosts);
        }
    }

    @Override
    public String toString() {
        // Dispatcher hosts are shown only as a count, and neither password field is printed.
        return "AccountHistoryRecord{" +
                "dispatcherHost='" + dispatcherHost + '\''+
                "dispatcherHosts size='" + dispatcherHosts.size() + '\''+
                ", proxyHost='" + proxyHost + '\'' +
                ", proxyPort=" + proxyPort +
                ", username='" + username + '\'' +
                ", principle='" + principle + '\'' +
                ", algorithm='" + algorithm + '\'' +

                ", accountId='" + accountId + '\'' +
                ", userPath='" + userPath + '\'' +
                ", userInfo='" + userInfo + '\'' +
                ", thirdPartyDomain='" + thirdPartyDomain + '\'' +
                ", accountType=" + accountType +
                ", passwordType=" + passwordType +
                ", remember=" + remember +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
