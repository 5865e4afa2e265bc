/*
 * Declares the dial service provider that other modules reach through ARouter. It has a lifecycle
 * of initialize, uninitialize and isInitialized, and a dial call taking a Context and a peer
 * number. It also has listener registration and an integer dial UI state that callers can both
 * read and set.
 */
package com.lanvilio.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.yldial.listener.IDialUIStateListener;

public interface IDialServiceARouter extends IProvider {
    String PATH = "/dialservice/router";

    void initialize();

    void uninitialize();

    boolean isInitialized();

    void dial(Context context, String peerNumber);

    void addDialUIStateListener(IDialUIStateListener listener);

    void removeDialUIStateListener(IDialUIStateListener listener);

    int getDialUIState();

    void setDialUIState(int state);

    void showDialToast(String content);

    void finishDial();
}
