/*
 * Stores one saved third-party account login as string and number fields and, as an
 * IAccountHistoryRecord, turns itself into an AccountHistoryParam. getAccountHistoryParam copies
 * username, dispatcherHost and userInfo into the param, then parses userInfo as JSON to find a
 * third-party domain. getAccountName and getTimeStamp give the interface the username and
 * timeStamp fields.
 */
package com.lanvilio.service.entranceservice.loginService.bean;

import com.lanvilio.aqua.grand_account.AccountHistoryParam;
import com.lanvilio.base.debug.YLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdAccountHistoryRecord implements IAccountHistoryRecord {
    /**
     * All String fields start as empty strings, so getters return "" rather than null until a
     * setter stores null; proxyPort and timeStamp start at 0.
     */
    private String dispatcherHost = "";

    private String proxyHost = "";
    private int proxyPort;
    private String domain = "";
    private String enterpriseNumber = "";
    private String username = "";
    private String principle = "";
    private String password = "";
    private String algorithm = "";
    private String encPassword = "";
    private String partyId = "";

    private String authUrl = "";
    private long timeStamp;
    /**
     * 路径
     */
    private String userPath = "";
    /**
     * 数据
     */
    private String userInfo = "";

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

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getEnterpriseNumber() {
        return enterpriseNumber;
    }

    public void setEnterpriseNumber(String enterpriseNumber) {
        this.enterpriseNumber = enterpriseNumber;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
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


    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // Prints every field except password and encPassword.
        return "AccountHistoryRecord{" +
                "dispatcherHost='" + dispatcherHost + '\'' +
                ", proxyHost='" + proxyHost + '\'' +
                ", proxyPort=" + proxyPort +
                ", domain='" + domain + '\'' +
                ", enterpriseNumber='" + enterpriseNumber + '\'' +
                ", username='" + username + '\'' +
                ", principle='" + principle + '\'' +
                ", algorithm='" + algorithm + '\'' +
                ", partyId='" + partyId + '\'' +
                ", authUrl='" + authUrl + '\'' +
                ", userPath='" + userPath + '\'' +
                ", userInfo='" + userInfo + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }

    @Override
    public AccountHistoryParam getAccountHistoryParam() {
        // The three plain fields are set before parsing, so they reach the caller even if the JSON
        // step fails.
        AccountHistoryParam param = new AccountHistoryParam();
        param.setUsername(username);
        param.setDispatcherHost(dispatcherHost);
        param.setUserInfo(userInfo);
        try {
            // If userInfo is not JSON object text, this throws JSONException and the catch below
            // leaves the domain unset.
            JSONObject result = new JSONObject(userInfo);
            JSONArray accountInfos = result.getJSONArray("accountInfos");
            String thirdPartyDomain = null;
            // Each pass overwrites thirdPartyDomain, so the last entry wins: for entries with
            // domains a then b, the param gets b. An empty array leaves it null, and that null is
            // set as is.
            for (int i = 0 ; i < accountInfos.length();i++){
                // A missing partyInfo object or domain string throws JSONException and ends the
                // loop, so no domain is set at all.
                JSONObject account = accountInfos.getJSONObject(i).getJSONObject("partyInfo");
                thirdPartyDomain = account.getString("domain");
            }
            param.setThirdPartyDomain(thirdPartyDomain);
        } catch (JSONException e) {
            // Only logs; the param is still returned with username, dispatcherHost and userInfo
            // filled and thirdPartyDomain unset.
            YLog.e("ThirdAccountHistoryRecord", "JSONException, RuntimeException: "+e);
        }

        return param;
    }

    @Override
    public String getAccountName() {
        return username;
    }
}
