package com.lanvilio.aqua.grand_account;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Static entry points into the native account service. Every method is native, and this class
 * keeps no state of its own. Methods that return Response hand back their result at once. Methods
 * that take a Callback report their outcome only through that callback. Enum-like arguments are
 * plain ints taken from the annotation constant sets in this package, such as CloudServerType,
 * BusinessType or FactorBindType. Nothing on the Java side checks that a value belongs to its set,
 * and typed results come back wrapped in the matching Data class. The two-factor send and check
 * methods number their type as documented on each method (0 and 1). That numbering differs from
 * FactorBindType and from CheckType, so pass the value each method documents, not a constant from
 * another set.
 */
public class GrandAccount {

    /**
     * 添加回调监听SDK内部变化。
     * 注：必须先在回调类的构造函数里设置必要的参数，因为内部的变化回调可能会随时发生。
     * @param observer  需要添加的监听回调实例
     */
    public native static void addObserver(GrandAccountObserver observer);

    /**
     * 删除指定账号登录信息
     * @param param 账号登录信息
     * @param callback
     */
    public native static void delAccountHistory(AccountHistoryParam param, Callback<Void> callback);

    /**
     * 查询电脑入会授权。
     * @param roomId 通过二维码扫码获取的授权码。
     * @param callback
     */
    public native static void authRoom(String roomId, Callback<Void> callback);

    /**
     * 设置本地推送token信息。
     * @param info 更新的推送信息。
     * @param callback
     */
    public native static void bindPushToken(BindPushInfo info, Callback<Void> callback);

    /**
     * 二次验证绑定邮箱或者手机 需要提前调用sendTwoFactorBindVerifyCode接口触发服务器发送验证码
     * @param bindValue：绑定手机或邮箱号 根据type值确定
     * @param verifyCode： 验证码
     * @param type：FactorBindType
     * @param callback
     */
    public native static void bindTwoFactor(String bindValue, int type, String verifyCode, Callback<Void> callback);

    /**
     * Cancel automatic login certification.
     */
    public native static void cancelAutoLogin(Callback<Void> callback);

    /**
     * Cancel login. Cancel an account login which is in progress.
     */
    public native static void cancelLogin(Callback<Void> callback);

    /**
     * 账号登录信息是否已过期
     * @param tm 时间戳
     * @return
     */
    public native static Response<Void> checkAccountHistoryTimeStampExpired(long tm);

    /**
     * Check and do automatic login, only when there are grand account information
     * in the local, execute the automatic login
     * @param callback will mark success if can autologin.
     */
    public native static void checkAndDoAutoLogin(Callback<Boolean> callback);

    /**
     * When the automatic login, call this function according to validation results.
     */
    public native static void checkAutoLogin(Callback<Void> callback);

    /**
     * 验证手机号码验证码（当type = AccountOperationType.Wechat时  value为字符串  语言类型）
     * @param phoneNumber：手机号
     * @param verifyCode：验证码
     * @param type：AccountOperationType
     * @param value：如果type = AccountOperationType.Wechat，value为字符串  语言类型
     * @param callback
     */
    public native static void checkMobileVerifyCode(String phoneNumber, String verifyCode, int type, String value, Callback<String> callback);

    /**
     * 校验验证码是否正确接口
     * @param code 验证码
     * @param callback
     */
    public native static void checkTwoFactorVerifyCode(String code, Callback<Void> callback);

    /**
     * 校验手机号码验证码或邮箱验证码
     * @param type:0:手机号;1:邮箱
     * @param code 验证码
     */
    public native static void checkTwoFactorVerifyCode2(int type, String code, Callback<Void> callback);

    /**
     * The account type is a single plain int here. getAccountHistoryByType, by contrast, takes a
     * list of AccountType.Data. Any result arrives only through the callback.
     */
    public native static void clearAllAccountHistoryByType(int accountType, Callback<Void> callback);

    /**
     * 清除所有第三方账号登录信息，并清除鉴权token
     * @param callback
     */
    public native static void clearAllThirdPartyAccountHistory(Callback<Void> callback);

