/*
 * Exposes the account and login layer to other modules as a router-registered provider: ARouter
 * maps the path below to this class, and callers reach it through the IAccountServiceRouter
 * interface. The class keeps no fields. Almost every method looks up
 * AccountServiceImpl.getInstance() on each call and forwards its arguments and return value
 * unchanged; the device-list pair goes to DeviceListManager instead. Login, logout, listener
 * registration and queries therefore all act on one shared implementation instance, so state set
 * through one caller is seen by every other caller of the same singleton. Asynchronous operations
 * report through CallBack arguments, and some also hand back the AsyncTask that runs them.
 */
package com.lanvilio.service.entranceservice.loginService;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.AsyncTask;

import com.lanvilio.account.DeviceInfoEntity;
import com.lanvilio.account.FreeConferenceAbilityInfoModel;
import com.lanvilio.account.SipAccountInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.AccountSession;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.account.bean.EnterpriseConferenceCfgModel;
import com.lanvilio.ylservice.account.bean.LoginAuthInfoModel;
import com.lanvilio.ylservice.account.bean.LoginType;
import com.lanvilio.ylservice.account.bean.PartyInviteInfoModel;
import com.lanvilio.ylservice.account.bean.PrivacyPolicyModel;
import com.lanvilio.ylservice.account.bean.SchedulerMetaInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;
import com.lanvilio.ylservice.account.bean.TwoFactorType;
import com.lanvilio.ylservice.account.bean.VersionInfoModel;
import com.lanvilio.ylservice.account.bridge.WatermarkBridgeResponse;
import com.lanvilio.ylservice.listener.IAccountConfigListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;
import com.lanvilio.ylservice.listener.IPairListener;
import com.lanvilio.ylservice.listener.IPersonalDeviceListListener;
import com.lanvilio.ylservice.listener.IQrCodeLoginEvent;
import com.lanvilio.ylservice.model.ConferenceModeConfig;
import com.lanvilio.ylservice.phone.CallFlipInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration path that ARouter resolves to this provider; any caller looking the service up by
 * path must use this exact string, or the lookup finds nothing.
 */
@Route(path = "/account/service")
public class AccountService implements IAccountServiceRouter {
    /**
     * Ignores the context and does no setup of its own; the account layer is started through
     * initialize() instead, which forwards to the implementation.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Forwards to the shared implementation's initialize(); this facade has no guard against
     * repeated or missing calls, so any such check has to live in AccountServiceImpl.
     */
    @Override
    public void initialize() {
        AccountServiceImpl.getInstance().initialize();
    }

    @Override
    public boolean isSupportPersonalVmr() {
        return AccountServiceImpl.getInstance().isSupportPersonalVmr();
    }

    /**
     * Separate from isLogined() and isPhoneLogined() further down; each of the three forwards to
     * its own implementation method, and this layer does not reconcile their answers.
     */
    @Override
    public boolean isLoggedIn() {
        return AccountServiceImpl.getInstance().isLoggedIn();
    }

    @Override
    public SubAccountModel getCurLoginInfo() {
        return AccountServiceImpl.getInstance().getCurLoginInfo();
    }

    @Override
    public String getCurUserName() {
        return AccountServiceImpl.getInstance().getCurUserName();
    }

    /**
     * Pairs with getDispatcherHost(). The facade stores nothing itself, so any value set here is
     * held behind the implementation and read back from there; getDefaultDispatcherHost() is a
     * separate method.
     */
    @Override
    public void setDispatcherHost(String host) {
        AccountServiceImpl.getInstance().setDispatcherHost(host);
    }

    /**
     * The callback is passed through untouched and never invoked by this class, so when and on
     * which thread it fires depends entirely on the implementation.
     */
    @Override
    public void setAgreePrivacyPolicy(boolean agree, CallBack<Integer, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().setAgreePrivacyPolicy(agree, callback);
    }

    @Override
    public void getAgreePrivacyPolicy(CallBack<Boolean, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().getAgreePrivacyPolicy(callback);
    }

    @Override
    public void setLanguage(String language) {
        AccountServiceImpl.getInstance().setLanguage(language);
    }

