/*
 * Declares the callbacks an account login observer receives, covering login results, logout,
 * relogin, company lookup, privacy, permission and phone-account changes. Abstract methods must be
 * implemented by every concrete class, while default methods have empty bodies and can be left
 * alone. IBaseAccountListener is the parent type, and the nested DefaultListener gives a ready
 * no-op implementation to subclass.
 */
package com.lanvilio.ylservice.listener;

import com.lanvilio.account.SipAccountInfo;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.account.bean.AdditionalInfoModel;
import com.lanvilio.ylservice.account.bean.AuthTwoFactor;
import com.lanvilio.ylservice.account.bean.PermissionInfoModel;
import com.lanvilio.ylservice.account.bean.PrivacyPolicyModel;

import java.util.List;

/**
 * Adding an abstract method here stops every implementing class, including AccountLoginListener
 * and DefaultListener, from compiling until each adds a body; adding a default method does not.
 */
public interface IAccountLoginListener extends IBaseAccountListener {

    /**
     * 登录成功回调
     */
    void onLoginSuccess();

    /**
     * 启动时自动登录 开始
     */
    default void onAutoLoginStart() {
        //do Nothing
    }

    /**
     * 密码丢失，需要重置密码
     */
    default void onPasswordNeedSet() {
        //do Nothing
    }

    /**
     * 登录失败回调 需要结合BizCodeModel 以及上一页面的loginAccount使用
     *
     * @param bizCode 错误码信息
     */
    void onLoginFailed(BizCodeModel bizCode);

    /**
     * Defaults such as this one are empty, so a listener that does not override it ignores the
     * event without any signal.
     */
    default void onLoginCanceled() {

    }

    default void onLoginByWechat() {

    }

    default void onForceLoginFailed(int accountId) {

    }

    /**
     * USBKEY登录失败回调 需要结合BizCodeModel 以及上一页面的loginAccount使用
     *
     * @param bizCode 错误码信息
     */
    void onLoginByUsbKeyFailed(BizCodeModel bizCode);

    void onLogout(int errReason);

    /**
     * 重连失败
     */
    void onReloginFailed(int reason, String privateReasonText);

    /**
     * 查询企业成功
     *
     * @param serverUrl 成功返回的企业地址
     */
    void onQueryCompanySuccess(String serverUrl);

    /**
     * 查询企业失败
     *
     * @param bizCode 失败后返回的错误码
     */
    void onQueryCompanyFailed(BizCodeModel bizCode);

    /**
     * 账号合并所需信息
     *
     * @param info {@link AdditionalInfoModel}
     */
    void onAdditionalInfoChanged(AdditionalInfoModel info);

    /**
     * 云视频会议账号keep alive状态变化
     *
     * @param isAlive 是否存活
     */
    void onMeetingAccountKeepAliveStateChanged(boolean isAlive);

    void onDispatcherHostChange(String host);

    /***
     * 融合云服务状态变化,包括登录成功，登录中，登录失败，登录成功是是否设置，等
     */
    void onFusionCloudStateChange();

    /**
     * 融合云权限变化通知
     */
    void onFusionCloudPermissionChange();

    /**
     * 隐私协议变化通知
     */
    void onPrivacyPolicyChanged(PrivacyPolicyModel privacyPolicy);

    void onAgreePrivacyPolicyChange(boolean isAgree);

    /**
     * Default no-op; AccountLoginListener and DefaultListener both still override it with empty
     * bodies, which changes nothing.
     */
    default void onClearKeptPswChange() {
    }

    /**
     * AccountLoginListener does not override this and relies on the empty default, while
     * DefaultListener overrides it.
     */
    default void onTokenChangedByNetwork() {

    }

    /**
     * onUserInfoChange is abstract while the similar onAccountInfoChange below is a default, so
     * only the first must be implemented.
     */
    void onUserInfoChange();

    default void onAccountInfoChange() {

    }

