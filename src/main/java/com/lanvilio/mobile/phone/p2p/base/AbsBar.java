/*
 * Default base for call-screen menu bars. Every IBar method is a no-op or a fixed answer except
 * init and destroy, so subclasses override only what they need. init stores the UI provider and
 * talking state, creates the releasable and caches the UI proxy. destroy marks that releasable
 * released, so destroy must come after init.
 */
package com.lanvilio.mobile.phone.p2p.base;

import android.content.Intent;
import android.os.Bundle;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsTalkingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.mobile.phone.p2p.ui.call.state.IMobileUiProxy;
import com.lanvilio.service.phone.PhoneUIController;

/**
 * @description: 用于约束菜单方法
 */

public abstract class AbsBar implements IBar {

    protected boolean mInit = false;
    /**
     * Null unless the current UI proxy is an IMobileUiProxy, so subclasses must check it before
     * use.
     */
    protected IMobileUiProxy uiProxy;
    /**
     * Created in init and marked released in destroy. Subclasses get it from getReleasable to pass
     * to their callbacks.
     */
    private CallBack.Releasable mReleasable;
    protected AbsUIProvider mUIProvider;
    protected AbsTalkingState mTalkingState;

    @Override
    public boolean isVisible() {
        return true;
    }

    /**
     * 不显示菜单
     */
    @Override
    public void show() {

    }

    /**
     * 不隐藏菜单
     */
    @Override
    public void hide() {

    }

    public void hideV2() {
    }

    @Override
    public boolean isOverLayer() {
        return false;
    }

    /**
     * 初始化菜单
     */
    @Override
    public void init(AbsUIProvider provider, AbsTalkingState iTalkingState , Bundle savedInstanceState) {
        // Set once here and never reset, not even by destroy.
        mInit = true;
        YLog.i("phoneTest",getClass().getSimpleName());
        mUIProvider = provider;
        mTalkingState = iTalkingState;
        mReleasable = new CallBack.Releasable();

        if (PhoneUIController.getInstance().getUIProxy() instanceof IMobileUiProxy){
            uiProxy = (IMobileUiProxy) PhoneUIController.getInstance().getUIProxy();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * 销毁菜单
     */
    @Override
    public void destroy() {
        mReleasable.setRelease(true);
    }

    protected CallBack.Releasable getReleasable() {
        return mReleasable;
    }

    /**
     * 保存数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onScreenOrientationChanged(int orientation) {

    }

    @Override
    public void switchMediaType(int mediaType) {
    }
}