    @Override
    public String getDispatcherHost() {
        return AccountServiceImpl.getInstance().getDispatcherHost();
    }

    /**
     * The two logout overloads forward to separate implementation methods; the int variant passes
     * configUserNotify through with no range check at this layer.
     */
    @Override
    public void logout() {
        AccountServiceImpl.getInstance().logout();
    }

    @Override
    public void logout(int configUserNotify) {
        AccountServiceImpl.getInstance().logout(configUserNotify);
    }

    @Override
    public String getToken() {
        return AccountServiceImpl.getInstance().getToken();
    }

    @Override
    public String getHostIp() {
        return AccountServiceImpl.getInstance().getHostIp();
    }

    @Override
    public String getHostModel() {
        return AccountServiceImpl.getInstance().getHostModel();
    }

    /**
     * Hands back the AsyncTask the implementation returns, so a caller can hold it and use the
     * standard AsyncTask cancel call; the callback is passed along for the result.
     */
    @Override
    public AsyncTask getHostVersionInfo(CallBack<VersionInfoModel, BizCodeModel> callback) {
       return AccountServiceImpl.getInstance().getHostVersionInfo(callback);
    }

    /**
     * Listener methods come in add and remove pairs; this class keeps no list, performs no
     * deduplication and does no lookup, so both registration and removal are handled wholly by the
     * implementation.
     */
    @Override
    public void addLoginListener(IAccountLoginListener loginListener) {
        AccountServiceImpl.getInstance().addLoginListener(loginListener);
    }

    @Override
    public void removeLoginListener(IAccountLoginListener loginListener) {
        AccountServiceImpl.getInstance().removeLoginListener(loginListener);
    }

    @Override
    public void addConfigListener(IAccountConfigListener accountConfigListener) {
        AccountServiceImpl.getInstance().addConfigListener(accountConfigListener);
    }

    @Override
    public void removeConfigListener(IAccountConfigListener accountConfigListener) {
        AccountServiceImpl.getInstance().removeConfigListener(accountConfigListener);
    }

    /**
     * Pairing group: both listener methods, getPairingStatus() and retryPair() forward to the same
     * implementation instance, so a retry and a status read here act on the same pairing state.
     */
    @Override
    public void addPairListener(IPairListener pairListener) {
        AccountServiceImpl.getInstance().addPairListener(pairListener);
    }

    @Override
    public void removePairListener(IPairListener pairListener) {
        AccountServiceImpl.getInstance().removePairListener(pairListener);
    }

    /**
     * The int status is returned exactly as the implementation gives it; no mapping or validation
     * of its values happens here.
     */
    @Override
    public int getPairingStatus() {
        return AccountServiceImpl.getInstance().getPairingStatus();
    }

    @Override
    public void retryPair() {
        AccountServiceImpl.getInstance().retryPair();
    }

    /**
     * getAutoLogin() and autoLogin() take the same callback type but forward to different
     * implementation methods, so calling one does not trigger the other.
     */
    @Override
    public void getAutoLogin(CallBack<Boolean, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().getAutoLogin(callback);
    }

    /**
     * The boolean result comes straight from the implementation; getCloudSpeedup() below reads the
     * flag back through the same singleton.
     */
    @Override
    public boolean setCloudSpeedup(boolean enable) {
        return AccountServiceImpl.getInstance().setCloudSpeedup(enable);
    }

    @Override
    public boolean getCloudSpeedup() {
        return AccountServiceImpl.getInstance().getCloudSpeedup();
    }

    @Override
    public void autoLogin(CallBack<Boolean, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().autoLogin(callback);
    }

    @Override
    public AccountState getLoginState() {
        return AccountServiceImpl.getInstance().getLoginState();
    }

    /**
     * enterBackground() returns nothing while enterForeground() returns a boolean, so callers get
     * no result for the background transition.
     */
    @Override
    public void enterBackground() {
        AccountServiceImpl.getInstance().enterBackground();
    }

    @Override
    public void checkAccountHistoryTimeStampExpired() {
        AccountServiceImpl.getInstance().checkAccountHistoryTimeStampExpired();
    }

