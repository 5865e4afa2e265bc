/*
 * Declares the SDK's authentication contract: listener registration, login status, dispatcher host
 * settings, tenant-mode and third-party queries, several login flows, logout and account info. In
 * AuthService, which implements it, the int-returning methods give back a status code at once, and
 * the real outcome arrives later through listeners or callbacks.
 */
package com.lanvilio.sdk.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.sdk.base.AuthParam;
import com.lanvilio.sdk.base.account.AccountInfo;
import com.lanvilio.sdk.base.account.IAuthListener;
import com.lanvilio.sdk.base.account.LoginParam;
import com.lanvilio.sdk.base.account.LoginStatus;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity;
import com.lanvilio.sdk.entity.account.TenantMode;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;

import java.util.List;
import java.util.Map;

public interface IAuthService {
    void addAccountCallBack(IAuthListener authListener);
    void removeAccountCallBack(IAuthListener authListener);

    LoginStatus getLoginStatus();

    /**
     * 账号是否连接（网络正常）
     */
    boolean isAccountConnected();

    void sdkAuth(AuthParam param, CallBack<Integer, BizCodeModel> callBack);

    void setDispatcherHost(String dispatcherHost);

    String getDispatcherHost();

    void setDispatcherHosts(List<String> hosts);

    List<String> getDispatcherHosts();

    /**
     * AuthService resolves the tenant mode asynchronously, so the returned int is produced before
     * callBack fires.
     */
    int requestDispatcherHost(CallBack<TenantMode, BizCodeModel> callBack);

    int login(LoginParam accessCallDataEntity);

    void ssoLogin(Map<String, String> paramMap, final String dispatcherHost, final CallBack<AccountGroup, BizCodeModel> callBack);

    int loginAppId(AppIdLoginParamsEntity appIdAccessCallDataEntity);

    void loginByAuthCode(String code, CallBack<Void, BizCodeModel> callBack);

    /**
     *
     * @param params         第三方平台提供的校验参数
     */
    int thirdPartyLogin(LoginParam params);


    /**
     * 根据号码查询第三方平台信息
     * @param number       第三方平台分配的号码
     */
    int requestThirdPartyInfo(String number, CallBack<ThirdPartyInfoModel, BizCodeModel> callBack);

    int logOut();

    /**
     * AuthService returns null when no account is logged in.
     */
    AccountInfo getAccountInfo();
}
