/*
 * Contract for the login side of the account service, covering many loginBy methods, server,
 * domain and proxy settings, policy and protocol text, third-party auth queries and device lists.
 * Most calls return nothing and deliver their result through a CallBack whose failure type is
 * BizCodeModel. Some lookups instead return an AsyncTask handle and use a CallBack whose failure
 * type is Void or String. Several members are default methods that do nothing or return null, so
 * an implementation overrides only what it supports, and callers must handle a null handle.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import android.os.AsyncTask;

import com.lanvilio.account.DeviceInfoEntity;
import com.lanvilio.account.SipAccountInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.entranceservice.loginService.bean.AccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity2;
import com.lanvilio.service.entranceservice.loginService.bean.OperationFrequentModel;
import com.lanvilio.service.entranceservice.loginService.bean.SsoAuthInfoEntity;
import com.lanvilio.service.entranceservice.loginService.bean.ThirdAccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.WechatUserInfoModel;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.account.bean.LoginAuthInfoModel;
import com.lanvilio.ylservice.account.bean.LoginType;
import com.lanvilio.ylservice.account.bean.PrivacyPolicyModel;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;
import com.lanvilio.ylservice.account.bean.TwoFactorType;
import com.lanvilio.ylservice.phone.CallFlipInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IAccountLoginHandler {

    /**
     * Single-method callback taking the new boolean flag; it is registered through
     * setOnForceCaptureChangeListener.
     */
    interface OnForceCaptureChangeListener {
        void onChanged(boolean isForce);
    }


    /**
     * The default body ignores the listener, so an implementation that doesn't override it never
     * calls onChanged.
     */
    default void setOnForceCaptureChangeListener(OnForceCaptureChangeListener listener) {

    }

    LoginType getLoginType();

    boolean isEnableYms();

    boolean isEnablePbx();

    boolean isEnableIm();

    boolean isEnableMeetingAppointment();

    /**
     * Two overloads exist: this one takes only the number, and the other adds type, timeout and
     * area. Both report an Integer on success.
     */
    void sendSms(String number, CallBack<Integer, BizCodeModel> callBack);

    void sendSms(String number, String type, int timeout, String area, CallBack<Integer, BizCodeModel> callback);

    void autoLogin(CallBack<Boolean, BizCodeModel> callBack);


    String getEnterpriseDomain();

    boolean setEnterpriseDomain(String enterpriseDomain);

    void setEnterprise(String enterpriseId, boolean isDefault, CallBack<Integer, BizCodeModel> callback);

    /**
     * Returns the AsyncTask so the caller can hold or cancel the running job; the text itself
     * arrives through the callback.
     */
    AsyncTask getUserProtocolText(CallBack<String, BizCodeModel> callBack);

    void bindPushToken(boolean upload, String token, String channelId);

    boolean checkAccountHistoryTimeStampExpired(long timestamp);

    boolean isKeepAlive();

    /**
     * Each loginBy method here delivers an AccountGroup on success, as do loginByActivationCode
     * and loginByHistoryRecord. loginByThirdParty, loginByThirdPartyHistory, loginAppId and
     * loginAppId2 deliver an Integer instead.
     */
    void loginByScheme(String scheme, String authCode, String securityKey, CallBack<AccountGroup, BizCodeModel> callBack);

    void loginByCloudAccount(String cloudAccount, String token, CallBack<AccountGroup, BizCodeModel> callBack);

    void loginBySms(String number, String code, String area, CallBack<AccountGroup, BizCodeModel> callBack);

    void loginByWechat(String state, String openId, String token, CallBack<AccountGroup, BizCodeModel> callBack);

    void loginByCommon(String account, String password, CallBack<AccountGroup, BizCodeModel> callBack);

    void loginByEmail(String email, String password, CallBack<AccountGroup, BizCodeModel> callBack);

    void loginBySSO(String account, String password, String effectiveTime, String tenantId, CallBack<AccountGroup, BizCodeModel> callBack);

    String getToken();

    SubAccountModel getCurLoginInfo();

    void queryEnterpriseInfos(CallBack<AccountGroup, BizCodeModel> callBack);

    boolean getCloudSpeedup();

    /**
     * setCloudSpeedup, setEnterpriseDomain, setCloudServer and setPrivacyPolicyClosed report their
     * outcome as a boolean return rather than through a callback.
     */
    boolean setCloudSpeedup(boolean isCloudSpeedup);

    String getCloudSpeedupEnterpriseDomain();

    AccountGroup getAccountGroup();

    boolean isNeedShowPolicyAlert();

    void getAgreePrivacyPolicy(CallBack<Boolean, BizCodeModel> callback);

    void setAgreePrivacyPolicy(boolean agree, CallBack<Integer, BizCodeModel> callback);

    void querySchemeAuthInfo(String scheme, CallBack<LoginAuthInfoModel, BizCodeModel> callback);

    void loginByActivationCode(String code, CallBack<AccountGroup, BizCodeModel> callback);

    /**
     * Fetches text through an AsyncTask like getUserProtocolText, while getPrivacyPolicyTextLocal
     * below returns a String synchronously.
     */
    AsyncTask getAgreePrivacyPolicyText(CallBack<String, BizCodeModel> callback);

    String getPrivacyPolicyTextLocal();

    PrivacyPolicyModel getPrivacyPolicyModel();

    boolean setPrivacyPolicyClosed();

    /**
     * The default returns null without starting a job or calling the callback. Callers must
     * null-check the handle and not wait for the callback unless an implementation overrides this.
     */
    default AsyncTask getCallQueueInfoList(CallBack<List<SipAccountInfo>, Void> callback) {
        return null;
    }

    /**
     * Has the same null default, with no callback, as getCallQueueInfoList.
     */
    default AsyncTask getSipAccountList(int[] types, CallBack<List<SipAccountInfo>, Void> callback) {
        return null;
    }

    /**
     * Unlike the two lookups above, this one is abstract, so every implementation must supply it.
     */
    AsyncTask getAccountCallInfo(int type, CallBack<List<CallFlipInfo>, Void> callback);

    String getSsoLoginUrl(ThirdPartyInfoModel accountInfo, String deviceId);

    void queryWechatAuthInfo(String authCode, String state, CallBack<WechatUserInfoModel, BizCodeModel> callback);

    void queryWeChatState(CallBack<String, BizCodeModel> callback);

    void queryThirdPartyAuthInfo(String tenantId, CallBack<ThirdPartyInfoModel, BizCodeModel> callback);

    void queryThirdPartyAuthInfoByMailSuffix(String mailSuffix, CallBack<ThirdPartyInfoModel, BizCodeModel> callback);

    /**
     * Takes raw string key-value parameters; this interface fixes no set of keys.
     */
    void querySsoAuthInfo(Map<String, String> params, CallBack<SsoAuthInfoEntity, BizCodeModel> callback);

    void loginByThirdParty(String tenantId, String state, CallBack<Integer, BizCodeModel> callback);

    void loginByThirdPartyHistory(ThirdAccountHistoryRecord record, CallBack<Integer, BizCodeModel> callback);

    void loginByHistoryRecord(AccountHistoryRecord record, CallBack<AccountGroup, BizCodeModel> callback);

    boolean isAccountConnected();

    void setLoginServiceType(boolean isCloud);

    boolean isCloudService();

    boolean isInternalCloudService();

    boolean setCloudServer(String cloudServer);

    void setCloudServiceType(boolean isInternalCloud);

    SubjectInfoModel.TerminalAccountType getTerminalAccountType();

    void checkTwoFactorVerifyCode(TwoFactorType type, String code, CallBack<Integer, BizCodeModel> callback);

    AccountState getLoginState();

    void synchronizeLoginStatus();

    ThirdPartyInfoModel getThirdPartyInfo();

    /**
     * Uses a different callback shape: success wraps a list in ResponseData and failure is a
     * String, not BizCodeModel. logoutPersonalDevice likewise fails with a String and succeeds
     * with a BizCodeModel.
     */
    void getPersonalDeviceList(CallBack<ResponseData<List<DeviceInfoEntity>>, String> callback);

    void logoutPersonalDevice(DeviceInfoEntity bean, CallBack<BizCodeModel, String> callback);

    String getExtensionNumber();

    void loginAppId(AppIdLoginParamsEntity entity, CallBack<Integer, BizCodeModel> callback);

    OperationFrequentModel getOperationFrequentModel();

    /**
     * V2 and V4 take the same appId and state and both deliver a ThirdPartyInfoModel.
     */
    void queryThirdPartyAuthInfoV2(String appId, String state, CallBack<ThirdPartyInfoModel, BizCodeModel> callback);

    void queryThirdPartyAuthInfoV4(String appId, String state, CallBack<ThirdPartyInfoModel, BizCodeModel> callback);

    /**
     * setCurrentAccount, setCheckIn and setCheckOut all default to empty bodies, so they ignore
     * their input unless overridden.
     */
    default void setCurrentAccount(String accountID) {
    }

    boolean isCapacitiesChanged();

    boolean isUpgraded();

    /**
     * A list of hosts kept apart from the single host set by setDispatcherHost;
     * getDefaultDispatchHosts defaults to null.
     */
    List<String> getDispatchHosts();

    void setDispatchHosts(List<String> dispatchHosts);

    void setDispatcherHost(String dispatcherHost);

    String getDispatcherHost();

    boolean supportMeetingNow();

    AccountState getPhoneAccountState();

    void setEnableShowFastLogout(boolean enableShowFastLogout, List<Integer> loginState);

    void setLanguage(String language);

    void loginAppId2(AppIdLoginParamsEntity2 entity2, CallBack<Integer, BizCodeModel> callback);

    /**
     * The no-argument getCurrentAccount defaults to a null SipAccountInfo, and the callback
     * overload defaults to a null AsyncTask; neither default calls anything.
     */
    default SipAccountInfo getCurrentAccount() {
        return null;
    }

    boolean isEnterpriseAdmin();

    default AsyncTask getCurrentAccount(CallBack<SipAccountInfo, Void> back) {
        return null;
    }

    void setAppAuthParam(String appId, String appSecret, String deviceId);

    void getAutoLogin(CallBack<Boolean, BizCodeModel> back);

    default void setCheckIn(ArrayList<String> newLaunchScheduleIdList) {
    }

    default void setCheckOut(ArrayList<String> launchScheduleIdList) {
    }

    default List<String> getDefaultDispatchHosts() {
        return null;
    }

    /**
     * The default returns null and never calls back.
     */
    default AsyncTask isForceUploadCaptureEvent(CallBack<Boolean, Void> back) {
        return null;
    }

    PrivacyPolicyModel getPolicyText();

    String getPrinciple();

    long getServerTimeStamp();

    String getUserProtocolTextLocal();

    void clearKeptPassword();

    String getCurPartyName();

    String getCurUserName();

    /**
     * setProxPort and setProxyPort share one signature, and both are abstract, so each
     * implementation must supply both.
     */
    void setProxPort(int port);

    void setProxyPort(int port);

    void setProxyServer(String server);

    int getProxyPort();

    String getProxyServer();

    void kickedOffline(int type);
}
