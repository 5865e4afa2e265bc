/*
 * Contract for the communication manager: initialize and uninitialize, listener registration, and
 * asynchronous calls that report through a CallBack whose failure type is BizCodeModel. Requests
 * name a target appMode. Notify carries no target. setProfile and getProfile work by key.
 */
package com.lanvilio.appcommunication;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

import java.util.ArrayList;

public interface IAppCommunicationManager {
    void initialize();

    void uninitialize();

    void addListener(IAppCommunicationListener listener);

    void removeListener(IAppCommunicationListener listener);

    void sendRequest(String appMode, String method, String args, CallBack<String, BizCodeModel> callBack);

    void sendRespond(long id, String result, CallBack<Void, BizCodeModel> callBack);

    void notify(String method, String data, CallBack<Void, BizCodeModel> callBack);

    void getAppList(CallBack<ArrayList<String>, BizCodeModel> callback);

    void setProfile(String key, String value, CallBack<Void, BizCodeModel> callBack);

    void getProfile(String key, CallBack<String, BizCodeModel> callBack);
}
