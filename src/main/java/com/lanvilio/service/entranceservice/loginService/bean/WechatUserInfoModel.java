/*
 * Carries a third-party user's id, nickname and country code; every getter turns a null field into
 * an empty string.
 */
package com.lanvilio.service.entranceservice.loginService.bean;

public class WechatUserInfoModel {
    /**
     * All three fields start null; nothing here validates what the setters store.
     */
    private String thirdPartyId;
    private String nickName;
    private String countryCode;

    public String getThirdPartyId() {
        return null == thirdPartyId ? "" : thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public String getNickName() {
        return null == nickName ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCountryCode() {
        return null == countryCode ? "" : countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset value shows as null here even though its getter
        // returns an empty string.
        return "WechatUserInfoModel{" +
                "thirdPartyId='" + thirdPartyId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
