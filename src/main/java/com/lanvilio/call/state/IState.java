/*
 * Contract for one UI state. The state is bound to a UIProvider, driven through enter and exit,
 * and forwarded the host's lifecycle, activity result, permission, key and touch events in
 * between.
 */
package com.lanvilio.call.state;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * 界面状态机
 */

public interface IState {

    /**
     * Returns an IState, which lets binding and the following call chain in one expression.
     */
    IState bindFragment(UIProvider provider);

    void onScreenOrientationChanged(int orientation);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void enter(Bundle savedInstanceState);

    /**
     * 退出当前状态时调用
     */
    void exit();

    /**
     * 是否已经退出当前状态
     *
     * @return 是否已经退出
     */
    boolean isExited();

    /**
     * 按键事件交由子界面处理
     *
     * @return 返回true  按键事件将不交由Activity，否则继续处理
     */
    boolean onKey(View v, int keyCode, KeyEvent event);

    void onTouchInView(MotionEvent ev);

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);
}
