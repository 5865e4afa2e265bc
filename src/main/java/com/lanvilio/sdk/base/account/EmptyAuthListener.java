/*
 * Empty IAuthListener that ignores login success, logout, failure, offline and profile-change
 * events; subclasses can override only the callbacks they need.
 */
package com.lanvilio.sdk.base.account;

import com.lanvilio.base.utils.BizCodeModel;

/**
 * 空实现监听
 */
public class EmptyAuthListener implements IAuthListener {
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginOut(BizCodeModel bizCodeModel) {
    }

    @Override
    public void onLoginFailed(BizCodeModel bizCodeModel) {

    }

    @Override
    public void onOffline() {
    }

    @Override
    public void onMyInfoChange() {
    }
}
