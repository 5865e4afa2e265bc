/*
 * Gathers what an Apple ID sign-in hands back: a list of account records, the auth data, an
 * external account type number and the Apple user info, as a mutable holder with chained setters.
 * The default constructor fills every reference with an empty list or a newly built object and the
 * type with 0; the four-argument constructor stores what it is given, null included.
 */
package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

/**
 * AppleId登录回调信息
 */
public final class AppleIdAuthCallbackInfo
{
    // 账户信息数组
    private ArrayList<LoginUserInfo> mAccountInfos;
    // 认证信息
    private LoginAuthInfo mAuthInfo;
    // 外部账号类型
    private int mExternalAccountType;
    // 苹果用户信息
    private AppleIdUserInfo mAppleIdUserInfo;

    public AppleIdAuthCallbackInfo()
    {
        mAccountInfos = new ArrayList<>();
        mAuthInfo = new LoginAuthInfo();
        mExternalAccountType = 0;
        mAppleIdUserInfo = new AppleIdUserInfo();
    }

    public AppleIdAuthCallbackInfo(ArrayList<LoginUserInfo> accountInfos, LoginAuthInfo authInfo, int externalAccountType, AppleIdUserInfo appleIdUserInfo)
    {
        mAccountInfos = accountInfos;
        mAuthInfo = authInfo;
        mExternalAccountType = externalAccountType;
        mAppleIdUserInfo = appleIdUserInfo;
    }

    @Override
    public String toString() {
        return "AppleIdAuthCallbackInfo{" +
                "accountInfos=" + mAccountInfos + "," +
                "authInfo=" + mAuthInfo + "," +
                "externalAccountType=" + mExternalAccountType + "," +
                "appleIdUserInfo=" + mAppleIdUserInfo + "," +
                "}";
    }


    /**
     * Returns the stored list itself, so callers that add or remove account records change this
     * object.
     */
    public ArrayList<LoginUserInfo> getAccountInfos() {
        return mAccountInfos;
    }

    public AppleIdAuthCallbackInfo setAccountInfos (ArrayList<LoginUserInfo> accountInfos) {
        mAccountInfos = accountInfos;
        return this;
    }
    public LoginAuthInfo getAuthInfo() {
        return mAuthInfo;
    }

    public AppleIdAuthCallbackInfo setAuthInfo (LoginAuthInfo authInfo) {
        mAuthInfo = authInfo;
        return this;
    }
    /**
     * Kept as a plain int; nothing here checks it or ties it to the Apple user info.
     */
    public int getExternalAccountType() {
        return mExternalAccountType;
    }

    public AppleIdAuthCallbackInfo setExternalAccountType (int externalAccountType) {
        mExternalAccountType = externalAccountType;
        return this;
    }
    public AppleIdUserInfo getAppleIdUserInfo() {
        return mAppleIdUserInfo;
    }

    public AppleIdAuthCallbackInfo setAppleIdUserInfo (AppleIdUserInfo appleIdUserInfo) {
        mAppleIdUserInfo = appleIdUserInfo;
        return this;
    }

}
