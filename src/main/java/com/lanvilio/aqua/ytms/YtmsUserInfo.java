/*
 * Holds a user's account profile as ten strings: name, account, domain, mobile number, access
 * type, server address, outbound, email, alias and register status. It is built empty or from all
 * ten values in that order, then edited through setters that each return this, allowing chains
 * such as new YtmsUserInfo().setAccount(a).setDomain(d). No field is parsed or checked, and even
 * the register status is kept as text, unlike the int state passed to
 * YtmsObserver.onRegisterStateChanged.
 */
package com.lanvilio.aqua.ytms;

/**
 * @ingroup Ytms
 */
public final class YtmsUserInfo {
    /**姓名*/
    private String mName;

    /**账号*/
    private String mAccount;

    /**域名*/
    private String mDomain;

    /**手机号*/
    private String mMobile;

    /**接入方式*/
    private String mServerType;

    /**服务器地址*/
    private String mServerAddress;

    /**Outbound*/
    private String mOutbound;

    /**邮箱*/
    private String mEmail;

    /**别名*/
    private String mAlias;

    /**注册状态*/
    private String mRegisterStatus;


    /**
     * All ten fields start as empty strings, so the getters and toString never meet null on a
     * default object.
     */
    public YtmsUserInfo(){
        mName = "";
        mAccount = "";
        mDomain = "";
        mMobile = "";
        mServerType = "";
        mServerAddress = "";
        mOutbound = "";
        mEmail = "";
        mAlias = "";
        mRegisterStatus = "";
    }
    /**
     * The ten parameters follow the field order, with serverType before serverAddress and outbound
     * before email, so two adjacent strings swapped at a call site still compile but land in the
     * wrong fields.
     */
    public YtmsUserInfo(String name, String account, String domain, String mobile, String serverType, String serverAddress, String outbound, String email, String alias, String registerStatus){
        mName = name;
        mAccount = account;
        mDomain = domain;
        mMobile = mobile;
        mServerType = serverType;
        mServerAddress = serverAddress;
        mOutbound = outbound;
        mEmail = email;
        mAlias = alias;
        mRegisterStatus = registerStatus;
    }

    @Override
    public String toString(){
        // Prints every field in full, mobile number and email included, each followed by a comma;
        // a default object gives YtmsUserInfo{name=,account=,...,registerStatus=,}.
        return "YtmsUserInfo{" +
                "name=" + mName + "," +
                "account=" + mAccount + "," +
                "domain=" + mDomain + "," +
                "mobile=" + mMobile + "," +
                "serverType=" + mServerType + "," +
                "serverAddress=" + mServerAddress + "," +
                "outbound=" + mOutbound + "," +
                "email=" + mEmail + "," +
                "alias=" + mAlias + "," +
                "registerStatus=" + mRegisterStatus + "," +
                "}";
    }

    /**姓名*/
    public String getName(){
        return mName;
    }
    /**姓名*/
    public YtmsUserInfo setName(String name){
        mName = name;
        return this;
    }
    /**账号*/
    public String getAccount(){
        return mAccount;
    }
    /**账号*/
    public YtmsUserInfo setAccount(String account){
        mAccount = account;
        return this;
    }
    /**域名*/
    public String getDomain(){
        return mDomain;
    }
    /**域名*/
    public YtmsUserInfo setDomain(String domain){
        mDomain = domain;
        return this;
    }
    /**手机号*/
    public String getMobile(){
        return mMobile;
    }
    /**手机号*/
    public YtmsUserInfo setMobile(String mobile){
        mMobile = mobile;
        return this;
    }
    /**接入方式*/
    public String getServerType(){
        return mServerType;
    }
    /**接入方式*/
    public YtmsUserInfo setServerType(String serverType){
        // Free text; the class defines no set of allowed access types.
        mServerType = serverType;
        return this;
    }
    /**服务器地址*/
    public String getServerAddress(){
        return mServerAddress;
    }
    /**服务器地址*/
    public YtmsUserInfo setServerAddress(String serverAddress){
        mServerAddress = serverAddress;
        return this;
    }
    /**Outbound*/
    public String getOutbound(){
        return mOutbound;
    }
    /**Outbound*/
    public YtmsUserInfo setOutbound(String outbound){
        mOutbound = outbound;
        return this;
    }
    /**邮箱*/
    public String getEmail(){
        return mEmail;
    }
    /**邮箱*/
    public YtmsUserInfo setEmail(String email){
        mEmail = email;
        return this;
    }
    /**别名*/
    public String getAlias(){
        return mAlias;
    }
    /**别名*/
    public YtmsUserInfo setAlias(String alias){
        mAlias = alias;
        return this;
    }
    /**注册状态*/
    public String getRegisterStatus(){
        return mRegisterStatus;
    }
    /**注册状态*/
    public YtmsUserInfo setRegisterStatus(String registerStatus){
        // Accepts any string; this class does not check it against a set of states.
        mRegisterStatus = registerStatus;
        return this;
    }
}
