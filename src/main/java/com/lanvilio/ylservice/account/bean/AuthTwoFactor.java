package com.lanvilio.ylservice.account.bean;

/**
 * 二次认证因子：类型与对应的手机号/邮箱。
 */
public class AuthTwoFactor {
    private TwoFactorType type;
    private String principle;

    public TwoFactorType getType() {
        return type;
    }

    public void setType(TwoFactorType type) {
        this.type = type;
    }

    public String getPrinciple() {
        return principle;
    }

    public void setPrinciple(String principle) {
        this.principle = principle;
    }
}
