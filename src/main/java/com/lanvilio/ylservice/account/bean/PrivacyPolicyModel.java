package com.lanvilio.ylservice.account.bean;

/**
 * 隐私政策文本（中文与英文）。
 */
public class PrivacyPolicyModel {
    private String zh;
    private String en;

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }
}
