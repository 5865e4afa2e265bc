/*
 * ARouter provider contract for starting a remote-control session and observing its UI state
 * through add and remove listener calls.
 */
package com.lanvilio.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.ylremotectrl.IControlUiStateListener;

public interface IRemoteCtrlUIRouter extends IProvider {
    String PATH = "/remotectrl/router";

    void initialize();

    void startControl(String host, String userName, String password, String cookie, String address);

    void addControlStateListener(IControlUiStateListener listener);

    void removeControlStateListener(IControlUiStateListener listener);

    /**
     * The IProvider init hook is given an empty default, so implementations need not override it;
     * initialize is a separate method that callers invoke themselves.
     */
    @Override
    default void init(Context context) {
    }

}