    /**
     * Delete the local kept passwords.
     */
    public native static void clearKeptPasswords(Callback<Void> callback);

    /**
     * 生成随机数，用于对扫码登录验证
     * @param callback
     */
    public native static void generateLoginRandomCode(Callback<String> callback);

    /**
     * 获取指定类型的账号登录信息
     * @param types 客户端需要获取的账号类型，支持筛选一种、多种或者不筛选
     * @param callback 回调函数（账号登录信息列表）
     */
    public native static void getAccountHistoryByType(ArrayList<AccountType.Data> types, Callback<ArrayList<AccountHistoryParam>> callback);

    /**
     * 获取额外信息
     * @return AdditionalInfo
     */
    public native static Response<AdditionalInfo> getAdditionalInfo();

    /**
     * Get the flag of the privacy policy.
     */
    public native static void getAgreePrivacyPolicy(Callback<Boolean> callback);

    /**
     * 是否自动登录
     * @param callback
     */
    public native static void getAutoLogin(Callback<Boolean> callback);

    /**
     * Get the cloud platform server.
     * @return The cloud platform server domain.
     */
    public native static Response<String> getCloudServer();

    /**
     * 云平台服务器地址的类型
     * @return
     */
    public native static Response<CloudServerType.Data> getCloudServerType();

    /**
     * Get whether forced the udp mode.
     */
    public native static Response<Boolean> getCloudSpeedup();

    /**
     * 获取当前的账号类型
     * @return AccountType.Data 类型
     */
    public native static Response<AccountType.Data> getCurrentAccountType();

    /**
     * Get user info of the current select login account. Compass, default
     * enterprise.
     */
    public native static Response<LoginUserInfo> getCurrentLoginInfo();

    /**
     * Get the current user's login state. Cloud conference.
     */
    public native static Response<LoginState.Data> getCurrentLoginState();

    /**
     * Get the default dispatcher hosts.
     * @return dispatcher info.
     */
    public native static Response<ArrayList<String>> getDefaultDispatcherHosts();

    /**
     * 获取当前代理服务器域名
     * @return Current Domain server domain; an empty string if have no such server.
     */
    public native static Response<String> getDispatcherHost();

    /**
     * 获取当前代理服务器域名列表
     * @return
     */
    public native static Response<ArrayList<String>> getDispatcherHosts();

    /**
     * Get the default domain as Enterprise accounts.
     */
    public native static Response<String> getEnterpriseDomain();

    /**
     * 获取跳转登录的验证码
     * @param callback
     */
    public native static void getJumpCode(Callback<String> callback);

    /**
     * 获取最后一次登录的账号信息
     * @param callback AccountHistoryParam
     */
    public native static void getLastLoginAccount(Callback<AccountHistoryParam> callback);

    /**
     * 获取最后一次第三方账号信息
     * @param callback ThirdPartyAccountHistoryParam
     */
    public native static void getLastLoginThirdPartyAccount(Callback<ThirdPartyAccountHistoryParam> callback);

    /**
     * 获取上次最后一次登录的账号类型
     * @param callback LastLoginType.Data
     */
    public native static void getLastLoginType(Callback<LastLoginType.Data> callback);

    /**
     * 获取登录服务器业务类型
     * @return
     */
    public native static Response<LoginServerType.Data> getLoginServerType();

    /**
     * 获取登录用户信息
     * @return
     */
    public native static Response<LoginUserInfos> getLoginUserInfos();

    /**
     * 获取注销标识
     * @param callback
     */
    public native static void getLogoutFlag(Callback<LastLoginType.Data> callback);

    /**
     * 获取是否本地保存密码，true为本地保存，false为不保存。
     */
    public native static Response<Boolean> getPasswordRecord();

    /**
     * Get the privacy policy text.
     * @return text.
     */
    public native static Response<PrivacyPolicyText> getPrivacyPolicyText();

    /**
     * 查看本地隐私政策，返回为空就是没有
     * @return
     */
    public native static Response<String> getPrivacyPolicyTextLocal();