    @Override
    public boolean isLogined() {
        return AccountServiceImpl.getInstance().isLogined();
    }

    @Override
    public boolean isPhoneLogined() {
        return AccountServiceImpl.getInstance().isPhoneLogined();
    }

    @Override
    public boolean isByUserSalesPattern() {
        return AccountServiceImpl.getInstance().isByUserSalesPattern();
    }

    /**
     * setCloudServiceType/isCloudService, setLoginServiceType and isInternalCloudService each
     * forward to a distinct implementation method; setting one flag here does not touch the others
     * at this layer.
     */
    @Override
    public void setCloudServiceType(boolean isEnterpriseService) {
        AccountServiceImpl.getInstance().setCloudServiceType(isEnterpriseService);
    }

    @Override
    public boolean isCloudService() {
        return AccountServiceImpl.getInstance().isCloudService();
    }

    @Override
    public void setLoginServiceType(boolean isCloudFlag) {
        AccountServiceImpl.getInstance().setLoginServiceType(isCloudFlag);
    }

    @Override
    public boolean isInternalCloudService() {
        return AccountServiceImpl.getInstance().isInternalCloudService();
    }

    /**
     * Both text getters return the implementation's AsyncTask and pass their String callback
     * along, so a caller can cancel either request independently.
     */
    @Override
    public AsyncTask getAgreePrivacyPolicyText(CallBack<String, BizCodeModel> callback) {
        return AccountServiceImpl.getInstance().getAgreePrivacyPolicyText(callback);
    }

    @Override
    public AsyncTask getUserProtocolText(CallBack<String, BizCodeModel> callback) {
        return AccountServiceImpl.getInstance().getUserProtocolText(callback);
    }

    @Override
    public SubjectInfoModel.TerminalAccountType getTerminalAccountType() {
        return AccountServiceImpl.getInstance().getTerminalAccountType();
    }

    @Override
    public boolean isPersonalUser() {
        return AccountServiceImpl.getInstance().isPersonalUser();
    }

    @Override
    public boolean enterForeground() {
        return AccountServiceImpl.getInstance().enterForeground();
    }

    /**
     * pushBind and pushUnbind take the same regId and domain pair; nothing is remembered here
     * between the two calls, so the caller must supply matching values for unbinding.
     */
    @Override
    public void pushBind(String regId, String domain) {
        AccountServiceImpl.getInstance().pushBind(regId, domain);
    }

    @Override
    public void pushUnbind(String regId, String domain) {
        AccountServiceImpl.getInstance().pushUnbind(regId, domain);
    }

    @Override
    public String getPhoneNumber() {
        return AccountServiceImpl.getInstance().getPhoneNumber();
    }

    @Override
    public String getPartyDomain() {
        return AccountServiceImpl.getInstance().getPartyDomain();
    }

    @Override
    public String getVideoServiceAccount() {
        return AccountServiceImpl.getInstance().getVideoServiceAccount();
    }

    /**
     * Callback-based query; the SchedulerMetaInfoModel arrives through the callback, and this
     * method returns nothing to wait on.
     */
    @Override
    public void queryMetaInfo(CallBack<SchedulerMetaInfoModel, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().queryMetaInfo(callback);
    }

    @Override
    public void getMobileCreateEnterprise(CallBack<String, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().getMobileCreateEnterprise(callback);
    }

    @Override
    public String getMobileEnterpriseInvite() {
        return AccountServiceImpl.getInstance().getMobileEnterpriseInvite();
    }

    @Override
    public void getMobileEnterpriseadminAudit(CallBack<String, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().getMobileEnterpriseadminAudit(callback);
    }

    @Override
    public boolean isUnableEnterpriseThirdParty() {
        return AccountServiceImpl.getInstance().isUnableEnterpriseThirdParty();
    }

    @Override
    public EnterpriseConferenceCfgModel getEnterpriseConferenceCfg() {
        return AccountServiceImpl.getInstance().getEnterpriseConferenceCfg();
    }

    @Override
    public LoginType getLoginType() {
        return AccountServiceImpl.getInstance().getLoginType();
    }

