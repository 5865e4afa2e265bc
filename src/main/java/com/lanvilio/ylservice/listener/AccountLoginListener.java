/*
 * Concrete no-op implementation of IAccountLoginListener in which every abstract callback, plus a
 * few defaults, has an empty body, so callers can subclass it and override only the events they
 * need. Unlike IAccountLoginListener.DefaultListener, it leaves most defaults to the interface.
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
 * 账号登录监听回调
 */
public class AccountLoginListener implements IAccountLoginListener {

    /**
     * Defaults such as onAutoLoginStart, onLoginCanceled and onTokenChangedByNetwork are not
     * overridden here and fall back to the interface's empty bodies.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed(BizCodeModel bizCode) {

    }

    @Override
    public void onLoginByUsbKeyFailed(BizCodeModel bizCode) {

    }

    /**
     * The parameter is named reason here and errReason in the interface; the name plays no part in
     * overriding.
     */
    @Override
    public void onLogout(int reason) {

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
    public void onDispatcherHostChange(String host) {

    }

    @Override
    public void onFusionCloudStateChange() {

    }

    @Override
    public void onFusionCloudPermissionChange() {

    }

    @Override
    public void onMeetingAccountKeepAliveStateChanged(boolean isAlive) {

    }

    @Override
    public void onAgreePrivacyPolicyChange(boolean isAgree) {

    }

    /**
     * onCallQueueStateChanged, onClearKeptPswChange, onCurrentAccountChanged,
     * onPhoneAccountCallInfoChange and onAccountInfoChange are defaults in the interface, so these
     * empty overrides behave the same as inheriting them.
     */
    @Override
    public void onCallQueueStateChanged(List<SipAccountInfo> infos) {

    }

    @Override
    public void onClearKeptPswChange() {

    }

    @Override
    public void onCurrentAccountChanged(String id) {

    }

    @Override
    public void onAccountConnected() {

    }

    @Override
    public void onPhoneAccountStateChange(AccountState state) {

    }

    @Override
    public void onPhoneAccountCallInfoChange() {

    }

    @Override
    public void onPersonalDeviceListChange() {

    }

    @Override
    public void onAccountCapacitiesConfigChanged(PermissionInfoModel permission) {

    }

    @Override
    public void onPrivacyPolicyChanged(PrivacyPolicyModel privacyPolicy) {

    }

    @Override
    public void onUserInfoChange() {

    }

    @Override
    public void onAccountInfoChange() {

    }

    @Override
    public void onNeedTwoFactorAuth(List<AuthTwoFactor> authList) {

    }
}