    /**
     * Get the privacy policy.
     */
    public native static Response<PrivacyPolicyText> getPrivacyText();

    /**
     * Get the proxy port.
     */
    public native static Response<Integer> getProxyPort();

    /**
     * Get proxy server domain; Empty string if have no proxy.
     */
    public native static Response<String> getProxyServer();

    /**
     * Get server timestamp.
     */
    public native static Response<Long> getServerTimeStamp();

    /**
     * 获取服务器归属地
     * @return
     */
    public native static Response<ServiceOwnership.Data> getServiceOwnership();

    /**
     * Get the sip proxy info.
     * @param refresh if refresh the cloud login state.
     * @return sip information.
     */
    public native static Response<ArrayList<SipProxyInfo>> getSipProxyInfo(boolean refresh);

    /**
     * Get the ssoauth page url.
     * @param info sso business type（GatewayType）
     * @param state input state.
     * @return url
     */
    public native static Response<String> getSsoUrl(ThirdPartyInfo info, String state);

    /**
     * 获取第三方账号登录信息列表
     * @param callback 回调函数(第三方账号登录信息列表)
     */
    public native static void getThirdPartyAccountHistory(Callback<ArrayList<ThirdPartyAccountHistoryParam>> callback);

    /**
     * Get user protocol, used for the first start-up agreement.
     * @return protocol text.
     */
    public native static Response<String> getUserProtocolTextLocal();

    /**
     * This business enabled or not.
     * @param business type.
     * @return Whether it is valid or not.
     */
    public native static Response<Boolean> isCapacityEnable(int business);

    /**
     * Whether need prompt for agreeing privacy policy.
     * @return prompt flag.
     */
    public native static Response<Boolean> isPrivacyPolicyNeedAlert();

    /**
     * 登陆接口（登录已开启PIN码的账号需要带pincode字段）
     * @param loginParams 登录的账号信息数据
     * @param callback
     */
    public native static void login(LoginParams loginParams, Callback<Void> callback);

    /**
     * Login by appid. Cloud conference.
     * @param params AppIdLoginParams
     */
    public native static void loginAppId(AppIdLoginParams params, Callback<Void> callback);

    /**
     * Login by appid. Cloud conference.
     * @param params AppIdLoginParams2
     */
    public native static void loginAppId2(AppIdLoginParams2 params, Callback<Void> callback);

    /**
     * 登录之前的登录信息
     * 参数的内容必须是调用AccountHistory.getAccountHistoryByType得到的
     * @param accountHistoryParam
     * @param callback
     */
    public native static void loginByHistory(AccountHistoryParam accountHistoryParam, Callback<Void> callback);

    /**
     * 调用queryEnterprisesByAdministrator或loginByNonceId登录成功后得到的 登录用户信息或切换企业成功后的用户信息对象
     * @param loginUserInfos userId、userName、domainUrl、domainInSip
     * @param password 密码
     * @param callback
     */
    public native static void loginByLoginUserInfos(LoginUserInfos loginUserInfos, String password, boolean needReg, Callback<Void> callback);

    /**
     * 使用上次扫码登录的随机数登录服务器
     * @param code 随机数
     * @param callback
     */
    public native static void loginByNonceId(String code, Callback<Void> callback);

    /**
     * 根据refresh token登录
     * @param token 上一次登录成功使用的refresh token
     * @param callback
     */
    public native static void loginByRefreshToken(String token, Callback<Void> callback);

    /**
     * 通过SIM信息登陆
     * @param simCardToken SIM信息
     * @param callback
     */
    public native static void loginBySimCard(String simCardToken, Callback<Void> callback);

    /**
     * 通过usb key登陆
     * @param uuid 用户 UUID
     * @param pin key 使用的 pin
     * @param fid windows usbkey 内部 id；mac 用户 uuid
     * @param callback
     */
    public native static void loginByUsbKey(String uuid, String pin, String fid, Callback<Void> callback);