    /**
     * Some values come as an asynchronous query plus a synchronous getter, such as
     * queryServiceTicket/getServiceTickets and
     * queryFreeConferenceAbility/getFreeConferenceAbility; the facade adds no caching between
     * them, so the getter returns whatever the implementation currently holds.
     */
    @Override
    public void queryServiceTicket(CallBack<List<ServiceTicketInfoModel>, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().queryServiceTicket(callback);
    }

    @Override
    public List<ServiceTicketInfoModel> getServiceTickets() {
        return AccountServiceImpl.getInstance().getServiceTickets();
    }

    @Override
    public FreeConferenceAbilityInfoModel getFreeConferenceAbility() {
        return AccountServiceImpl.getInstance().getFreeConferenceAbility();
    }

    @Override
    public void queryFreeConferenceAbility(CallBack<FreeConferenceAbilityInfoModel, BizCodeModel> callBack) {
        AccountServiceImpl.getInstance().queryFreeConferenceAbility(callBack);
    }

    /**
     * Forwarded as is; the facade holds no cached account data of its own that would need
     * clearing.
     */
    @Override
    public void clearCurAccountLocalCache() {
        AccountServiceImpl.getInstance().clearCurAccountLocalCache();
    }

    @Override
    public String getPrinciple() {
        return AccountServiceImpl.getInstance().getPrinciple();
    }

    @Override
    public void queryEnterpriseInfos(CallBack<AccountGroup, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().queryEnterpriseInfos(callback);
    }

    /**
     * enterpriseId and isAnonymous are passed straight through; nothing here checks the id against
     * the AccountGroup returned by queryEnterpriseInfos().
     */
    @Override
    public void setEnterprise(String enterpriseId, boolean isAnonymous, CallBack<Integer, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().setEnterprise(enterpriseId, isAnonymous, callback);
    }

    @Override
    public String getCurPartyName() {
        return AccountServiceImpl.getInstance().getCurPartyName();
    }

    @Override
    public String getMobileFeedBackLink() {
        return AccountServiceImpl.getInstance().getMobileFeedBackLink();
    }

    @Override
    public void getAccountCancellation(CallBack<String, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().getAccountCancellation(callback);
    }

    /**
     * getEditGender and getEditName forward the caller's param string unchanged, with no null or
     * empty check at this layer.
     */
    @Override
    public void getEditGender(String param, CallBack<String, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().getEditGender(param, callback);
    }

    @Override
    public void getEditName(String param, CallBack<String, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().getEditName(param, callback);
    }

    @Override
    public void getMobileModifyPassword(CallBack<String, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().getMobileModifyPassword(callback);
    }

    @Override
    public String getMobileSetPasswordUrl() {
        return AccountServiceImpl.getInstance().getMobileSetPasswordUrl();
    }

    @Override
    public String getMobileMallSoftwareDownload() {
        return AccountServiceImpl.getInstance().getMobileMallSoftwareDownload();
    }

    @Override
    public void getMobileMyResources(CallBack<String, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().getMobileMyResources(callback);
    }

    @Override
    public void getMobileEnterpriseResources(CallBack<String, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().getMobileEnterpriseResources(callback);
    }

    @Override
    public String getMobileHelpCenter() {
        return AccountServiceImpl.getInstance().getMobileHelpCenter();
    }

    /**
     * Returns the implementation's session object directly; the facade neither wraps it nor
     * creates a new one.
     */
    @Override
    public AccountSession getAccountSession() {
        return AccountServiceImpl.getInstance().getAccountSession();
    }

    @Override
    public boolean serviceOwnershipIsChina() {
        return AccountServiceImpl.getInstance().serviceOwnershipIsChina();
    }

    @Override
    public boolean isPayUser() {
        return AccountServiceImpl.getInstance().isPayUser();
    }

    @Override
    public boolean isEnterpriseUser() {
        return AccountServiceImpl.getInstance().isEnterpriseUser();
    }

    @Override
    public int getServiceLevel() {
        return AccountServiceImpl.getInstance().getServiceLevel();
    }

