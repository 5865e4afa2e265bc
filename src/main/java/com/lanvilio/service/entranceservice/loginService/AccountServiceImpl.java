/*
 * Serves as the single entry point for account login, pairing, login history and account
 * configuration, and hands most calls to one of six handler objects built in the private
 * constructor. The login, config, history and SmLoginHandler handlers all receive the same
 * AccountSession instance, and the pair handler receives the login handler, so the session checks
 * made here read the same object those handlers were given. initialize() must run once before
 * autoLogin, which otherwise returns without calling back. The schedule, call and focus-call
 * notification setters change the local session flag first, push the value through CommonInfo and
 * flip the local flag back if that push fails. Other calls go straight to H5Service,
 * DeviceListManager or PowerManager.
 */
package com.lanvilio.service.entranceservice.loginService;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.account.DeviceInfoEntity;
import com.lanvilio.account.FreeConferenceAbilityInfoModel;
import com.lanvilio.account.SipAccountInfo;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.appbridge.preference.BridgePreference;
import com.lanvilio.appcommunication.manager.CommunicationDeviceManager;
import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.common_info.CommonInfo;
import com.lanvilio.aqua.common_profile.CommonProfile;
import com.lanvilio.aqua.common_profile.CountryCode;
import com.lanvilio.aqua.grand_account.AccountHistoryParam;
import com.lanvilio.aqua.power.PowerManager;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.service.entranceservice.h5Service.H5Service;
import com.lanvilio.service.entranceservice.loginService.bean.AccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity2;
import com.lanvilio.service.entranceservice.loginService.bean.IAccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.OperationFrequentModel;
import com.lanvilio.service.entranceservice.loginService.bean.SimCardLoginConfig;
import com.lanvilio.service.entranceservice.loginService.bean.SsoAuthInfoEntity;
import com.lanvilio.service.entranceservice.loginService.bean.ThirdAccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.WechatUserInfoModel;
import com.lanvilio.service.entranceservice.loginService.bridge.AccountBridgeUtil;
import com.lanvilio.service.entranceservice.loginService.handler.AccountConfigHandler;
import com.lanvilio.service.entranceservice.loginService.handler.AccountHistoryHandler;
import com.lanvilio.service.entranceservice.loginService.handler.AccountLoginHandler;
import com.lanvilio.service.entranceservice.loginService.handler.IAccountLoginHandler;
import com.lanvilio.service.entranceservice.loginService.handler.PairHandler;
import com.lanvilio.service.entranceservice.loginService.handler.QrLoginHandler;
import com.lanvilio.service.entranceservice.loginService.handler.SmLoginHandler;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.AccountSession;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.account.bean.EnterpriseConferenceCfgModel;
import com.lanvilio.ylservice.account.bean.LoginAuthInfoModel;
import com.lanvilio.ylservice.account.bean.LoginType;
import com.lanvilio.ylservice.account.bean.PartyInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInviteInfoModel;
import com.lanvilio.ylservice.account.bean.PrivacyPolicyModel;
import com.lanvilio.ylservice.account.bean.SchedulerMetaInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;
import com.lanvilio.ylservice.account.bean.TwoFactorType;
import com.lanvilio.ylservice.account.bean.VersionInfoModel;
import com.lanvilio.ylservice.account.bridge.WatermarkBridgeResponse;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.config.AccountConfig;
import com.lanvilio.ylservice.listener.IAccountConfigListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;
import com.lanvilio.ylservice.listener.IPairListener;
import com.lanvilio.ylservice.listener.IPersonalDeviceListListener;
import com.lanvilio.ylservice.listener.IQrCodeLoginEvent;
import com.lanvilio.ylservice.model.ConferenceModeConfig;
import com.lanvilio.ylservice.phone.CallFlipInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only one instance exists, obtained through getInstance, because the constructor is private.
 * Beyond its own notification setters and session checks, the class adds no logic and forwards to
 * the handler or manager named in each method, so behavior changes belong in those targets.
 */
public class AccountServiceImpl extends AbsService implements IAccountServiceRouter {
    /**
     * Log tag returned by getTag and passed to the YLog and YLogHelper calls in this class.
     */
    public static final String TAG = "AccountServiceImpl";

    /**
     * Built first in the constructor and passed to the login, config, history and SmLoginHandler
     * handlers. The party, subject, service-level and additional-info checks in this class read
     * this object directly rather than asking a handler.
     */
    private AccountSession mAccountSession;
    /**
     * Target of most forwarding methods, always reached through getLoginHandler. It is also passed
     * into PairHandler, so pairing works on the same login state. It is assigned only in the
     * constructor even though the field is not final.
     */
    private AccountLoginHandler mLoginHandler;
    /**
     * Final and assigned once; reached through getConfigHandler for service features, meta info,
     * tickets, conference configs and config listeners.
     */
    private final AccountConfigHandler mConfigHandler;
    /**
     * Built from the login handler rather than from the session; pairing, host info and pair
     * listeners all go through it.
     */
    private PairHandler mPairHandler;
    /**
     * Reached through getDBHandler; it serves the last login account, the history list filtered by
     * login type, and history clearing and deletion.
     */
    private AccountHistoryHandler mDBHandler;
    /**
     * Built with no arguments, so unlike the other handlers it is given neither the session nor
     * the login handler.
     */
    private final QrLoginHandler mQrLoginHandler;
    private SmLoginHandler mSmLoginHandler;
    /**
     * Becomes true inside initialize() under the instance lock and is never set back to false in
     * this class. isInitialized reads it without taking the lock.
     */
    private boolean mInitialized = false;

    /**
     * Only creates objects; no handler runs its own initialize here, which happens in
     * initialize(). The session must exist before the handlers that take it, and the login handler
     * before PairHandler, which takes it as an argument.
     */
    private AccountServiceImpl() {
        this.mAccountSession = new AccountSession();
        this.mLoginHandler = new AccountLoginHandler(mAccountSession);
        this.mConfigHandler = new AccountConfigHandler(mAccountSession);
        this.mPairHandler = new PairHandler(mLoginHandler);
        this.mDBHandler = new AccountHistoryHandler(mAccountSession);
        this.mQrLoginHandler = new QrLoginHandler();
        this.mSmLoginHandler = new SmLoginHandler(mAccountSession);

    }