    /**
     * 使用第三方账号登录的认证接口
     * @param loginParams 客户端将第三方授权返回的code,state按业务进行chainParams组装，然后通过该方法进行认证
     * @param callback 返回result_code (0:成功)
     */
    public native static void loginThirdParty(LoginThirdPartyParams loginParams, Callback<Void> callback);

    /**
     * 第三方账号登录
     * @param params  历史登录信息
     * @param callback
     */
    public native static void loginThirdPartyByHistory(ThirdPartyAccountHistoryParam params, Callback<Void> callback);

    /**
     * Cancel the login status.
     */
    public native static void logout(Callback<Void> callback);

    /**
     * 带注销原因的注销
     * @param reasonTypes
     * @param callback
     */
    public native static void logoutByReason(int reasonTypes, Callback<Void> callback);

    /**
     * 查询账号是否已经设置密码
     * @param callback
     */
    public native static void queryAccountIsSetPassword(Callback<Boolean> callback);

    /**
     * Get appleid token, email.
     */
    public native static void queryAppleIdAuthInfo(String keyId, Callback<AppleIdAuthCallbackInfo> callback);

    /**
     * Get the appleid login url.
     * @param mode Webview mode. False, default browser.
     * @param callback Authentication address.
     */
    public native static void queryAppleIdAuthUri(String clientId, String redirectUri, String nonce, String state, int mode, Callback<String> callback);

    /**
     * Get the appleid login url.
     * @param callback Authentication address.
     */
    public native static void queryAppleIdAuthUriV2(String clientId, String redirectUri, String nonce, String state, Callback<String> callback);

    /**
     * Get capacities info 获取所有授权信息
     * @return Business status list.
     */
    public native static Response<ArrayList<CapacitiesConfig>> queryCapacitiesConfigList();

    /**
     * 查询用户的所有企业信息,具体返回的企业信息根据登录账号的用户ID，用户名名称，登录密码和服务器地址共同作为条件查询
     * @param callback
     */
    public native static void queryEnterpriseInfos(Callback<LoginUserInfos> callback);

    /**
     * 查询用户的所有企业信息,具体返回的企业信息根据登录账号的用户ID，用户名名称，登录密码和服务器地址共同作为条件查询
     * @param callback
     */
    public native static void queryEnterprisesByAdministrator(LoginParams loginParams, Callback<LoginUserInfos> callback);

    /**
     * 查询入会房间信息
     * @param callback 回调函数（房间信息数据）
     */
    public native static void queryRoomsInfo(Callback<ArrayList<RoomInfo>> callback);

    /**
     * 用户扫码 scheme 查询
     * @param code 调用wechat sdk 获取到的用来做二次认证的code
     * @param callback
     */
    public native static void querySchemeAuthInfo(String code, Callback<SchemeAuthInfo> callback);

    /**
     * Get the simcard login configuration 获取卡登信息【从用户平台获取卡登配置信息】
     * @param callback SimLoginConfig 本地SIM数据和登录方式
     */
    public native static void querySimLoginConfig(int accountType, Callback<SimLoginConfig> callback);

    /**
     * All three inputs, including length, are Strings and are handed to native code unchanged. The
     * result arrives as SsoAuthInfo through the callback. The V2 to V4 variants take state,
     * password or node lists instead of these arguments.
     */
    public native static void querySsoAuthInfo(String add_number, String code, String length, Callback<SsoAuthInfo> callback);

    /**
     * Verify the user login to permit and get ssoAuth token.
     * @param state input state.
     * @param code browser return code.
     */
    public native static void querySsoAuthInfoV2(String state, String code, String password, int publicCloud, Callback<SsoAuthInfo> callback);

    /**
     * Verify the user login to permit and get ssoAuth token.
     * @param nodes node for third party auth information.
     * @param publicCloud is Public Cloud.
     */
    public native static void querySsoAuthInfoV3(ArrayList<Node> nodes, int publicCloud, Callback<SsoAuthInfo> callback);

    /**
     * Verify the user login to permit and get ssoAuth token.
     * @param nodes node for third party auth information.
     */
    public native static void querySsoAuthInfoV4(ArrayList<Node> nodes, Callback<SsoAuthInfo> callback);

