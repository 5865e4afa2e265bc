/*
 * Declares the account service contract, exposed as an ARouter provider under PATH. It covers
 * password, scheme, USB-key and QR-code login, login-state and session queries, enterprise,
 * privacy-policy and notification settings, and dispatcher hosts. It also covers push binding and
 * listeners for config, login, pairing, device-list and QR-code events. Query results arrive
 * through CallBack arguments, and some methods also return the AsyncTask doing the work.
 * Synchronous getters read current state directly. Many members have default bodies that do
 * nothing or return null, false, 0, true or a fresh object, so an implementation must override
 * only the abstract ones, and callers have to cope with those neutral values.
 */
package com.lanvilio.router;

import android.os.AsyncTask;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.account.DeviceInfoEntity;
import com.lanvilio.account.FreeConferenceAbilityInfoModel;
import com.lanvilio.account.SipAccountInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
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
 * Because it extends ARouter's IProvider, an implementation also carries IProvider's init(Context)
 * in addition to the initialize method declared here.
 */
public interface IAccountServiceRouter extends IProvider {
    /**
     * Route path string for this provider; ARouter resolves providers by such a path, so changing
     * it breaks every lookup that uses the old value.
     */
    String PATH = "/account/service";


    /**
     * USB Key 登录
     *
     * @param pairId
     * @param xml
     * @param authKey
     */
    default void loginByUsbKey(String pairId, String xml, String authKey) {
    }

    /**
     * 初始化接口
     */
    void initialize();

    /**
     * 应用进入后台
     */
    void enterBackground();

    /**
     * 应用进入前台
     *
     * @return
     */
    boolean enterForeground();

    /**
     * 添加监听
     *
     * @param listener
     */
    void addConfigListener(IAccountConfigListener listener);

    /**
     * 删除监听
     *
     * @param listener
     */
    void removeConfigListener(IAccountConfigListener listener);

    /**
     * 账号密码登录
     *
     * @param accountName 账号
     * @param password    密码
     * @param callback    登录回调
     */
    void loginByCommon(String accountName, String password, CallBack<AccountGroup, BizCodeModel> callback);

    /**
     * 自动登录
     *
     * @param callback 登录回调
     */
    void autoLogin(CallBack<Boolean, BizCodeModel> callback);

    /**
     * 检查账号缓存时间戳是否失效
     */
    void checkAccountHistoryTimeStampExpired();

    /**
     * 删除当前账号缓存
     */
    void clearCurAccountLocalCache();

    /**
     * 是否在登录状态
     *
     * @return
     */
    boolean isLogined();

    /**
     * 退出登录
     */
    void logout();

    /**
     * 检查电话服务是否登录
     *
     * @return
     */
    boolean isPhoneLogined();

    /**
     * 账号是否已连接
     *
     * @return
     */
    boolean isAccountConnected();

    /**
     * 是否登录
     */
    boolean isLoggedIn();

    /**
     * 查询企业信息
     *
     * @param callback 请求结果回调
     */
    void queryEnterpriseInfos(CallBack<AccountGroup, BizCodeModel> callback);


    /**
     * 设置当前账号
     *
     * @param accountName
     */
    default void setCurrentAccount(String accountName) {
    }

    /**
     * 获取登录状态
     *
     * @return
     */
    AccountState getLoginState();

    /**
     * 重新开始配对
     */
    void retryPair();

    /**
     * 获取账号会话
     *
     * @return
     */
    AccountSession getAccountSession();

    /**
     * 获取当前登录信息
     *
     * @return
     */
    SubAccountModel getCurLoginInfo();

    /**
     * 获取SIP账号列表
     *
     * @param typeArray
     * @param callBack
     * @return
     */
    default AsyncTask getSipAccountList(int[] typeArray, CallBack<List<SipAccountInfo>, Void> callBack) {
        // Default result is null and callBack is never invoked, so a caller that cancels the
        // returned task or waits for the callback must handle an implementation that does not
        // override this.
        return null;
    }

    /**
     * 获取CallQueue列表
     *
     * @param callBack
     * @return
     */
    default AsyncTask getCallQueueInfoList(CallBack<List<SipAccountInfo>, Void> callBack) {
        // Same default behaviour as getSipAccountList: a null task and a callback that never
        // fires.
        return null;
    }