    /**
     * Returns the holder's instance; the JVM initializes the holder class once on first access, so
     * every caller, from any thread, gets the same object.
     */
    public static AccountServiceImpl getInstance() {
        return AccountServiceImplHolder.INSTANCE;
    }

    /**
     * Model comes from the login handler; no network call is made from this method.
     */
    public PrivacyPolicyModel getPrivacyPolicyModel() {
        return getLoginHandler().getPrivacyPolicyModel();
    }

    public void setPrivacyPolicyClosed() {
        getLoginHandler().setPrivacyPolicyClosed();
    }

    /**
     * Result arrives through the callback from the history handler.
     * checkAccountHistoryTimeStampExpired uses the same lookup internally.
     */
    public void getLastLoginAccount(CallBack<IAccountHistoryRecord, BizCodeModel> callBack) {
        getDBHandler().getLastLoginAccount(callBack);
    }

    @Override
    public void initialize() {
        if (isInitialized()) {
            logE("initialize", "duplicate");
            return;
        }
        synchronized (this) {
            if (isInitialized()) {
                return;
            }
            // The flag is set before any handler starts, so a call back into initialize() from the
            // same thread during setup returns at the first check instead of running the handlers
            // twice. The monitor is reentrant, so that call would not block.
            mInitialized = true;
            logI("initialize");
            // Each handler is initialized once, in the order the constructor built them. The
            // master-role managers below start only after all six handlers have finished.
            this.mLoginHandler.initialize();
            this.mConfigHandler.initialize();
            this.mPairHandler.initialize();
            this.mDBHandler.initialize();
            this.mQrLoginHandler.initialize();
            this.mSmLoginHandler.initialize();
            // Only the master device answers the slave device's account requests (the watermark),
            // serves the preferences shared with the cooperating apps and runs the pairing host
            // server that guests pair with, told this device's site name and model.
            if (DevType.isMasterDeviceRole()) {
                YppAppBridge.getInstance().initialize();
                BridgePreference.getInstance().initialize(BridgePreference.MODE_SERVER);
                AccountBridgeUtil.initialize();
                PairManager.getInstance().initialize();
                CommunicationDeviceManager.getInstance().initialize();
            }
        }
    }

    /**
     * Logs every call at info level, including the many internal checks from autoLogin and
     * initialize.
     */
    public boolean isInitialized() {
        logI("isInitialized:" + mInitialized);
        return mInitialized;
    }

    @Override
    public boolean isSupportPersonalVmr() {
        boolean isByUser = PartyInfoModel.PartySalesPattern.ByUser.equals(getAccountSession().getPartySalesPattern());
        boolean isPersonal = PartyInfoModel.PartySubType.Personal.equals(getAccountSession().getPartySubType());
        return isByUser || isPersonal;
    }

    @Override
    public boolean isLoggedIn() {
        return AccountState.REGED.equals(getLoginHandler().getLoginState());
    }

    @Override
    public SubAccountModel getCurLoginInfo() {
        return getLoginHandler().getCurLoginInfo();
    }

    @Override
    public String getCurUserName() {
        return getLoginHandler().getCurUserName();
    }

    @Override
    public void setDispatcherHost(String host) {
        getLoginHandler().setDispatcherHost(host);
    }

    @Override
    public void getAgreePrivacyPolicy(CallBack<Boolean, BizCodeModel> context) {
        getLoginHandler().getAgreePrivacyPolicy(context);
    }

    @Override
    public void setAgreePrivacyPolicy(boolean value, CallBack<Integer, BizCodeModel> context) {
        getLoginHandler().setAgreePrivacyPolicy(value, context);
    }

    @Override
    public void setLanguage(String strLanguage) {
        getLoginHandler().setLanguage(strLanguage);
    }

    @Override
    public String getDispatcherHost() {
        return getLoginHandler().getDispatcherHost();
    }

    @Override
    public void logout() {
        getLoginHandler().logout();
    }

    @Override
    public void logout(int reason) {
        getLoginHandler().logout(reason);
    }

    @Override
    public String getToken() {
        return getLoginHandler().getToken();
    }

    @Override
    public AccountSession getAccountSession() {
        return mAccountSession;
    }

    @Override
    public boolean serviceOwnershipIsChina() {
        if (isLogined()) {
            AccountSession accountSession = getAccountSession();
            if (accountSession != null && accountSession.getUserInfo() != null) {
                PartyInfoModel.ServiceOwnership serviceOwnership = accountSession.getUserInfo().getParty().getServiceOwnership();
                return (PartyInfoModel.ServiceOwnership.China.equals(serviceOwnership));
            }
        }
        return false;
    }

    @Override
    public boolean isPayUser() {
        return SubjectInfoModel.SubjectPayType.Pay.equals(getAccountSession().getSubjectPayType());
    }

    /**
     * Private accessor that every login-related forward uses, so swapping the login target needs a
     * change in only this one place.
     */
    private AccountLoginHandler getLoginHandler() {
        return mLoginHandler;
    }

    /**
     * Public, unlike the other handler accessors, so callers can use the SmLoginHandler directly.
     */
    public SmLoginHandler getSmLoginHandler() {
        return mSmLoginHandler;
    }

    /**
     * Stores app id, secret and agent id in the login handler for later app-id logins.
     */
    public void setAppAuthParam(String appId, String appSecret, String agentId) {
        getLoginHandler().setAppAuthParam(appId, appSecret, agentId);
    }

    /**
     * Result is delivered as an AccountGroup through the callback; the same holds for the email,
     * SMS, SSO, WeChat, scheme and common logins below.
     */
    public void loginByCloudAccount(String cloudUsername, String cloudPassword, CallBack<AccountGroup, BizCodeModel> callback) {
        getLoginHandler().loginByCloudAccount(cloudUsername, cloudPassword, callback);
    }

