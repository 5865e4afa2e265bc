package com.lanvilio.ylservice.account.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录得到的账号组：可选的账号列表、认证信息以及是否已注册。
 */
public class AccountGroup {
    private List<SubAccountModel> accountInfos = new ArrayList<>();
    private LoginAuthInfoModel authInfo;
    private boolean hasRegister;

    public List<SubAccountModel> getAccountInfos() {
        return accountInfos;
    }

    public void setAccountInfos(List<SubAccountModel> accountInfos) {
        this.accountInfos = accountInfos;
    }

    public LoginAuthInfoModel getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(LoginAuthInfoModel authInfo) {
        this.authInfo = authInfo;
    }

    public boolean isHasRegister() {
        return hasRegister;
    }

    public void setHasRegister(boolean hasRegister) {
        this.hasRegister = hasRegister;
    }
}