    /**
     * Get the third authentication page url.
     * @param value input value.
     * @param type GatewayType.
     * @param callback ThirdPartyInfo
     */
    public native static void queryThirdPartyAuthInfo(String value, int type, Callback<ThirdPartyInfo> callback);

    /**
     * Takes only the suffix string. No type or state is passed, unlike the other
     * queryThirdPartyAuthInfo variants.
     */
    public native static void queryThirdPartyAuthInfoByMailSuffix(String suffix, Callback<ThirdPartyInfo> callback);

    /**
     * Takes state, value and type in the same order as queryThirdPartyAuthInfoV4, so a call can
     * switch between the two without reordering arguments. Here type is an int, as in
     * queryThirdPartyAuthInfo.
     */
    public native static void queryThirdPartyAuthInfoV2(String state, String value, int type, Callback<ThirdPartyInfo> callback);

    /**
     * Get the third authentication page url.
     * @param state input state.
     * @param callback ThirdPartyInfo
     */
    public native static void queryThirdPartyAuthInfoV3(String locale, String state, Callback<ThirdPartyInfo> callback);

    /**
     * Get the third authentication page url.
     * @param state input state.
     * @param type GatewayType.
     * @param callback ThirdPartyInfo
     */
    public native static void queryThirdPartyAuthInfoV4(String state, String value, int type, Callback<ThirdPartyInfo> callback);

    /**
     * From domain get  Scan code authentication status. 查询二维码授权状态
     * @param callback 回调函数（二维码授权状态）
     */
    public native static void queryWeChatState(Callback<String> callback);

    /**
     * Get wechat token, openid. Cloud conference.
     */
    public native static void queryWechatAuthInfo(String appId, String state, String secret, Callback<WechatAuthCallbackInfo> callback);

    /**
     * 移除观察者。
     * @param observer 需要移除的观察者实例
     */
    public native static void removeObserver(GrandAccountObserver observer);

    /**
     * 发送手机登录验证码
     * @param phoneNumber：手机号
     * @param callback
     */
    public native static void sendMobileLoginVerifyCode(String phoneNumber, Callback<Void> callback);

    /**
     * 发送手机验证码
     * @param phoneNumber：手机号
     * @param verifyCode：验证码
     * @param type：AccountOperationType
     * @param language：（当type = AccountOperationType.Wechat时  language为字符串  语言类型）
     * @param callback: int，表示发送验证码的间隔时间，单位秒，如果发送失败为0
     */
    public native static void sendMobileVerifyCode(String phoneNumber, String verifyCode, int type, String language, Callback<Integer> callback);

    /**
     * 发送二次验证绑定邮箱或者手机验证码
     * @param secondAuthFactorCount 验证因子
     * @param type 验证方式
     * @param callback
     */
    public native static void sendTwoFactorBindVerifyCode(String secondAuthFactorCount, int type, Callback<Void> callback);

    /**
     * 发送二次验证手机或邮箱验证码
     * @param type：手机(0)或邮箱(1)
     * @param callback
     */
    public native static void sendTwoFactorVerifyCode(int type, Callback<Void> callback);

    /**
     * 发送二次验证手机或邮箱验证码
     * @param type：手机(0)或邮箱(1)
     * @param callback(令牌)
     */
    public native static void sendTwoFactorVerifyCode2(int type, Callback<String> callback);

    /**
     * 通过人机验证发送二次验证手机或邮箱验证码
     * @param type：手机(0)或邮箱(1)
     * @param token：人机验证令牌
     * @param callback(验证码发送情况)
     */
    public native static void sendTwoFactorVerifyCodeByHumanMachineVerify(int type, String token, Callback<Integer> callback);

    /**
     * 批量设置账号登录信息
     * @param accountHistoryParamList
     * @param callback
     */
    public native static void setAccountHistory(ArrayList<AccountHistoryParam> accountHistoryParamList, Callback<Void> callback);

    /**
     * Set the flag of agreed to the privacy policy.
     * @param agree true, agree.false, do not agree.
     */
    public native static void setAgreePrivacyPolicy(boolean agree, Callback<Void> callback);

