/*
 * Holds an SSO login result: sub-account models plus one login auth info model, stored through
 * plain accessors.
 */
package com.lanvilio.service.entranceservice.loginService.bean;

import com.lanvilio.ylservice.account.bean.LoginAuthInfoModel;
import com.lanvilio.ylservice.account.bean.SubAccountModel;

import java.util.ArrayList;
import java.util.List;

public class SsoAuthInfoEntity {
    /**
     * Starts as an empty list, so the getter never returns null unless setAccountInfos is handed
     * null; the setter keeps the caller's list reference.
     */
    private List<SubAccountModel> accountInfos = new ArrayList<>();
    private LoginAuthInfoModel authInfo;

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

    @Override
    public String toString() {
        return "SsoAuthInfoEntity{" +
                "accountInfos=" + accountInfos +
                ", authInfo=" + authInfo +
                '}';
    }
}
