/*
 * Bundles the identity, contact and grouping values for an app-id login into a mutable holder with
 * chained setters and a descriptive toString. The default constructor leaves every string empty,
 * the identity type 0 and a fresh VisiblePermission, while the full constructor takes all nine
 * values in declaration order and stores them unchanged.
 */
package com.lanvilio.aqua.grand_account;

/**
 * app id登录参数。
 */
public final class AppIdLoginParams
{
    // 第三方账号，由开放平台分配的账号来标识唯一用户身份
    private String mIdentity;
    // 接入方账号类型。
    private int mIdentityType;
    // 第三方租户id
    private String mPartyId;
    // 邮箱
    private String mEmail;
    // 手机号
    private String mMobile;
    // 手机区号
    private String mMobileCode;
    // 用户名
    private String mName;
    // 用户组
    private String mGroupName;
    // 是否允许被搜索
    private VisiblePermission mVisiblePermission;

    /**
     * These defaults mean no getter returns null right after construction; identity type 0 is only
     * the starting number, and nothing here checks its range.
     */
    public AppIdLoginParams()
    {
        mIdentity = "";
        mIdentityType = 0;
        mPartyId = "";
        mEmail = "";
        mMobile = "";
        mMobileCode = "";
        mName = "";
        mGroupName = "";
        mVisiblePermission = new VisiblePermission();
    }

    /**
     * Stores each argument as given, null included, and keeps the VisiblePermission reference
     * shared with the caller rather than building a new one.
     */
    public AppIdLoginParams(String identity, int identityType, String partyId, String email, String mobile, String mobileCode, String name, String groupName, VisiblePermission visiblePermission)
    {
        mIdentity = identity;
        mIdentityType = identityType;
        mPartyId = partyId;
        mEmail = email;
        mMobile = mobile;
        mMobileCode = mobileCode;
        mName = name;
        mGroupName = groupName;
        mVisiblePermission = visiblePermission;
    }

    /**
     * Unlike the secret in AppAuthParams, every value here, email and mobile included, is printed
     * in full, so this string carries contact data wherever it is written.
     */
    @Override
    public String toString() {
        return "AppIdLoginParams{" +
                "identity=" + mIdentity + "," +
                "identityType=" + mIdentityType + "," +
                "partyId=" + mPartyId + "," +
                "email=" + mEmail + "," +
                "mobile=" + mMobile + "," +
                "mobileCode=" + mMobileCode + "," +
                "name=" + mName + "," +
                "groupName=" + mGroupName + "," +
                "visiblePermission=" + mVisiblePermission + "," +
                "}";
    }


    public String getIdentity() {
        return mIdentity;
    }

    public AppIdLoginParams setIdentity (String identity) {
        mIdentity = identity;
        return this;
    }
    public int getIdentityType() {
        return mIdentityType;
    }

    public AppIdLoginParams setIdentityType (int identityType) {
        mIdentityType = identityType;
        return this;
    }
    public String getPartyId() {
        return mPartyId;
    }

    public AppIdLoginParams setPartyId (String partyId) {
        mPartyId = partyId;
        return this;
    }
    public String getEmail() {
        return mEmail;
    }

    public AppIdLoginParams setEmail (String email) {
        mEmail = email;
        return this;
    }
    public String getMobile() {
        return mMobile;
    }

    public AppIdLoginParams setMobile (String mobile) {
        mMobile = mobile;
        return this;
    }
    public String getMobileCode() {
        return mMobileCode;
    }

    public AppIdLoginParams setMobileCode (String mobileCode) {
        mMobileCode = mobileCode;
        return this;
    }
    public String getName() {
        return mName;
    }

    public AppIdLoginParams setName (String name) {
        mName = name;
        return this;
    }
    public String getGroupName() {
        return mGroupName;
    }

    public AppIdLoginParams setGroupName (String groupName) {
        mGroupName = groupName;
        return this;
    }
    /**
     * Returns the held permission object itself, not a copy.
     */
    public VisiblePermission getVisiblePermission() {
        return mVisiblePermission;
    }

    /**
     * Replaces the reference; passing null makes the getter return null and toString print
     * visiblePermission=null.
     */
    public AppIdLoginParams setVisiblePermission (VisiblePermission visiblePermission) {
        mVisiblePermission = visiblePermission;
        return this;
    }

}
