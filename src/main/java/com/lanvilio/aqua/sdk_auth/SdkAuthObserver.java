package com.lanvilio.aqua.sdk_auth;

/**
 * The default body does nothing; subclass and override onStateChanged to receive state changes.
 */
public class SdkAuthObserver {

    /*
     * @brief Sdk认证状态变更
     * @param state Sdk的认证状态，参见AuthState
     * @description 此函数主要是更新SDK的认证状态
     */
    public void onStateChanged(int state,int oldState,String describe){}
}