    @Override
    public boolean isKeepAlive() {
        return AccountServiceImpl.getInstance().isKeepAlive();
    }

    @Override
    public boolean enableMeetingNow() {
        return AccountServiceImpl.getInstance().enableMeetingNow();
    }

    @Override
    public boolean isEnableMeetingAppointment() {
        return AccountServiceImpl.getInstance().isEnableMeetingAppointment();
    }

    public void queryThirdPartyAuthInfoV2(String bwId, String email, CallBack<ThirdPartyInfoModel, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().queryThirdPartyAuthInfoV2(bwId, email, callback);
    }

    @Override
    public String getCurUserId() {
        return AccountServiceImpl.getInstance().getCurUserId();
    }

    @Override
    public boolean isPartyAdmin() {
        return AccountServiceImpl.getInstance().isPartyAdmin();
    }

    @Override
    public void queryPartyInviteInfo(CallBack<PartyInviteInfoModel, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().queryPartyInviteInfo(callback);
    }

    @Override
    public boolean isUpgraded() {
        return AccountServiceImpl.getInstance().isUpgraded();
    }

    /**
     * querySchemeAuthInfo and loginByScheme share the schemeCode argument; this class keeps no
     * link between the two calls, so the caller passes the same code to both.
     */
    @Override
    public void querySchemeAuthInfo(String schemeCode, CallBack<LoginAuthInfoModel, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().querySchemeAuthInfo(schemeCode, callback);
    }

    /**
     * loginByScheme and loginByCommon deliver an AccountGroup through their callback, while
     * loginByUsbKey takes no callback and returns nothing.
     */
    @Override
    public void loginByScheme(String schemeCode, String partyNo, String pwd, CallBack<AccountGroup, BizCodeModel> accountGroupCallBack) {
        AccountServiceImpl.getInstance().loginByScheme(schemeCode, partyNo, pwd, accountGroupCallBack);
    }

    @Override
    public boolean isNeedShowPolicyAlert() {
        return AccountServiceImpl.getInstance().isNeedShowPolicyAlert();
    }

    @Override
    public PrivacyPolicyModel getPolicyText() {
        return AccountServiceImpl.getInstance().getPolicyText();
    }

    @Override
    public String getEnterpriseDomain() {
        return AccountServiceImpl.getInstance().getEnterpriseDomain();
    }

    @Override
    public void clearKeptPassword() {
        AccountServiceImpl.getInstance().clearKeptPassword();
    }

    @Override
    public void loginByCommon(String account, String password, CallBack<AccountGroup, BizCodeModel> accountGroupCallBack) {
        AccountServiceImpl.getInstance().loginByCommon(account, password, accountGroupCallBack);
    }

    /**
     * pairId, xml and authKey are forwarded in this order with no parsing or checks here.
     */
    @Override
    public void loginByUsbKey(String pairId, String xml, String authKey) {
        AccountServiceImpl.getInstance().loginByUsbKey(pairId, xml, authKey);
    }

    @Override
    public ThirdPartyInfoModel getThirdPartyInfo() {
        return AccountServiceImpl.getInstance().getThirdPartyInfo();
    }

    @Override
    public void queryThirdPartyAuthInfoV4(String bwId, String email, CallBack<ThirdPartyInfoModel, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().queryThirdPartyAuthInfoV4(bwId, email, callback);
    }

    /**
     * Lookup by mail suffix rather than by bwId and email; the suffix string is passed through
     * without trimming or validation.
     */
    @Override
    public void queryThirdPartyAuthInfoByMailSuffix(String suffix, CallBack<ThirdPartyInfoModel, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().queryThirdPartyAuthInfoByMailSuffix(suffix, callback);
    }

    @Override
    public boolean isAccountConnected() {
        return AccountServiceImpl.getInstance().isAccountConnected();
    }

    @Override
    public boolean isCapacitiesChanged() {
        return AccountServiceImpl.getInstance().isCapacitiesChanged();
    }

    @Override
    public boolean isEnableIm() {
        return AccountServiceImpl.getInstance().isEnableIm();
    }

    @Override
    public boolean isEnablePbx() {
        return AccountServiceImpl.getInstance().isEnablePbx();
    }

