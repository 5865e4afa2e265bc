package com.lanvilio.base.framework.state;

import android.content.Intent;
import android.os.Bundle;

/**
 * 状态接口， 定义一些生命周期接口
 */
public interface State {

    /**
     * 进入状态
     */
    void enter();

    /**
     * 状态生命周期开始
     */
    void resume();

    /**
     * 状态生命周期暂停
     */
    void pause();

    /**
     * 退出状态
     */
    void exit();

    /**
     * 返回事件
     *
     * @return 是否消耗掉返回事件
     */
    boolean onBackPressed();

    /**
     * 保存状态
     *
     * @param outState
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * 恢复状态
     *
     * @param savedInstanceState
     */
    void onRestoreInstanceState(Bundle savedInstanceState);

    /**
     * Activity的onActivityResult方法的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Activity的onNewIntent方法的回调
     *
     * @param data
     */
    void onNewIntent(Intent data);



    /**
     * Activity的finish
     */
    void onActivityFinish();
}