    /**
     * Second app-id login variant with its own parameter entity; both variants report an Integer
     * on success.
     */
    public void loginAppId2(AppIdLoginParamsEntity2 appIdLoginParamsEntity, CallBack<Integer, BizCodeModel> callBack) {
        getLoginHandler().loginAppId2(appIdLoginParamsEntity, callBack);
    }

    public void loginByActivationCode(String activationCode, CallBack<AccountGroup, BizCodeModel> callBack) {
        getLoginHandler().loginByActivationCode(activationCode, callBack);
    }

    @Override
    public void addLoginListener(IAccountLoginListener listener) {
        getLoginHandler().addListener(listener);
    }

    @Override
    public void removeLoginListener(IAccountLoginListener listener) {
        getLoginHandler().removeListener(listener);
    }

    public void pairByIp(String ip) {
        // Starts pairing with the host at the given IP; progress can be read through
        // getPairingStatus and the pair listeners.
        this.mPairHandler.pairByIp(ip);
    }

    @Override
    public int getPairingStatus() {
        return mPairHandler.getPairingStatus();
    }

    @Override
    public void retryPair() {
        mPairHandler.retryPair();
    }

    @Override
    public void getAutoLogin(CallBack<Boolean, BizCodeModel> callBack) {
        if (this.mLoginHandler != null) {
            this.mLoginHandler.getAutoLogin(callBack);
        }
    }

    public void loginAppId(AppIdLoginParamsEntity appIdLoginParamsEntity, CallBack<Integer, BizCodeModel> callBack) {
        // Same null guard as getAutoLogin: with no login handler the callback is silently dropped.
        if (this.mLoginHandler != null) {
            this.mLoginHandler.loginAppId(appIdLoginParamsEntity, callBack);
        }
    }

    @Override
    public boolean setCloudSpeedup(boolean speedup) {
        return getLoginHandler().setCloudSpeedup(speedup);
    }

    @Override
    public boolean getCloudSpeedup() {
        return getLoginHandler().getCloudSpeedup();
    }

    public void unPair() {
        this.mPairHandler.unPair();
    }

    /**
     * Registers on the pair handler, exactly like addPairListener below; both entry points reach
     * the same listener set.
     */
    public void addListener(IPairListener pairListener) {
        this.mPairHandler.addListener(pairListener);
    }

    public void removeListener(IPairListener pairListener) {
        this.mPairHandler.removeListener(pairListener);
    }

    /**
     * getLoginProxyAddress and setLoginProxyAddress map onto the handler's proxy server getter and
     * setter, as does setProxyServer; the port pairs likewise map to the proxy port. setProxPort
     * further down calls a different handler method.
     */
    public String getLoginProxyAddress() {
        return getLoginHandler().getProxyServer();
    }

    public void setLoginProxyAddress(String strAddress) {
        getLoginHandler().setProxyServer(strAddress);
    }

    public int getLoginProxyPort() {
        return getLoginHandler().getProxyPort();
    }

    public void setLoginProxyPort(int nPort) {
        getLoginHandler().setProxyPort(nPort);
    }

    public void setProxyServer(String strAddress) {
        getLoginHandler().setProxyServer(strAddress);
    }

    public void setProxyPort(int nPort) {
        getLoginHandler().setProxyPort(nPort);
    }

    /**
     * Records are filtered by the given login type inside the history handler and returned through
     * the callback.
     */
    public void getAccountHistory(LoginType loginType, CallBack<List<IAccountHistoryRecord>, BizCodeModel> callBack) {
        getDBHandler().getAccountHistory(loginType, callBack);
    }

    /**
     * Does the same thing as getHostVersionInfo. The returned AsyncTask gives the caller a handle
     * to the pending request.
     */
    public AsyncTask getAppVersion(CallBack<VersionInfoModel, BizCodeModel> callback) {
        return this.mPairHandler.getHostVersionInfo(callback);
    }

    @Override
    public String getHostIp() {
        return mPairHandler.getHostIp();
    }


    @Override
    public String getHostModel() {
        return mPairHandler.getHostModel();
    }

    @Override
    public AsyncTask getHostVersionInfo(CallBack<VersionInfoModel, BizCodeModel> callBack) {
        return mPairHandler.getHostVersionInfo(callBack);
    }

    /**
     * Private accessor for the history handler, used by every history-related method in this
     * class.
     */
    private AccountHistoryHandler getDBHandler() {
        return mDBHandler;
    }

    @Override
    public void addPairListener(IPairListener listener) {
        this.mPairHandler.addListener(listener);
    }

    @Override
    public void removePairListener(IPairListener listener) {
        this.mPairHandler.removeListener(listener);
    }

    @Override
    public boolean isLogined() {
        return AccountState.REGED.equals(getLoginHandler().getLoginState());
    }

    @Override
    public boolean isPhoneLogined() {
        return AccountState.REGED.equals(getLoginHandler().getPhoneAccountState());
    }

    @Override
    public boolean isByUserSalesPattern() {
        return PartyInfoModel.PartySalesPattern.ByUser.equals(getAccountSession().getPartySalesPattern());
    }

    @Override
    public AccountState getLoginState() {
        return getLoginHandler().getLoginState();
    }

    @Override
    public void enterBackground() {
        logI("enterBackground");
        PowerManager.enterBackground();
    }

    @Override
    public synchronized void autoLogin(CallBack<Boolean, BizCodeModel> back) {
        if (!isInitialized()) {
            YLog.e(TAG, "autoLogin when not init");
            return;
        }
        getLoginHandler().autoLogin(back);
    }

