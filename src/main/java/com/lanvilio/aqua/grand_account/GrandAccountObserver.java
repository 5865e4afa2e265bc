/*
 * Base listener for account events, registered through GrandAccount.addObserver and unregistered
 * through removeObserver. Every method has an empty body, so a subclass overrides only the events
 * it needs and the rest are ignored. The class keeps no state of its own.
 */
package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;
import java.util.HashMap;

public class GrandAccountObserver {

    public void onAbnormalEvent(String action, String event, HashMap<String, String> extra) {

    }

    public void onAccountConnectStateChange(int state, int reason) {

    }

    public void onAccountLocked() {

    }

    public void onAccountStateChange(int state, int reason) {

    }

    public void onAdditionalInfoChanged() {

    }

    public void onAgreePrivacyPolicyChange(boolean agreePrivacyPolicy) {

    }

    /**
     * Receives account_type, a JSON string and params as raw values; parsing them is left to the
     * override.
     */
    public void onAutoLoginBreak(int account_type, String jsonString, String params) {

    }

    public void onAutoLoginStart() {

    }

    public void onBusinessCapacitiesConfigChanged() {

    }

    public void onConfigChange() {

    }

    public void onFusionCloudPermissionChange() {

    }

    public void onKickedOffline(int type, String msg, String params) {

    }

    public void onLoggedIn() {

    }

    public void onLoggedOut() {

    }

    public void onLoggedOutByReason(int reason) {

    }

    public void onLoginFailedByOperationFrequent(OperationFrequentInfo info) {

    }

    /**
     * User info arrives here as a String, not as a LoginUserInfo object.
     */
    public void onLoginUserInfoChange(int type, String loginUserInfo) {

    }

    public void onMeetingAccountKeepAliveStateChanged(boolean enable) {

    }

    /**
     * The factors arrive as AuthFactor objects, each with an int type and a principle string.
     */
    public void onNeedTwoFactorAuth(ArrayList<AuthFactor> factors) {

    }

    public void onPasswordNeedSet() {

    }

    public void onPersonalDeviceListChange() {

    }

    public void onPrivacyPolicyChanged(PrivacyPolicyText privacyPolicyText) {

    }

    public void onReLoginFailed(int operation, String jsonString) {

    }

    public void onRoomsHardwareConfigRefresh() {

    }

    /**
     * Receives LoginUserInfos, the same type that GrandAccount.loginByLoginUserInfos accepts.
     */
    public void onSelectingEnterprise(LoginUserInfos loginUserInfos) {

    }

    public void onTokenChanged() {

    }

    public void onTokenChangedByNetwork() {

    }

    public void onUserInfo() {

    }

    public void onVmr() {

    }


}