    @Override
    public boolean isEnableYms() {
        return AccountServiceImpl.getInstance().isEnableYms();
    }

    @Override
    public AccountState getPhoneAccountState() {
        return AccountServiceImpl.getInstance().getPhoneAccountState();
    }

    @Override
    public boolean isEnableNotifySchedule() {
        return AccountServiceImpl.getInstance().isEnableNotifySchedule();
    }

    /**
     * Each notify and focus-call setting below has a setter and a getter that forward to matching
     * implementation methods, so a value set through this facade is read back from the same
     * singleton.
     */
    @Override
    public void setEnableNotifySchedule(boolean isEnable) {
        AccountServiceImpl.getInstance().setEnableNotifySchedule(isEnable);
    }

    @Override
    public void queryEnterpriseConferenceModeConfig(CallBack<ConferenceModeConfig, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().queryEnterpriseConferenceModeConfig(callback);
    }

    /**
     * Device cache listeners are registered on AccountServiceImpl, whereas reloadDeviceList() and
     * getDeviceInfoList() use DeviceListManager.
     */
    @Override
    public void addDeviceCacheListener(IPersonalDeviceListListener personalDeviceListListener) {
        AccountServiceImpl.getInstance().addDeviceCacheListener(personalDeviceListListener);
    }

    @Override
    public void removeDeviceCacheListener(IPersonalDeviceListListener personalDeviceListListener) {
        AccountServiceImpl.getInstance().removeDeviceCacheListener(personalDeviceListListener);
    }

    @Override
    public boolean isEnableNotifyCall() {
        return AccountServiceImpl.getInstance().isEnableNotifyCall();
    }

    @Override
    public void setEnableNotifyCall(boolean isEnable) {
        AccountServiceImpl.getInstance().setEnableNotifyCall(isEnable);
    }

    @Override
    public boolean isEnableFocusCallWithDnd() {
        return AccountServiceImpl.getInstance().isEnableFocusCallWithDnd();
    }

    @Override
    public void setEnableFocusCallWithDnd(boolean isEnableCall) {
        AccountServiceImpl.getInstance().setEnableFocusCallWithDnd(isEnableCall);
    }

    /**
     * logoutType is forwarded as the same List reference; the facade neither copies it nor checks
     * it against showFastLogout.
     */
    @Override
    public void setEnableShowFastLogout(boolean showFastLogout, List<Integer> logoutType) {
        AccountServiceImpl.getInstance().setEnableShowFastLogout(showFastLogout, logoutType);
    }

    /**
     * The callback's type arguments are BizCodeModel then String, the reverse order of the other
     * callbacks in this class, so a handler written for the usual order will not fit here.
     */
    @Override
    public void logoutPersonalDevice(DeviceInfoEntity device, CallBack<BizCodeModel, String> callback) {
        AccountServiceImpl.getInstance().logoutPersonalDevice(device, callback);
    }

    /**
     * QR code group: generateQrCode, refreshQrCode and closeQrCode act on the implementation, and
     * addQrCodeEvent/removeQrCodeEvent register IQrCodeLoginEvent handlers on the same singleton.
     */
    @Override
    public void generateQrCode() {
        AccountServiceImpl.getInstance().generateQrCode();
    }

    @Override
    public void closeQrCode() {
        AccountServiceImpl.getInstance().closeQrCode();
    }

    @Override
    public void refreshQrCode() {
        AccountServiceImpl.getInstance().refreshQrCode();
    }

    @Override
    public void addQrCodeEvent(IQrCodeLoginEvent qrCodeEvent) {
        AccountServiceImpl.getInstance().addQrCodeEvent(qrCodeEvent);
    }

    @Override
    public void removeQrCodeEvent(IQrCodeLoginEvent qrCodeEvent) {
        AccountServiceImpl.getInstance().removeQrCodeEvent(qrCodeEvent);
    }

    /**
     * Unlike the rest of the class, this pair goes to DeviceListManager's singleton instead of
     * AccountServiceImpl.
     */
    @Override
    public void reloadDeviceList() {
        DeviceListManager.getInstance().reloadDeviceList();
    }