    /**
     * 获取账号的呼叫信息
     *
     * @param pos
     * @param callBack
     * @return
     */
    default AsyncTask getAccountCallInfo(int pos, CallBack<List<CallFlipInfo>, Void> callBack) {
        // With the default body, pos is ignored, null comes back and the CallFlipInfo list is
        // never delivered.
        return null;
    }

    /**
     * 获取当前账号
     *
     * @return
     */
    default SipAccountInfo getCurrentAccount() {
        // Synchronous form of getCurrentAccount; without an override it yields null, so callers
        // must null-check before reading the SipAccountInfo.
        return null;
    }

    /**
     * 异步获取当前账号
     *
     * @return
     */
    default AsyncTask getCurrentAccount(CallBack<SipAccountInfo, Void> callBack) {
        // Asynchronous overload of the getter above; by default it returns a null task and never
        // calls callBack, so neither path produces an account unless overridden.
        return null;
    }

    /**
     * 注册登录事件监听
     *
     * @param listener
     */
    void addLoginListener(IAccountLoginListener listener);

    /**
     * 移除登录事件监听
     *
     * @param listener
     */
    void removeLoginListener(IAccountLoginListener listener);


    /**
     * 是否是企业用户
     *
     * @return
     */
    boolean isEnterpriseUser();


    /**
     * 是否是企业管理员
     *
     * @return
     */
    boolean isPartyAdmin();

    /**
     * 查询版本升级信息
     *
     * @return
     */
    AsyncTask getHostVersionInfo(CallBack<VersionInfoModel, BizCodeModel> callBack);

    /**
     * 是否已升级
     *
     * @return
     */
    boolean isUpgraded();

    /**
     * 获取我的资源链接
     *
     * @param callback 请求结果回调
     */
    void getMobileMyResources(CallBack<String, BizCodeModel> callback);

    /**
     * 获取跳转创建企业链接
     *
     * @param callback 请求结果回调
     */
    void getMobileCreateEnterprise(CallBack<String, BizCodeModel> callback);

    /**
     * 获取企业资源链接
     *
     * @param callback 请求结果回调
     */
    void getMobileEnterpriseResources(CallBack<String, BizCodeModel> callback);

    /**
     * 获取跳转企业管理员审核链接
     *
     * @param callback 请求结果回调
     */
    default void getMobileEnterpriseadminAudit(CallBack<String, BizCodeModel> callback) {

    }

    /**
     * 获取跳转企业邀请链接
     */
    default String getMobileEnterpriseInvite() {
        // Unlike getMobileFeedBackLink and the other abstract link getters below, which every
        // implementation must supply, this URL getter and the ones that follow default to null.
        return null;
    }

    /**
     * 获取意见反馈链接
     */
    String getMobileFeedBackLink();

    /**
     * 获取帮助中心链接
     */
    String getMobileHelpCenter();

    /**
     * 获取软件下载链接
     */
    String getMobileMallSoftwareDownload();

    /**
     * 获取密码是否存在
     */
    default Boolean hasPassword() {
        // Returns a boxed Boolean, so there are three outcomes, and the default is null. Unboxing
        // the result straight into a boolean throws NullPointerException; a comparison such as
        // Boolean.TRUE.equals(...) treats null as false.
        return null;
    }

    /**
     * 获取隐私政策链接
     */
    default String getMobilePrivacyPolicy() {
        // Null by default; a caller building a link or opening a page from it must check first.
        return null;
    }

    /**
     * 获取用户协议链接
     */
    default String getMobileUserAgreement() {
        // Null by default, like the privacy-policy link above.
        return null;
    }

    /**
     * 获取设置新密码链接
     */
    default String getMobileSetPasswordUrl() {
        // Null by default, like the other optional link getters.
        return null;
    }

    /**
     * 获取主机型号
     */
    String getHostModel();

    /**
     * 获取主机IP
     */
    String getHostIp();

    /**
     * 获取修改密码链接
     */
    void getMobileModifyPassword(CallBack<String, BizCodeModel> callback);

    /**
     * 修改昵称
     */
    void getEditName(String name, CallBack<String, BizCodeModel> callback);

    /**
     * 修改性别
     */
    void getEditGender(String pronome, CallBack<String, BizCodeModel> callback);

    /**
     * 获取用户协议文本内容
     *
     * @param callback
     * @return
     */
    AsyncTask getUserProtocolText(CallBack<String, BizCodeModel> callback);


    /**
     * 获取Dispatcher地址
     *
     * @return
     */
    String getDispatcherHost();

    /**
     * 设置Dispatcher地址
     */
    void setDispatcherHost(String host);

