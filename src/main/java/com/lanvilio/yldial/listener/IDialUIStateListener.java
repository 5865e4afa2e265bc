package com.lanvilio.yldial.listener;

import com.lanvilio.yldial.bean.DialUIState;

/**
 * Receives each dial screen state change as a DialUIState value.
 */
public interface IDialUIStateListener {


    /**
     * 当前ui状态
     *
     * @param dialUIState {@link DialUIState}
     */
    void onDialUIStateChange(@DialUIState int dialUIState);
}