    @Override
    public void checkAccountHistoryTimeStampExpired() {
        if (!AccountConfig.isCheckAccountExpired()) {
            logI("checkAccountHistoryTimeStampExpired", "checkAccountExpires=false");
            return;
        }
        if (!isLogined()) return;
        getDBHandler().getLastLoginAccount(new CallBack<IAccountHistoryRecord, BizCodeModel>() {
            @Override
            public void onSuccess(IAccountHistoryRecord historyRecord) {
                // A null record is only logged; no expiry check and no logout follow.
                if (null == historyRecord) {
                    logE("checkAccountHistoryTimeStampExpired", "getLastLoginAccount onSuccess: historyRecord is null");
                } else {
                    getLoginHandler().checkAccountHistoryTimeStampExpired(historyRecord.getTimeStamp());
                }
            }

            @Override
            public void onFailure(BizCodeModel obj) {
                logE("checkAccountHistoryTimeStampExpired", "getLastLoginAccount onFailure: bizCode=" + obj);
                getLoginHandler().kickedOffline(obj.getBizCode());
            }
        });
    }

    @Override
    public void setLoginServiceType(boolean isCloud) {
        getLoginHandler().setLoginServiceType(isCloud);
    }

    @Override
    public boolean isCloudService() {
        return getLoginHandler().isCloudService();
    }


    @Override
    public void setCloudServiceType(boolean isCloud) {
        this.getLoginHandler().setCloudServiceType(isCloud);
    }

    @Override
    public boolean isInternalCloudService() {
        return getLoginHandler().isInternalCloudService();
    }

    @Override
    public AsyncTask getAgreePrivacyPolicyText(CallBack<String, BizCodeModel> context) {
        return getLoginHandler().getAgreePrivacyPolicyText(context);
    }

    @Override
    public AsyncTask getUserProtocolText(CallBack<String, BizCodeModel> context) {
        return getLoginHandler().getUserProtocolText(context);
    }

    @Override
    public SubjectInfoModel.TerminalAccountType getTerminalAccountType() {
        return getLoginHandler().getTerminalAccountType();
    }


    @Override
    public boolean isPersonalUser() {
        return PartyInfoModel.PartySubType.Personal.equals(getAccountSession().getPartySubType());
    }

    @Override
    public boolean enterForeground() {
        logI("enterForeground");
        PowerManager.enterForeground();
        return false;
    }

    @Override
    public void pushBind(String appleDeviceToken, String bundleId) {
        getLoginHandler().bindPushToken(true, appleDeviceToken, bundleId);
    }

    @Override
    public void pushUnbind(String appleDeviceToken, String bundleId) {
        getLoginHandler().bindPushToken(false, appleDeviceToken, bundleId);
    }

    @Override
    public String getVideoServiceAccount() {
        return getConfigHandler().getVideoServiceAccount();
    }

    /**
     * Looks up third-party auth info for a party domain and type; the V4 and mail-suffix variants
     * below take different keys but return the same model type.
     */
    public void queryThirdPartyAuthInfoV2(String partyDomain, String thirdPartyType, CallBack<ThirdPartyInfoModel, BizCodeModel> callBack) {
        getLoginHandler().queryThirdPartyAuthInfoV2(partyDomain, thirdPartyType, callBack);
    }

    /**
     * Result arrives through the callback from the config handler.
     */
    public void queryServiceFeature(CallBack<ServiceFeatureModel, BizCodeModel> callBack) {
        getConfigHandler().queryServiceFeature(callBack);
    }

    private AccountConfigHandler getConfigHandler(){
        return mConfigHandler;
    }
    /**
     * Logs in with the third-party type and its validation data; loginByThirdPartyHistory reuses a
     * stored third-party record instead.
     */
    public void loginByThirdParty(String thirdPartyType, String validationData, CallBack<Integer, BizCodeModel> callBack) {
        getLoginHandler().loginByThirdParty(thirdPartyType, validationData, callBack);
    }