    /**
     * 获取默认的Dispatcher地址
     *
     * @return
     */
    default List<String> getDefaultDispatcherHost() {
        // The default is null rather than an empty list, so iterating the result without a null
        // check fails for implementations that keep this body.
        return null;
    }

    /**
     * 获取多个Dispatcher地址
     *
     * @return
     */
    default List<String> getDispatcherHosts() {
        // Null by default, not an empty list; the matching setter below discards its argument
        // unless overridden, so a set followed by a get does not round-trip.
        return null;
    }

    /**
     * 设置多个Dispatcher地址
     *
     * @param dispatcherHosts
     */
    default void setDispatcherHosts(List<String> dispatcherHosts) {
    }

    /**
     * 获取登录类型
     */
    LoginType getLoginType();

    /**
     * 读取隐私政策内容
     *
     * @return
     */
    PrivacyPolicyModel getPolicyText();

    /**
     * 用户是否同意隐私政策
     */
    void getAgreePrivacyPolicy(CallBack<Boolean, BizCodeModel> callback);

    /**
     * 获取账号注销信息
     */
    void getAccountCancellation(CallBack<String, BizCodeModel> callback);

    /**
     * 设置隐私政策
     *
     * @param agree
     * @param callback
     */

    void setAgreePrivacyPolicy(boolean agree, CallBack<Integer, BizCodeModel> callback);

    /**
     * 获取隐私政策文本
     *
     * @param callback
     * @return
     */
    AsyncTask getAgreePrivacyPolicyText(CallBack<String, BizCodeModel> callback);

    /**
     * 获取自动登录开关
     *
     * @param callback
     */

    void getAutoLogin(CallBack<Boolean, BizCodeModel> callback);

    /**
     * 是否是个人用户
     *
     * @return
     */
    boolean isPersonalUser();

    /**
     * 云服务/私有云
     *
     * @return
     */
    boolean isCloudService();

    /**
     * 是否是内部云服务
     *
     * @return
     */
    boolean isInternalCloudService();

    /**
     * 是否启用即时通讯
     *
     * @return
     */
    boolean isEnableIm();

    /**
     * 是否启用会议预约
     *
     * @return
     */
    boolean isEnableMeetingAppointment();

    /**
     * 是否开启通话通知
     *
     * @return
     */
    boolean isEnableNotifyCall();

    /**
     * 设置通话通知开关
     */
    void setEnableNotifyCall(boolean enable);

    /**
     * 是否开启日程通知
     *
     * @return
     */
    boolean isEnableNotifySchedule();

    /**
     * 设置日程通知开关
     */
    void setEnableNotifySchedule(boolean enable);

    /**
     * 获取配对状态
     *
     * @return
     */
    int getPairingStatus();

    /**
     * 退出登录
     *
     * @param reason
     */
    default void logout(int reason) {
    }

    /**
     * 获取企业域名
     *
     * @return
     */
    String getEnterpriseDomain();

    /**
     * 获取企业域
     *
     * @return
     */
    String getPartyDomain();

    /**
     * 设置服务类型
     *
     * @param isCloudService
     */
    void setCloudServiceType(boolean isCloudService);

    /**
     * 设置登录服务类型
     *
     * @param isCloudService
     */
    void setLoginServiceType(boolean isCloudService);

    /**
     * 清除保存的密码
     */
    void clearKeptPassword();

    /**
     * 切换语言
     *
     * @param lang
     */
    void setLanguage(String lang);

    /**
     * 设置企业
     *
     * @param domain
     * @param force
     * @param callback 回调结果
     */
    void setEnterprise(String domain, boolean force, CallBack<Integer, BizCodeModel> callback);

    /**
     * Scheme 登录
     *
     * @param unionid
     * @param code
     * @param callback
     */
    void loginByScheme(String unionid, String code, String action, CallBack<AccountGroup, BizCodeModel> callback);

    /**
     * 查询 Scheme 登录授权信息
     *
     * @param unionid
     * @param callback
     */
    void querySchemeAuthInfo(String unionid, CallBack<LoginAuthInfoModel, BizCodeModel> callback);

    /**
     * 绑定推送
     *
     * @param cnToken
     * @param caToken
     */
    void pushBind(String cnToken, String caToken);

    /**
     * 解绑推送
     *
     * @param cnToken
     * @param caToken
     */
    void pushUnbind(String cnToken, String caToken);

    /**
     * 是否是按用户销售模式
     */
    boolean isByUserSalesPattern();

