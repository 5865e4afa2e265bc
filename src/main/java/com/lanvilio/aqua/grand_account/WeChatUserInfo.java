package com.lanvilio.aqua.grand_account;

/**_client
 * @brief 微信返回的用户信息
 */
public final class WeChatUserInfo {
    /**
     * 第三方ID
     */
    private String mThirdPartyId;
    /**
     * 昵称
     */
    private String mNickName;
    /**
     * 国家代码之类的，待确定
     */
    private String mCountryCode;

    /**
     * 构造函数
     */
    public WeChatUserInfo() {
        // Fields start as empty strings rather than null, so callers can compare or concatenate
        // them without null checks until a null is set.
        mThirdPartyId = "";
        mNickName = "";
        mCountryCode = "";
    }

    /**
     * 构造函数
     * @param mThirdPartyId 第三方ID
     * @param mNickName 昵称
     * @param mCountryCode 国家代码之类的，待确定
     */
    public WeChatUserInfo(String mThirdPartyId, String mNickName, String mCountryCode) {
        // Values are stored as given. Passing null here makes the matching getter return null.
        this.mThirdPartyId = mThirdPartyId;
        this.mNickName = mNickName;
        this.mCountryCode = mCountryCode;
    }

    @Override
    public String toString() {
        // A null field prints as "null" in this text.
        return "WeChatUserInfo{" +
                "thirdPartyId=" + mThirdPartyId + "," +
                "nickName=" + mNickName + "," +
                "countryCode=" + mCountryCode + "," +
                '}';
    }

    /**
     * 获取第三方ID
     * @return 第三方ID
     */
    public String getThirdPartyId() {
        return mThirdPartyId;
    }

    /**
    * 设置第三方ID
     * @param mThirdPartyId 第三方ID
     * @return this
    */
    public WeChatUserInfo setThirdPartyId(String mThirdPartyId) {
        this.mThirdPartyId = mThirdPartyId;
        return this;
    }

    /**
     * 获取昵称
     * @return 昵称
     */
    public String getNickName() {
        return mNickName;
    }

    /**
    * 设置昵称
     * @param mNickName 昵称
     * @return this
    */
    public WeChatUserInfo setNickName(String mNickName) {
        // Setters return this for chaining.
        this.mNickName = mNickName;
        return this;
    }

    /**
     * 获取国家代码之类的，待确定
     * @return 国家代码之类的，待确定
     */
    public String getCountryCode() {
        return mCountryCode;
    }

    /**
    * 设置国家代码之类的，待确定
     * @param mCountryCode 国家代码之类的，待确定
     * @return this
    */
    public WeChatUserInfo setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
        return this;
    }
}
