/*
 * Contract for a call-screen state. A state is entered with a Bundle and exited, mirrors the
 * activity callbacks, handles key and touch input and orientation changes, and binds to an
 * AbsUIProvider. CallingState supplies enter, exit, onKey and orientation handling and forwards
 * the activity callbacks to its bars.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.state;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * 状态接口
 */
public interface IState {

    /**
     * 状态进入的函数
     */
    void enter(Bundle savedInstanceState);

    /**
     * 状态退出的函数
     */
    void exit();

    boolean isExited();

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    IState bindFragment(AbsUIProvider providerInterface);

    boolean onKey(View v, int keyCode, KeyEvent event);

    void onTouchInView(MotionEvent event);

    void onScreenOrientationChanged(int type);
}
