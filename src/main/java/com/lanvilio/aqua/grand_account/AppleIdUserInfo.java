/*
 * Wraps a single third-party account string for an Apple user, defaulting to an empty string, with
 * a chained setter and a one-field toString.
 */
package com.lanvilio.aqua.grand_account;

/**
 * Apple用户信息
 */
public final class AppleIdUserInfo
{
    // 第三方账号
    private String mThirdPartyId;

    public AppleIdUserInfo()
    {
        mThirdPartyId = "";
    }

    public AppleIdUserInfo(String thirdPartyId)
    {
        mThirdPartyId = thirdPartyId;
    }

    @Override
    public String toString() {
        return "AppleIdUserInfo{" +
                "thirdPartyId=" + mThirdPartyId + "," +
                "}";
    }


    public String getThirdPartyId() {
        return mThirdPartyId;
    }

    public AppleIdUserInfo setThirdPartyId (String thirdPartyId) {
        mThirdPartyId = thirdPartyId;
        return this;
    }

}