    @Override
    public List<DeviceInfoEntity> getDeviceInfoList() {
        return DeviceListManager.getInstance().getDeviceInfoList();
    }

    /**
     * type is passed through unchecked, and the callback carries Void as its second type argument,
     * unlike the BizCodeModel callbacks elsewhere.
     */
    @Override
    public AsyncTask getAccountCallInfo(int type, CallBack<List<CallFlipInfo>, Void> accountCallBack) {
        return AccountServiceImpl.getInstance().getAccountCallInfo(type, accountCallBack);
    }

    @Override
    public String getMobilePrivacyPolicy() {
        return AccountServiceImpl.getInstance().getMobilePrivacyPolicy();
    }

    @Override
    public String getMobileUserAgreement() {
        return AccountServiceImpl.getInstance().getMobileUserAgreement();
    }

    /**
     * Takes a raw CallBack, so the compiler checks none of the types delivered to it; callers must
     * know what the implementation passes.
     */
    @Override
    public void getServiceInfoByRegion(CallBack callBack) {
        AccountServiceImpl.getInstance().getServiceInfoByRegion(callBack);
    }

    @Override
    public void requestWatermark(CallBack<WatermarkBridgeResponse, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().requestWatermark(callback);
    }

    @Override
    public boolean isEnableAudioConferencePermission() {
        return AccountServiceImpl.getInstance().isEnableAudioConferencePermission();
    }

    @Override
    public boolean isEnableVideoConferencePermission() {
        return AccountServiceImpl.getInstance().isEnableVideoConferencePermission();
    }

    /**
     * Check-in and check-out take an ArrayList rather than a List and forward the same reference
     * without copying it.
     */
    @Override
    public void setCheckIn(ArrayList<String> devIds) {
        AccountServiceImpl.getInstance().setCheckIn(devIds);
    }

    @Override
    public void setCheckOut(ArrayList<String> devIds) {
        AccountServiceImpl.getInstance().setCheckOut(devIds);
    }

    @Override
    public void setCurrentAccount(String number) {
        AccountServiceImpl.getInstance().setCurrentAccount(number);
    }

    /**
     * Overloaded: this variant returns an AsyncTask and delivers the SipAccountInfo through the
     * callback, while the no-argument variant below returns it directly.
     */
    @Override
    public AsyncTask getCurrentAccount(CallBack<SipAccountInfo, Void> callBack) {
        return AccountServiceImpl.getInstance().getCurrentAccount(callBack);
    }

    @Override
    public SipAccountInfo getCurrentAccount() {
        return AccountServiceImpl.getInstance().getCurrentAccount();
    }

    /**
     * The userType array is forwarded as the same reference, so changes the caller makes to it
     * afterwards are visible to the implementation.
     */
    @Override
    public AsyncTask getSipAccountList(int[] userType, CallBack<List<SipAccountInfo>, Void> callBack) {
        return AccountServiceImpl.getInstance().getSipAccountList(userType, callBack);
    }

    @Override
    public AsyncTask getCallQueueInfoList(CallBack<List<SipAccountInfo>, Void> callBack) {
        return AccountServiceImpl.getInstance().getCallQueueInfoList(callBack);
    }

    /**
     * The five arguments are forwarded in the same order, and typeCodeValue is not range-checked
     * at this layer.
     */
    @Override
    public void sendMobileVerifyCode(String phoneNumber, String countryCode, int typeCodeValue, String rid,
                                     CallBack<Integer, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().sendMobileVerifyCode(phoneNumber, countryCode, typeCodeValue, rid, callback);
    }

    @Override
    public void sendTwoFactorVerifyCodeByMachineVerify(TwoFactorType type, String rId, CallBack<Integer, BizCodeModel> callback) {
        AccountServiceImpl.getInstance().sendTwoFactorVerifyCodeByMachineVerify(type, rId, callback);
    }

    /**
     * The implementation's list is returned as given, with no copy made at this layer.
     */
    @Override
    public List<String> getDefaultDispatcherHost() {
        return AccountServiceImpl.getInstance().getDefaultDispatcherHost();
    }
}
