/*
 * Callback for changes in registration info and in mutual-authentication state. Stub has empty
 * bodies, so a listener can override only the event it needs.
 */
package com.lanvilio.auth;

/**
 * 认证事件监听接口
 */
public interface SmAuthListener {
    /**
     * 注册信息改变事件
     */
    void onRegisterInfoChange(SmRegisterInfo registerInfo);

    /**
     * 双认证状态改变事件
     * @param reason {@link SmLogoutReason}
     * @param state {@link SmAuthState}
     */
    void onAuthStateChanged(@SmLogoutReason int reason, @SmAuthState int state);

    class Stub implements SmAuthListener {
        @Override
        public void onRegisterInfoChange(SmRegisterInfo registerInfo) {

        }

        @Override
        public void onAuthStateChanged(@SmLogoutReason int reason, @SmAuthState int state) {

        }
    }
}
