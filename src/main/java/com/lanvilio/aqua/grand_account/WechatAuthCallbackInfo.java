package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

/**_client
 * @brief 微信授权登陆回调信息
 */
public final class WechatAuthCallbackInfo {
    /**
     * 第三方登陆回调信息
     */
    private ArrayList<LoginUserInfo> mAccountInfos;
    /**
     * 第三方鉴权信息
     */
    private LoginAuthInfo mAuthInfo;
    /**
     * 微信返回的用户信息
     */
    private WeChatUserInfo mWechatUserInfo;

    /**
     * 构造函数
     */
    public WechatAuthCallbackInfo() {
        // The default instance has an empty account list and empty nested objects. The getters
        // stay non-null until a setter stores null.
        mAccountInfos = new ArrayList<>();
        mAuthInfo = new LoginAuthInfo();
        mWechatUserInfo = new WeChatUserInfo();
    }

    /**
     * 构造函数
     * @param mAccountInfos 第三方登陆回调信息
     * @param mAuthInfo 第三方鉴权信息
     * @param mWechatUserInfo 微信返回的用户信息
     */
    public WechatAuthCallbackInfo(ArrayList<LoginUserInfo> mAccountInfos, LoginAuthInfo mAuthInfo, WeChatUserInfo mWechatUserInfo) {
        // The list is kept by reference, not copied, so later changes to the caller's list show
        // through this object.
        this.mAccountInfos = mAccountInfos;
        this.mAuthInfo = mAuthInfo;
        this.mWechatUserInfo = mWechatUserInfo;
    }

    @Override
    public String toString() {
        return "WechatAuthCallbackInfo{" +
                "accountInfos=" + mAccountInfos + "," +
                "authInfo=" + mAuthInfo + "," +
                "wechatUserInfo=" + mWechatUserInfo + "," +
                '}';
    }

    /**
     * 获取第三方登陆回调信息
     * @return 第三方登陆回调信息
     */
    public ArrayList<LoginUserInfo> getAccountInfos() {
        // This returns the live list, so adding or removing entries changes this object's
        // contents.
        return mAccountInfos;
    }

    /**
    * 设置第三方登陆回调信息
     * @param mAccountInfos 第三方登陆回调信息
     * @return this
    */
    public WechatAuthCallbackInfo setAccountInfos(ArrayList<LoginUserInfo> mAccountInfos) {
        // This replaces the list reference. The old list is left as it was, not cleared.
        this.mAccountInfos = mAccountInfos;
        return this;
    }

    /**
     * 获取第三方鉴权信息
     * @return 第三方鉴权信息
     */
    public LoginAuthInfo getAuthInfo() {
        return mAuthInfo;
    }

    /**
    * 设置第三方鉴权信息
     * @param mAuthInfo 第三方鉴权信息
     * @return this
    */
    public WechatAuthCallbackInfo setAuthInfo(LoginAuthInfo mAuthInfo) {
        this.mAuthInfo = mAuthInfo;
        return this;
    }

    /**
     * 获取微信返回的用户信息
     * @return 微信返回的用户信息
     */
    public WeChatUserInfo getWechatUserInfo() {
        return mWechatUserInfo;
    }

    /**
    * 设置微信返回的用户信息
     * @param mWechatUserInfo 微信返回的用户信息
     * @return this
    */
    public WechatAuthCallbackInfo setWechatUserInfo(WeChatUserInfo mWechatUserInfo) {
        this.mWechatUserInfo = mWechatUserInfo;
        return this;
    }
}
