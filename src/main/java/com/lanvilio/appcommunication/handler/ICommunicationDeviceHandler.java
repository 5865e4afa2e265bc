/*
 * Queries for the host device name, returned directly, and the private device model, delivered
 * through a callback.
 */
package com.lanvilio.appcommunication.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

public interface ICommunicationDeviceHandler {
    String getHostDeviceName();

    void getHostPrivateDeviceModel(CallBack<String, BizCodeModel> callBack);

}
