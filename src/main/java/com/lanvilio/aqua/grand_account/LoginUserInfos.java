/*
 * Groups the results of one login: a list of LoginUserInfo entries, the authentication info, two
 * status flags and a WeChatUserInfo object. It is a mutable holder whose setters return this for
 * chaining.
 */
package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

/**
 * 账号信息
 */
public final class LoginUserInfos {
    /**
     * Holds one LoginUserInfo per returned account. The list is held by reference, not copied.
     */
    private ArrayList<LoginUserInfo> mAccountInfos;
    /**
     * 认证信息
     */
    private LoginAuthInfo mAuthInfo;
    private boolean mHasRegister;
    private boolean mUpgraded;
    private WeChatUserInfo mWechatUserInfo;

    /**
     * Defaults give an empty list, a LoginAuthInfo of empty strings, both flags false and a new
     * WeChatUserInfo, so no getter returns null on a fresh object.
     */
    public LoginUserInfos() {
        mAccountInfos = new ArrayList<>();
        mAuthInfo = new LoginAuthInfo();
        mHasRegister = false;
        mUpgraded = false;
        mWechatUserInfo = new WeChatUserInfo();
    }

    /**
     * Stores the five arguments as given, sharing the list and nested objects with the caller.
     */
    public LoginUserInfos(ArrayList<LoginUserInfo> accountInfos, LoginAuthInfo authInfo, boolean hasRegister, boolean upgraded, WeChatUserInfo wechatUserInfo) {
        mAccountInfos = accountInfos;
        mAuthInfo = authInfo;
        mHasRegister = hasRegister;
        mUpgraded = upgraded;
        mWechatUserInfo = wechatUserInfo;
    }

    @Override
    public String toString() {
        // Prints the list and nested objects through their own toString. An empty default gives
        // accountInfos=[], and each LoginUserInfo entry masks its own tokens.
        return "LoginUserInfos{" +
                "accountInfos=" + mAccountInfos +
                ",authInfo=" + mAuthInfo +
                ",hasRegister=" + mHasRegister +
                ",upgraded=" + mUpgraded +
                ",wechatUserInfo=" + mWechatUserInfo +
                ",}";
    }

    public ArrayList<LoginUserInfo> getAccountInfos() {
        return mAccountInfos;
    }

    public LoginUserInfos setAccountInfos(ArrayList<LoginUserInfo> accountInfos) {
        mAccountInfos = accountInfos;
        return this;
    }

    public LoginAuthInfo getAuthInfo() {
        return mAuthInfo;
    }

    public LoginUserInfos setAuthInfo(LoginAuthInfo authInfo) {
        mAuthInfo = authInfo;
        return this;
    }

    public boolean getHasRegister() {
        return mHasRegister;
    }

    public LoginUserInfos setHasRegister(boolean hasRegister) {
        mHasRegister = hasRegister;
        return this;
    }

    public boolean getUpgraded() {
        return mUpgraded;
    }

    public LoginUserInfos setUpgraded(boolean upgraded) {
        mUpgraded = upgraded;
        return this;
    }

    public WeChatUserInfo getWechatUserInfo() {
        return mWechatUserInfo;
    }

    public LoginUserInfos setWechatUserInfo(WeChatUserInfo wechatUserInfo) {
        mWechatUserInfo = wechatUserInfo;
        return this;
    }
}