    /**
     * 检测是否显示隐私政策弹框
     */
    boolean isNeedShowPolicyAlert();

    /**
     * 服务能力是否改变
     */
    boolean isCapacitiesChanged();

    /**
     * 设置是否显示快速登出
     */
    void setEnableShowFastLogout(boolean checked, List<Integer> loginTypes);

    /**
     * 获取服务票据
     *
     * @param callback
     */
    void queryServiceTicket(CallBack<List<ServiceTicketInfoModel>, BizCodeModel> callback);

    /**
     * 同步版本接口获取服务票据
     */
    List<ServiceTicketInfoModel> getServiceTickets();

    /**
     * 开启勿扰下的焦点呼叫
     */
    void setEnableFocusCallWithDnd(boolean checked);

    /**
     * 获取勿扰下的焦点呼叫开关
     *
     * @return
     */
    boolean isEnableFocusCallWithDnd();

    /**
     * 企业三方登录是否不可用
     */
    boolean isUnableEnterpriseThirdParty();

    /**
     * 查询三方认证信息
     *
     * @param domain   域/手机号
     * @param clientId
     * @param callback 请求结果回调
     */
    void queryThirdPartyAuthInfoV4(String domain, String clientId, CallBack<ThirdPartyInfoModel, BizCodeModel> callback);

    /**
     * 根据邮箱后缀查询三方认证信息
     *
     * @param suffix   邮箱后缀
     * @param callback 请求结果回调
     */
    default void queryThirdPartyAuthInfoByMailSuffix(String suffix, CallBack<ThirdPartyInfoModel, BizCodeModel> callback) {

    }

    /**
     * 获取三方认证信息
     */
    ThirdPartyInfoModel getThirdPartyInfo();

    /**
     * 获取免费会议能力
     */
    FreeConferenceAbilityInfoModel getFreeConferenceAbility();

    /**
     * 查询免费会议能力
     *
     * @param callback
     */

    void queryFreeConferenceAbility(CallBack<FreeConferenceAbilityInfoModel, BizCodeModel> callback);

    /**
     * 获取服务等级
     */
    default int getServiceLevel() {
        // Zero is the default service level for implementations that do not override this.
        return 0;
    }

    ;

    /**
     * Abstract, so every implementation must provide it. It returns nothing, so the
     * PartyInviteInfoModel can only be received through the callback argument, despite that
     * argument being named request.
     */
    void queryPartyInviteInfo(CallBack<PartyInviteInfoModel, BizCodeModel> request);

    /**
     * 查询会议元信息
     *
     * @param callback
     */
    void queryMetaInfo(CallBack<SchedulerMetaInfoModel, BizCodeModel> callback);


    /**
     * 获取登录用户的名称
     */
    default String getAccountName() {
        return null;
    }

    /**
     * 获取登录用户的名称
     */
    String getCurUserName();

    /**
     * 获取登录用户ID
     *
     * @return
     */
    String getCurUserId();

    /**
     * 获取手机号
     *
     * @return
     */
    String getPhoneNumber();

    /**
     * 获取Token
     *
     * @return
     */
    String getToken();

    /**
     * 获取Principle
     *
     * @return
     */
    String getPrinciple();

    /**
     * 获取终端账号类型
     *
     * @return
     */
    SubjectInfoModel.TerminalAccountType getTerminalAccountType();

    /**
     * 获取视频服务账号
     *
     * @return
     */
    String getVideoServiceAccount();

    /**
     * 获取当前企业名称
     *
     * @return
     */
    String getCurPartyName();

    /**
     * 获取云加速开关
     *
     * @return
     */
    boolean getCloudSpeedup();

    /**
     * 获取PhoneAccountState
     *
     * @return
     */
    AccountState getPhoneAccountState();

    /**
     * 设置云加速开关
     *
     * @return
     */
    boolean setCloudSpeedup(boolean isCloudSpeedup);


    /**
     * 是否启用YMS
     *
     * @return
     */
    boolean isEnableYms();

    /**
     * 是否启用PBX
     *
     * @return
     */
    boolean isEnablePbx();

    /**
     * 是否保活
     *
     * @return
     */
    boolean isKeepAlive();

    /**
     * Abstract with no default; each implementation decides the paid status itself.
     */
    boolean isPayUser();

    /**
     * 获取企业会议配置
     *
     * @return
     */
    default EnterpriseConferenceCfgModel getEnterpriseConferenceCfg() {
        // The default builds a new EnterpriseConferenceCfgModel on every call, so the result is
        // never null. Changes made to one returned instance are not seen by later calls.
        return new EnterpriseConferenceCfgModel();
    }


