/*
 * Lifecycle contract for a call-screen menu bar. BarFactory instantiates bars, and AbsBar gives
 * default bodies in which destroy needs init to have run first.
 */
package com.lanvilio.mobile.phone.p2p.base;

import android.content.Intent;
import android.os.Bundle;

import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsTalkingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;

/**
 * @description: 用于约束菜单某些方法
 */

public interface IBar {

    /**
     * 是否可见
     */
    boolean isVisible();

    /**
     * 显示菜单
     */
    void show();

    /**
     * 隐藏菜单
     */
    void hide();

    /**
     * AbsBar answers false by default.
     */
    boolean isOverLayer();

    /**
     * 销毁菜单
     */
    void destroy();


    /**
     * Receives the provider, talking state and saved state. AbsBar uses it to create its
     * releasable and cache the UI proxy.
     */
    void init(AbsUIProvider provider, AbsTalkingState iTalkingState, Bundle savedInstanceState);



    void pause();

    void resume();

    /**
     * 保存数据
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * ActivityResult
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onScreenOrientationChanged(int screenOrientation);

    void switchMediaType(int type);
}