    default void onCurrentAccountChanged(String id) {

    }

    default void onAccountLocked() {

    }

    default void onAccountPermissionChange() {

    }

    /**
     * Neither AccountLoginListener nor DefaultListener overrides this, so both inherit the empty
     * default, as they also do for onRoomsHardwareConfigRefresh.
     */
    default void onSetHostAddress(String hostname) {

    }

    void onNeedTwoFactorAuth(List<AuthTwoFactor> authList);

    default void onRoomsHardwareConfigRefresh() {
    }

    default void onCallQueueStateChanged(List<SipAccountInfo> accountInfoList) {

    }

    /**
     * Abstract methods are interleaved with defaults throughout, so scan the whole interface when
     * listing what an implementer must provide.
     */
    void onAccountConnected();

    void onPersonalDeviceListChange();

    void onAccountCapacitiesConfigChanged(PermissionInfoModel permission);

    void onPhoneAccountStateChange(AccountState state);

    default void onPhoneAccountCallInfoChange() {

    }

    /**
     * Member classes of an interface are implicitly public and static, so this can be created with
     * new IAccountLoginListener.DefaultListener() and subclassed to override only the needed
     * events. It overrides every abstract method and all defaults except onSetHostAddress and
     * onRoomsHardwareConfigRefresh, each with an empty body.
     */
    class DefaultListener implements IAccountLoginListener {

        @Override
        public void onLoginSuccess() {

        }

        @Override
        public void onLoginFailed(BizCodeModel bizCode) {

        }

        @Override
        public void onLoginCanceled() {

        }

        @Override
        public void onLoginByWechat() {

        }

        @Override
        public void onForceLoginFailed(int accountId) {

        }

        @Override
        public void onLoginByUsbKeyFailed(BizCodeModel bizCode) {

        }

        @Override
        public void onLogout(int errReason) {

        }

        @Override
        public void onReloginFailed(int reason, String privateReasonText) {

        }

        @Override
        public void onQueryCompanySuccess(String serverUrl) {

        }

        @Override
        public void onQueryCompanyFailed(BizCodeModel bizCode) {

        }

        @Override
        public void onAdditionalInfoChanged(AdditionalInfoModel info) {

        }

        @Override
        public void onMeetingAccountKeepAliveStateChanged(boolean isAlive) {

        }

        @Override
        public void onDispatcherHostChange(String host) {

        }

        @Override
        public void onFusionCloudStateChange() {

        }

        @Override
        public void onFusionCloudPermissionChange() {

        }

        @Override
        public void onPrivacyPolicyChanged(PrivacyPolicyModel privacyPolicy) {

        }

        @Override
        public void onAgreePrivacyPolicyChange(boolean isAgree) {

        }

        @Override
        public void onTokenChangedByNetwork() {

        }

        @Override
        public void onUserInfoChange() {

        }

        @Override
        public void onAccountInfoChange() {

        }

        @Override
        public void onAutoLoginStart() {

        }

        @Override
        public void onPasswordNeedSet() {

        }

        @Override
        public void onAccountLocked() {

        }

        @Override
        public void onAccountPermissionChange() {

        }

        @Override
        public void onClearKeptPswChange() {

        }

        @Override
        public void onCurrentAccountChanged(String id) {

        }

        @Override
        public void onNeedTwoFactorAuth(List<AuthTwoFactor> authList) {

        }

        @Override
        public void onCallQueueStateChanged(List<SipAccountInfo> accountInfoList) {

        }

        @Override
        public void onAccountConnected() {

        }

        @Override
        public void onPersonalDeviceListChange() {

        }

        @Override
        public void onAccountCapacitiesConfigChanged(PermissionInfoModel permission) {

        }

        @Override
        public void onPhoneAccountStateChange(AccountState state) {

        }

        @Override
        public void onPhoneAccountCallInfoChange() {

        }
    }

}