    /**
     * 查询企业模式会议配置信息
     *
     * @param callback
     */
    void queryEnterpriseConferenceModeConfig(CallBack<ConferenceModeConfig, BizCodeModel> callback);


    /**
     * 增加监听
     */
    void addPairListener(IPairListener listener);

    /**
     * 移除监听
     *
     * @param listener
     */
    void removePairListener(IPairListener listener);


    /**
     * 是否支持个人VMR
     *
     * @return
     */
    boolean isSupportPersonalVmr();

    /**
     * Unlike most callbacks in this interface, BizCodeModel is the first type argument here and
     * String the second, so a handler typed as CallBack<..., BizCodeModel> does not fit.
     */
    void logoutPersonalDevice(DeviceInfoEntity deviceInfoEntity, CallBack<BizCodeModel, String> callBack);

    /**
     * Never null by default: each call returns a new, empty, mutable ArrayList, so callers can
     * iterate it safely, but additions to it are not kept.
     */
    default List<DeviceInfoEntity> getDeviceInfoList() {
        // A fresh list per call keeps one caller's additions from leaking into another's result.
        return new ArrayList<>();
    }

    ;

    /**
     * This listener pair is abstract, so an implementation must handle registration even though
     * getDeviceInfoList and reloadDeviceList have default bodies.
     */
    void addDeviceCacheListener(IPersonalDeviceListListener providerListener);

    /**
     * Counterpart of addDeviceCacheListener.
     */
    void removeDeviceCacheListener(IPersonalDeviceListListener providerListener);

    /**
     * Does nothing unless overridden, so calling it under the default gives no reload and no new
     * data.
     */
    default void reloadDeviceList() {

    }

    /**
     * 生成二维码
     */
    default void generateQrCode() {
    }

    /**
     * 刷新二维码
     */
    default void refreshQrCode() {
    }

    /**
     * 取消登录
     */
    default void cancelLogin(CallBack<Void, String> callBack) {
    }

    /**
     * 关闭二维码
     */
    default void closeQrCode() {
    }

    /**
     * 添加二维码登录事件监听
     */
    default void addQrCodeEvent(IQrCodeLoginEvent qrCodeLoginEvent) {
    }

    /**
     * 移除二维码登录事件监听
     */
    default void removeQrCodeEvent(IQrCodeLoginEvent qrCodeLoginEvent) {
    }

    /**
     * The parameter is the concrete ArrayList type, so a List of another kind must be copied into
     * an ArrayList before passing it. The default ignores the list.
     */
    default void setCheckIn(ArrayList<String> list) {
    }

    /**
     * Same parameter type and no-op default as setCheckIn.
     */
    default void setCheckOut(ArrayList<String> list) {
    }

    /**
     * 按区域获取服务信息
     */
    default void getServiceInfoByRegion(CallBack back) {
    }

    /**
     * Abstract: each implementation must answer whether starting a meeting now is enabled.
     */
    boolean enableMeetingNow();

    /**
     * Unlike the other boolean defaults in this interface, this one grants the permission: without
     * an override, video conferencing is reported as permitted.
     */
    default boolean isEnableVideoConferencePermission() {
        // True means callers treat video conferencing as allowed unless an implementation says
        // otherwise.
        return true;
    }

    /**
     * Mirrors the video permission: audio conferencing is reported as permitted by default.
     */
    default boolean isEnableAudioConferencePermission() {
        // Returning true here means the permission stays open for implementations that do not
        // override it.
        return true;
    }

    /**
     * 获取水印的内容
     */
    default void requestWatermark(CallBack<WatermarkBridgeResponse, BizCodeModel> callback) {

    }

    /**
     * The default body ignores all arguments and never invokes callback, so a caller waiting for
     * the send result gets no answer unless an implementation overrides this.
     */
    default void sendMobileVerifyCode(String phone, String language, int version, String externalManager, CallBack<Integer, BizCodeModel> callback) {

    }

    /**
     * Same no-op default as sendMobileVerifyCode: nothing is sent and callback is never called.
     */
    default void sendTwoFactorVerifyCodeByMachineVerify(TwoFactorType type, String account, CallBack<Integer, BizCodeModel> callback) {

    }

    /**
     * 服务归属是否为中国
     *
     * @return
     */
    boolean serviceOwnershipIsChina();
}