    /**
     * 设置App授权参数，在可以登录之前必须设置且需要调用
     * @param params 授权参数
     */
    public native static Response<Void> setAppAuthParam(AppAuthParams params);

    /**
     * 设置是否自动登录
     * @param enable 是否自动登录
     * @param callback
     */
    public native static void setAutoLogin(boolean enable, Callback<Void> callback);

    /**
     * 设置本地推送token信息。
     * @param info 更新的推送信息。
     */
    public native static Response<Void> setBindPushInfo(BindPushInfo info);

    /**
     * 设置客户端相关信息到服务器
     * @param clientInfo 客户端相关信息。
     */
    public native static Response<Void> setClientInfo(String clientInfo);

    /**
     * Set cloud Domain server domain.
     * @param server cloud Domain server domain. Empty string: no cloud server.
     */
    public native static Response<Void> setCloudServer(String server);

    /**
     * 设置云平台服务器地址的类型。
     * @param type CloudServerType.
     * @return
     */
    public native static Response<Void> setCloudServerType(int type);

    /**
     * If forced the udp mode. Cloud conference.
     */
    public native static Response<Void> setCloudSpeedup(boolean udpflag);

    /**
     * 设置当前代理配置的域名
     * @param host
     */
    public native static Response<Void> setDispatcherHost(String host);

    /**
     * 设置当前代理配置的域名列表
     * @param hosts 域名列表。
     */
    public native static Response<Void> setDispatcherHosts(ArrayList<String> hosts);

    /**
     * Enterprise selected。企业切换
     * @param enterpriseId Selected enterprise id.
     * @param isManual selected from a list or auto.
     * @param callback
     */
    public native static void setEnterprise(String enterpriseId, boolean isManual, Callback<Void> callback);

    /**
     * Enterprise accounts.
     * @param enterpriseDomain Enterprise domain; Empty string: no cloud server.
     */
    public native static Response<Void> setEnterpriseDomain(String enterpriseDomain);

    /**
     * Set the language.
     */
    public native static Response<Void> setLanguage(String language);

    /**
     * 设置登录服务器业务类型
     * @param loginServerType
     * @return
     */
    public native static Response<Void> setLoginServerType(int loginServerType);

    /**
     * 修改密码
     * @param accountNumber：用户账号（手机号或邮箱）
     * @param verifyCode：验证码
     * @param password：密码
     * @param type：AccountOperationType
     * @param callback
     */
    public native static void setNewPassword(String accountNumber, String verifyCode, String password, int type, Callback<Void> callback);

    /**
     * 设置开启本地保存密码，true为本地保存，false为不保存。
     * @param enable 是否保存密码。
     */
    public native static Response<Void> setPasswordRecord(boolean enable);

    /**
     * The user does not agree to the privacy policy, quit the application.
     */
    public native static Response<Void> setPrivacyPolicyClosed();

    /**
     * Set the proxy port.
     * @param port Proxy port：1 - 65535.
     */
    public native static Response<Void> setProxyPort(int port);

    /**
     * Set proxy server domain; Empty string if have no proxy.
     * @param server Proxy server domain.
     */
    public native static Response<Void> setProxyServer(String server);

    /**
     * Set the current region. Compass
     */
    public native static Response<Void> setRegion(String regionTag);

    /**
     * 选择多企业中的某一个企业
     */
    public native static void setSelectEnterprise(LoginUserInfo loginUserInfo, Callback<Void> callback);

    /**
     * 设置服务器归属地
     * @param ownership
     */
    public native static Response<Void> setServiceOwnership(int ownership);

    /**
     * 设置第三方账号登录列表
     */
    public native static void setThirdPartyAccountHistory(ArrayList<ThirdPartyAccountHistoryParam> thirdPartyParamList, Callback<Void> callback);

    /**
     * 设置 SDK User Agent 信息
     */
    public native static Response<Void> setUserAgentInfo(String userAgent);

    /**
     * Start grand account service.
     */
    public native static Response<Void> startGrandAccount();

}
