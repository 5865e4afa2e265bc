/*
 * Holds the second form of app-id login values: an identity and its type, a party number in place
 * of a party id, contact fields, three separate name-like strings and a gender code. It has the
 * same shape as AppIdLoginParams, with mutable fields, a no-argument and an all-argument
 * constructor, setters that return this for chaining and a toString listing all ten values, but
 * the two classes share no code.
 */
package com.lanvilio.aqua.grand_account;

/**
 * app id登录参数 V2版本。
 */
public final class AppIdLoginParams2
{
    // 第三方账号，由开放平台分配的账号来标识唯一用户身份
    private String mIdentity;
    // 接入方账号类型
    private int mIdentityType;
    // 第三方租户编号
    private String mPartyNumber;
    // 邮箱
    private String mEmail;
    // 手机号
    private String mMobile;
    // 手机区号
    private String mMobileCode;
    // 姓名
    private String mName;
    // 用户名
    private String mUserName;
    // 账号
    private String mNumber;
    // 性别
    private int mGender;

    /**
     * Identity type starts at -1 here, not 0 as in AppIdLoginParams, so code handling both classes
     * must not assume the same default; gender starts at 0 and every string empty.
     */
    public AppIdLoginParams2()
    {
        mIdentity = "";
        mIdentityType = -1;
        mPartyNumber = "";
        mEmail = "";
        mMobile = "";
        mMobileCode = "";
        mName = "";
        mUserName = "";
        mNumber = "";
        mGender = 0;
    }

    /**
     * Takes all ten values positionally and stores them unchanged; name, userName and number are
     * three adjacent strings, so argument order matters and nothing checks it.
     */
    public AppIdLoginParams2(String identity, int identityType, String partyNumber, String email, String mobile, String mobileCode, String name, String userName, String number, int gender)
    {
        mIdentity = identity;
        mIdentityType = identityType;
        mPartyNumber = partyNumber;
        mEmail = email;
        mMobile = mobile;
        mMobileCode = mobileCode;
        mName = name;
        mUserName = userName;
        mNumber = number;
        mGender = gender;
    }

    /**
     * Prints identity and contact fields in full, with null values shown as the word null.
     */
    @Override
    public String toString() {
        return "AppIdLoginParams2{" +
                "identity=" + mIdentity + "," +
                "identityType=" + mIdentityType + "," +
                "partyNumber=" + mPartyNumber + "," +
                "email=" + mEmail + "," +
                "mobile=" + mMobile + "," +
                "mobileCode=" + mMobileCode + "," +
                "name=" + mName + "," +
                "userName=" + mUserName + "," +
                "number=" + mNumber + "," +
                "gender=" + mGender + "," +
                "}";
    }


    public String getIdentity() {
        return mIdentity;
    }

    public AppIdLoginParams2 setIdentity (String identity) {
        mIdentity = identity;
        return this;
    }
    public int getIdentityType() {
        return mIdentityType;
    }

    public AppIdLoginParams2 setIdentityType (int identityType) {
        mIdentityType = identityType;
        return this;
    }
    public String getPartyNumber() {
        return mPartyNumber;
    }

    public AppIdLoginParams2 setPartyNumber (String partyNumber) {
        mPartyNumber = partyNumber;
        return this;
    }
    public String getEmail() {
        return mEmail;
    }

    public AppIdLoginParams2 setEmail (String email) {
        mEmail = email;
        return this;
    }
    public String getMobile() {
        return mMobile;
    }

    public AppIdLoginParams2 setMobile (String mobile) {
        mMobile = mobile;
        return this;
    }
    public String getMobileCode() {
        return mMobileCode;
    }

    public AppIdLoginParams2 setMobileCode (String mobileCode) {
        mMobileCode = mobileCode;
        return this;
    }
    public String getName() {
        return mName;
    }

    public AppIdLoginParams2 setName (String name) {
        mName = name;
        return this;
    }
    public String getUserName() {
        return mUserName;
    }

    public AppIdLoginParams2 setUserName (String userName) {
        mUserName = userName;
        return this;
    }
    public String getNumber() {
        return mNumber;
    }

    public AppIdLoginParams2 setNumber (String number) {
        mNumber = number;
        return this;
    }
    public int getGender() {
        return mGender;
    }

    /**
     * Any int is kept; nothing limits the gender code to a set of values.
     */
    public AppIdLoginParams2 setGender (int gender) {
        mGender = gender;
        return this;
    }

}