    /**
     * Runs on the common thread-pool job. run() builds the list off the caller's thread and
     * onCallback hands it to onSuccess. A non-OK biz code is only logged, and an empty list is
     * still delivered through onSuccess, so the callback's failure path is not used here.
     */
    public AsyncTask getCountryCodeList(CallBack<List<CountryCodeEntity>, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<CountryCodeEntity>>("getCountryCodeList", callBack) {

            @Override
            public List<CountryCodeEntity> run() {
                List<CountryCodeEntity> countryCodeList = new ArrayList<>();

                Response response = CommonProfile.getCountryCodeList();

                // Only the code the inline comment marks as OK reaches the copy loop. Example: any
                // other code skips the loop and leaves countryCodeList empty.
                if (response.getBizCode() == 900200) {//OK
                    ArrayList<CountryCode> data = (ArrayList<CountryCode>) response.getData();

                    // Copies each server entry field by field (code, both names, number) into a
                    // CountryCodeEntity, keeping the server's order.
                    for (CountryCode countryCode : data) {
                        CountryCodeEntity countryCodeEntity = new CountryCodeEntity();

                        countryCodeEntity.setCode(countryCode.getCode());
                        countryCodeEntity.setCnName(countryCode.getCnName());
                        countryCodeEntity.setEnName(countryCode.getEnName());
                        countryCodeEntity.setNumber(countryCode.getNumber());

                        countryCodeList.add(countryCodeEntity);
                    }
                } else {
                    YLog.e(getTag(), "getCountryCodeList error:" + response.getMessage() + ",code:" + response.getBizCode());
                }

                return countryCodeList;
            }

            @Override
            public void onCallback(List<CountryCodeEntity> response) {
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * Sends the code needed before bindTwoFactor; account and accountType are passed through
     * unchanged.
     */
    public void sendTwoFactorBindVerifyCode(String account, int accountType, CallBack<Integer, BizCodeModel> callBack) {
        getLoginHandler().sendTwoFactorBindVerifyCode(account, accountType, callBack);
    }

    public void bindTwoFactor(String account, int bindType, String bindCode, CallBack<Integer, BizCodeModel> callBack) {
        getLoginHandler().bindTwoFactor(account, bindType, bindCode, callBack);
    }

    /**
     * On success the callback gets a String. checkTwoFactorVerifyCode then checks the code the
     * user entered for the same type.
     */
    public void sendTwoFactorVerifyCode(TwoFactorType type, CallBack<String, BizCodeModel> callBack) {
        getLoginHandler().sendTwoFactorVerifyCode(type, callBack);
    }

    public void checkTwoFactorVerifyCode(TwoFactorType type, String code, CallBack<Integer, BizCodeModel> callBack) {
        getLoginHandler().checkTwoFactorVerifyCode(type, code, callBack);
    }

    public void resetLogin() {
        getLoginHandler().resetLogin();
    }

    @Override
    protected String getTag() {
        return TAG;
    }


    @Override
    public void init(Context context) {
    }

    /**
     * The int type selects which history is cleared; its meaning is defined by the history
     * handler.
     */
    public void clearAccountHistory(int type, CallBack<Integer, BizCodeModel> callBack) {
        getDBHandler().clearAccountHistory(type, callBack);
    }


    public List<SubAccountModel> getAccountInfos() {
        // Reads the account infos from the login handler's current account group;
        // getLoginUserInfos returns the same list.
        return getLoginHandler().getAccountGroup().getAccountInfos();
    }

    @Override
    public void setEnterprise(String password, boolean autoLogin, CallBack<Integer, BizCodeModel> callBack) {
        getLoginHandler().setEnterprise(password, autoLogin, callBack);
    }

    @Override
    public String getCurPartyName() {
        return getLoginHandler().getCurPartyName();
    }

    @Override
    public String getPrinciple() {
        return getLoginHandler().getPrinciple();
    }

    @Override
    public void queryEnterpriseInfos(CallBack<AccountGroup, BizCodeModel> callBack) {
        getLoginHandler().queryEnterpriseInfos(callBack);
    }

    public void loginByThirdPartyHistory(ThirdAccountHistoryRecord thirdAccountHistoryRecord, CallBack<Integer, BizCodeModel> callBack) {
        this.getLoginHandler().loginByThirdPartyHistory(thirdAccountHistoryRecord, callBack);
    }

    public List<SubAccountModel> getLoginUserInfos() {
        return getLoginHandler().getAccountGroup().getAccountInfos();
    }

    public OperationFrequentModel getOperationFrequentModel() {
        return getLoginHandler().getOperationFrequentModel();
    }

    @Override
    public void queryMetaInfo(CallBack<SchedulerMetaInfoModel, BizCodeModel> callContext) {
        getConfigHandler().queryMetaInfo(callContext);
    }

    @Override
    public void getMobileCreateEnterprise(CallBack<String, BizCodeModel> callContext) {
        H5Service.getInstance().getMobileCreateEnterprise(callContext);
    }

    @Override
    public String getMobileEnterpriseInvite() {
        return H5Service.getInstance().getMobileEnterpriseInvite();
    }

    @Override
    public void getMobileEnterpriseadminAudit(CallBack<String, BizCodeModel> callContext) {
        H5Service.getInstance().getMobileEnterpriseadminAudit(callContext);
    }

    /**
     * 是否不支持第三方登录
     */
    @Override
    public boolean isUnableEnterpriseThirdParty() {
        // Comes straight from the config handler's stored value.
        return getConfigHandler().isUnableEnterpriseThirdParty();
    }

    @Override
    public EnterpriseConferenceCfgModel getEnterpriseConferenceCfg() {
        return getConfigHandler().getEnterpriseConferenceCfg();
    }

    @Override
    public LoginType getLoginType() {
        return getLoginHandler().getLoginType();
    }


    @Override
    public void queryServiceTicket(CallBack<List<ServiceTicketInfoModel>, BizCodeModel> callContext) {
        getConfigHandler().queryServiceTicket(callContext);
    }

    @Override
    public List<ServiceTicketInfoModel> getServiceTickets() {
        return getConfigHandler().getServiceTickets();
    }

    @Override
    public FreeConferenceAbilityInfoModel getFreeConferenceAbility() {
        return getConfigHandler().getFreeConferenceAbility();
    }

    public void queryThirdPartyEnterpriseConfig(CallBack<EnterpriseConferenceCfgModel, BizCodeModel> callBack) {
        getConfigHandler().queryThirdPartyEnterpriseConfig(callBack);
    }


    @Override
    public void queryFreeConferenceAbility(CallBack<FreeConferenceAbilityInfoModel, BizCodeModel> callBack) {
        getConfigHandler().queryFreeConferenceAbility(callBack);
    }

    @Override
    public void clearCurAccountLocalCache() {
        getDBHandler().clearCurAccountLoginCache();
    }

    @Override
    public String getMobileFeedBackLink() {
        return H5Service.getInstance().getMobileFeedBackLink();
    }

    @Override
    public void getAccountCancellation(CallBack<String, BizCodeModel> callContext) {
        H5Service.getInstance().getAccountCancellation(callContext);
    }

    @Override
    public void getEditGender(String uid, CallBack<String, BizCodeModel> callContext) {
        H5Service.getInstance().getEditGender(uid, callContext);
    }

    @Override
    public void getEditName(String uid, CallBack<String, BizCodeModel> callContext) {
        H5Service.getInstance().getEditName(uid, callContext);
    }


    @Override
    public void getMobileModifyPassword(CallBack<String, BizCodeModel> callContext) {
        H5Service.getInstance().getMobileModifyPassword(callContext);
    }

    @Override
    public String getMobileMallSoftwareDownload() {
        return H5Service.getInstance().getMobileMallSoftwareDownload();
    }

    @Override
    public void getMobileMyResources(CallBack<String, BizCodeModel> callContext) {
        H5Service.getInstance().getMobileMyResources(callContext);
    }

    @Override
    public void getMobileEnterpriseResources(CallBack<String, BizCodeModel> callContext) {
        H5Service.getInstance().getMobileEnterpriseResources(callContext);
    }

    @Override
    public String getMobileHelpCenter() {
        return H5Service.getInstance().getMobileHelpCenter();
    }

    public void loginByHistoryRecord(AccountHistoryRecord accountHistoryRecord, CallBack<AccountGroup, BizCodeModel> context) {
        // Logs in again using a stored history record, with the result as an AccountGroup.
        getLoginHandler().loginByHistoryRecord(accountHistoryRecord, context);

    }


    public void loginByEmail(String email, String pwd, CallBack<AccountGroup, BizCodeModel> context) {
        getLoginHandler().loginByEmail(email, pwd, context);
    }

    public void querySsoAuthInfo(Map<String, String> map, CallBack<SsoAuthInfoEntity, BizCodeModel> callBack) {
        getLoginHandler().querySsoAuthInfo(map,callBack);
    }

    public void loginBySSO(String companyUid, String oauthCode, String state, String redirectUrl, CallBack<AccountGroup, BizCodeModel> context) {
        getLoginHandler().loginBySSO(companyUid,oauthCode,state,redirectUrl,context);
    }

    public void loginBySms(String phone, String captcha, CallBack<AccountGroup, BizCodeModel> context) {
        // Always passes an empty string as the third argument to the handler, so callers of this
        // method cannot supply that value.
        getLoginHandler().loginBySms(phone, captcha, "", context);
    }

    public String getPrivacyPolicyTextLocal() {
        return getLoginHandler().getPrivacyPolicyTextLocal();
    }

    public String getUserProtocolTextLocal() {
        return getLoginHandler().getUserProtocolTextLocal();
    }

    public boolean setEnterpriseDomain(String enterprise) {
        return getLoginHandler().setEnterpriseDomain(enterprise);
    }

    public String getSsoLoginUrl(ThirdPartyInfoModel thirdPartyInfoModel, String state) {
        // Builds the URL synchronously from the third-party info and the caller's state string.
        return getLoginHandler().getSsoLoginUrl(thirdPartyInfoModel, state);
    }

    public void setProxPort(int value) {
        // Calls the handler's setProxPort, a different method from the setProxyPort used by
        // setLoginProxyPort and setProxyPort.
        getLoginHandler().setProxPort(value);
    }

    public void deleteAccountHistory(AccountHistoryParam accountHistoryParam, CallBack<Integer, BizCodeModel> callBack) {
        // Deletes the entries described by the parameter object; clearAccountHistory instead
        // clears by type.
        getDBHandler().deleteAccountHistory(accountHistoryParam, callBack);
    }

    public void queryWeChatState(CallBack<String, BizCodeModel> callContext) {
        getLoginHandler().queryWeChatState(callContext);
    }

    public void sendSms(String phone, CallBack<Integer, BizCodeModel> context) {
        // One-argument form that takes only the phone; sendMobileVerifyCode further down calls the
        // four-argument handler overload.
        getLoginHandler().sendSms(phone, context);
    }

    @Override
    public boolean isEnterpriseUser() {
        return PartyInfoModel.PartySubType.Enterprise.equals(getAccountSession().getPartySubType());
    }

    @Override
    public int getServiceLevel() {
        return getAccountSession().getServiceLevel();
    }

    @Override
    public boolean isKeepAlive() {
        return getLoginHandler().isKeepAlive();
    }

    @Override
    public boolean enableMeetingNow() {
        return getLoginHandler().supportMeetingNow();
    }

    @Override
    public boolean isEnableMeetingAppointment() {
        return getLoginHandler().isEnableMeetingAppointment();
    }

    @Override
    public void addConfigListener(IAccountConfigListener listener) {
        getConfigHandler().addListener(listener);
    }

    @Override
    public String getCurUserId() {
        if (isLogined()) {
            return getLoginHandler().getCurLoginInfo().getSubject().getUid();
        }
        return "";
    }

    @Override
    public void removeConfigListener(IAccountConfigListener listener) {
        getConfigHandler().removeListener(listener);
    }

    public void loginByNonceId(String nonceId, CallBack<Integer, BizCodeModel> callBack) {
        getLoginHandler().loginByNonceId(nonceId, callBack);
    }

    public boolean isPhoneEnable() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one makes this false.
        return !TextUtils.isEmpty(getPhoneNumber());
    }

    @Override
    public String getPhoneNumber() {
        return getLoginHandler().getExtensionNumber();
    }

    @Override
    public String getPartyDomain() {
        return getAccountSession().getPartyDomain();
    }

    public void loginByWechat(String code, String loginScene, String companyId, CallBack<AccountGroup, BizCodeModel> callBack) {
        getLoginHandler().loginByWechat(code, loginScene, companyId, callBack);
    }

    public void queryWechatAuthInfo(String param, String type, CallBack<WechatUserInfoModel, BizCodeModel> callBack) {
        getLoginHandler().queryWechatAuthInfo(param, type, callBack);
    }

    @Override
    public boolean isPartyAdmin() {
        return getLoginHandler().isEnterpriseAdmin();
    }

    @Override
    public void queryPartyInviteInfo(CallBack<PartyInviteInfoModel, BizCodeModel> callBack) {
        getConfigHandler().queryPartyInviteInfo(callBack);
    }

    @Override
    public boolean isUpgraded() {
        return getLoginHandler().isUpgraded();
    }

    @Override
    public void querySchemeAuthInfo(String scheme, CallBack<LoginAuthInfoModel, BizCodeModel> callback) {
        getLoginHandler().querySchemeAuthInfo(scheme, callback);
    }

    @Override
    public void loginByScheme(String appId, String version, String authCode, CallBack<AccountGroup, BizCodeModel> callback) {
        getLoginHandler().loginByScheme(appId, version, authCode, callback);
    }

    @Override
    public boolean isNeedShowPolicyAlert() {
        return getLoginHandler().isNeedShowPolicyAlert();
    }

    @Override
    public PrivacyPolicyModel getPolicyText() {
        return getLoginHandler().getPolicyText();
    }

    @Override
    public String getEnterpriseDomain() {
        return getLoginHandler().getEnterpriseDomain();
    }

    @Override
    public void clearKeptPassword() {
        getLoginHandler().clearKeptPassword();
    }

    @Override
    public void loginByCommon(String username, String password, CallBack<AccountGroup, BizCodeModel> callBack) {
        getLoginHandler().loginByCommon(username, password, callBack);
    }

    @Override
    public ThirdPartyInfoModel getThirdPartyInfo() {
        return getLoginHandler().getThirdPartyInfo();
    }

    @Override
    public void queryThirdPartyAuthInfoV4(String type, String param, CallBack<ThirdPartyInfoModel, BizCodeModel> callBack) {
        getLoginHandler().queryThirdPartyAuthInfoV4(type, param, callBack);
    }

    @Override
    public void queryThirdPartyAuthInfoByMailSuffix(String suffix, CallBack<ThirdPartyInfoModel, BizCodeModel> callBack) {
        getLoginHandler().queryThirdPartyAuthInfoByMailSuffix(suffix, callBack);
    }

    @Override
    public boolean isAccountConnected() {
        return getLoginHandler().isAccountConnected();
    }

    @Override
    public boolean isCapacitiesChanged() {
        return getLoginHandler().isCapacitiesChanged();
    }

    @Override
    public boolean isEnableIm() {
        return getLoginHandler().isEnableIm();
    }

    @Override
    public boolean isEnableYms() {
        return getLoginHandler().isEnableYms();
    }

    @Override
    public boolean isEnablePbx() {
        return getLoginHandler().isEnablePbx();
    }

    @Override
    public AccountState getPhoneAccountState() {
        return getLoginHandler().getPhoneAccountState();
    }

    @Override
    public boolean isEnableNotifySchedule() {
        if (getAccountSession() == null || getAccountSession().getAdditionalInfo() == null) {
            return true;
        }
        return getAccountSession().getAdditionalInfo().isEnableScheduleRemind();
    }

    @Override
    public void setEnableNotifySchedule(boolean isEnable) {
        logISet("setEnableNotifySchedule",isEnable);
        if (getAccountSession() != null && getAccountSession().getAdditionalInfo() != null) {
            getAccountSession().getAdditionalInfo().setEnableScheduleRemind(isEnable);
        }

        CommonInfo.setEnableScheduleRemindConfig(isEnable, new Callback<Void>() {
            @Override
            public void onSuccess(Void object) {
                // Logs success with the same biz code that getCountryCodeList treats as OK.
                YLogHelper.logResponse(getTag(), 900200, "", "setEnableNotifySchedule", isEnable, null);
            }

            @Override
            public void onFailure(int merCode, String merDes) {
                YLogHelper.logResponse(getTag(), merCode, merDes, "setEnableNotifySchedule", isEnable, null);
                if (getAccountSession() != null && getAccountSession().getAdditionalInfo() != null) {
                    getAccountSession().getAdditionalInfo().setEnableScheduleRemind(!isEnable);
                }
            }
        });
    }

    @Override
    public void queryEnterpriseConferenceModeConfig(CallBack<ConferenceModeConfig, BizCodeModel> callContext) {
        getConfigHandler().queryEnterpriseConferenceModeConfig(callContext);
    }

    @Override
    public void addDeviceCacheListener(IPersonalDeviceListListener listener) {
        DeviceListManager.getInstance().addDeviceCacheListener(listener);
    }

    @Override
    public void removeDeviceCacheListener(IPersonalDeviceListListener listener) {
        DeviceListManager.getInstance().removeDeviceCacheListener(listener);
    }

    @Override
    public boolean isEnableNotifyCall() {
        if (getAccountSession() == null || getAccountSession().getAdditionalInfo() == null) {
            return true;
        }
        return getAccountSession().getAdditionalInfo().isEnableNotifyCall();
    }

    @Override
    public boolean isEnableAudioConferencePermission() {
        if (getAccountSession() != null && getAccountSession().getAdditionalInfo() != null) {
            return getAccountSession().getAdditionalInfo().isEnableAudioConferencePermission();
        }
        return false;
    }

    @Override
    public boolean isEnableVideoConferencePermission() {
        if (getAccountSession() != null && getAccountSession().getAdditionalInfo() != null) {
            return getAccountSession().getAdditionalInfo().isEnableVideoConferencePermission();
        }
        return false;
    }

    @Override
    public void setEnableNotifyCall(boolean isEnable) {
        logISet("setEnableNotifyCall",isEnable);
        if (getAccountSession() != null && getAccountSession().getAdditionalInfo() != null) {
            getAccountSession().getAdditionalInfo().setEnableNotifyCall(isEnable);
        }

        CommonInfo.setIncomeCallNotifyConfig(isEnable, new Callback<Void>() {
            @Override
            public void onSuccess(Void object) {
                YLogHelper.logResponse(getTag(), 900200, "", "setEnableNotifyCall", isEnable, null);
            }

            @Override
            public void onFailure(int merCode, String merDes) {
                YLogHelper.logResponse(getTag(), merCode, merDes, "setEnableNotifyCall", isEnable, null);
                if (getAccountSession() != null && getAccountSession().getAdditionalInfo() != null) {
                    getAccountSession().getAdditionalInfo().setEnableNotifyCall(!isEnable);
                }
            }
        });
    }

    @Override
    public boolean isEnableFocusCallWithDnd() {
        if (getAccountSession() == null || getAccountSession().getAdditionalInfo() == null) {
            return true;
        }
        return getAccountSession().getAdditionalInfo().isEnableFocusCallWithDnd();
    }

    @Override
    public void setEnableFocusCallWithDnd(boolean isEnable) {
        if (getAccountSession() != null && getAccountSession().getAdditionalInfo() != null) {
            getAccountSession().getAdditionalInfo().setEnableFocusCallWithDnd(isEnable);
        }

        CommonInfo.setEnableFocusCallWithDndConfig(isEnable, new Callback<Void>() {
            @Override
            public void onSuccess(Void object) {
                YLogHelper.logResponse(getTag(), 900200, "", "setEnableFocusCallWithDnd", isEnable, null);
            }

            @Override
            public void onFailure(int merCode, String merDes) {
                YLogHelper.logResponse(getTag(), merCode, merDes, "setEnableFocusCallWithDnd", isEnable, null);
                if (getAccountSession() != null && getAccountSession().getAdditionalInfo() != null) {
                    getAccountSession().getAdditionalInfo().setEnableFocusCallWithDnd(!isEnable);
                }
            }
        });
    }

    @Override
    public void setEnableShowFastLogout(boolean isEnableSelect, List<Integer> productTypeList) {
        getLoginHandler().setEnableShowFastLogout(isEnableSelect, productTypeList);
    }

    @Override
    public void logoutPersonalDevice(DeviceInfoEntity deviceInfoEntity, CallBack<BizCodeModel, String> callContext) {
        getLoginHandler().logoutPersonalDevice(deviceInfoEntity, callContext);
    }

    @Override
    public void generateQrCode() {
        mQrLoginHandler.generateQrCode();
    }

    @Override
    public void closeQrCode() {
        mQrLoginHandler.closeQrCode();
    }

    @Override
    public void refreshQrCode() {
        mQrLoginHandler.refreshQrCode();
    }

    @Override
    public void addQrCodeEvent(IQrCodeLoginEvent listener) {
        mQrLoginHandler.addQrCodeListener(listener);
    }

    @Override
    public void removeQrCodeEvent(IQrCodeLoginEvent listener) {
        mQrLoginHandler.removeListener(listener);
    }

    public void getPersonalDeviceList(CallBack<ResponseData<List<DeviceInfoEntity>>, String> callContext) {
        // Fetches the list through the login handler with a callback; getDeviceInfoList instead
        // returns DeviceListManager's cached list.
        getLoginHandler().getPersonalDeviceList(callContext);
    }

    @Override
    public void reloadDeviceList() {
        // Reload and read both go to DeviceListManager's singleton.
        DeviceListManager.getInstance().reloadDeviceList();
    }

    @Override
    public List<DeviceInfoEntity> getDeviceInfoList() {
        return DeviceListManager.getInstance().getDeviceInfoList();
    }

    @Override
    public AsyncTask getAccountCallInfo(int sipAccountId, CallBack<List<CallFlipInfo>, Void> callback) {
        return getLoginHandler().getAccountCallInfo(sipAccountId, callback);
    }

    @Override
    public String getMobilePrivacyPolicy() {
        return H5Service.getInstance().getMobilePrivacyPolicy();
    }

    @Override
    public String getMobileSetPasswordUrl() {
        return H5Service.getInstance().getMobileSetPassword();
    }

    @Override
    public String getMobileUserAgreement() {
        return H5Service.getInstance().getMobileUserAgreement();
    }

    @Override
    public void getServiceInfoByRegion(CallBack callContext) {
        H5Service.getInstance().getServiceInfoByRegion(callContext);
    }

    @Override
    public void requestWatermark(CallBack<WatermarkBridgeResponse, BizCodeModel> callback) {
        AccountBridgeUtil.getSlaveBridge().requestWatermark(callback);
    }

    @Override
    public void setCheckIn(ArrayList<String> slaveAccount) {
        getLoginHandler().setCheckIn(slaveAccount);
    }

    @Override
    public void setCheckOut(ArrayList<String> slaveAccount) {
        getLoginHandler().setCheckOut(slaveAccount);
    }

    @Override
    public void setCurrentAccount(String phoneNumber){
        getLoginHandler().setCurrentAccount(phoneNumber);
    }

    @Override
    public AsyncTask getCurrentAccount(CallBack<SipAccountInfo,Void> callback){
        return getLoginHandler().getCurrentAccount(callback);
    }

    @Override
    public SipAccountInfo getCurrentAccount(){
        return getLoginHandler().getCurrentAccount();
    }


    @Override
    public AsyncTask getSipAccountList(int[] authType,CallBack<List<SipAccountInfo>,Void> callback){
        return getLoginHandler().getSipAccountList(authType,callback);
    }

    @Override
    public AsyncTask getCallQueueInfoList(CallBack<List<SipAccountInfo>, Void> callback) {
        return getLoginHandler().getCallQueueInfoList(callback);
    }

    public AsyncTask isForceUploadCaptureEvent(CallBack<Boolean, Void> callBack) {
        return getLoginHandler().isForceUploadCaptureEvent(callBack);
    }

    public void setOnForceCaptureChangeListener(IAccountLoginHandler.OnForceCaptureChangeListener listener) {
        getLoginHandler().setOnForceCaptureChangeListener(listener);
    }

    @Override
    public void setDispatcherHosts(List<String> dispatcherHosts) {
        getLoginHandler().setDispatchHosts(dispatcherHosts);
    }

    @Override
    public List<String> getDispatcherHosts() {
        return getLoginHandler().getDispatchHosts();
    }

    @Override
    public void loginByUsbKey(String password, String pin, String dispatchServer) {
        getLoginHandler().loginByUsbKey(password,pin,dispatchServer);
    }

    public void queryAccountIsSetPassword(CallBack<Boolean, BizCodeModel> callBack) {
        getLoginHandler().queryAccountIsSetPassword(callBack);
    }

    /**
     * Like the USB-key login, it takes no callback and returns nothing.
     */
    public void loginBySimCard(String phoneNumber) {
        getLoginHandler().loginBySimCard(phoneNumber);
    }

    public void querySimLoginConfig(CallBack<SimCardLoginConfig, BizCodeModel> callBack) {
        getLoginHandler().querySimLoginConfig(callBack);
    }

    @Override
    public void sendMobileVerifyCode(String countryCode, String phoneNumber, int type, String smsType, CallBack<Integer, BizCodeModel> callBack) {
        getLoginHandler().sendSms(countryCode, phoneNumber, type, smsType, callBack);
    }

    @Override
    public void sendTwoFactorVerifyCodeByMachineVerify(TwoFactorType type, String token, CallBack<Integer, BizCodeModel> callBack) {
        getLoginHandler().sendTwoFactorVerifyCodeByMachineVerify(type, token, callBack);
    }

    @Override
    public List<String> getDefaultDispatcherHost() {
        return getLoginHandler().getDefaultDispatchHosts();
    }

    /**
     * Holder class for the single instance; it is not loaded until getInstance first reads
     * INSTANCE, which also delays the constructor and all handler creation until then.
     */
    private static class AccountServiceImplHolder {
        private static final AccountServiceImpl INSTANCE = new AccountServiceImpl();
    }
}
