/*
 * Contract for the device facade: initialize and uninitialize bracket its use, listeners receive
 * site-name changes, and the host device name and private model can be queried.
 */
package com.lanvilio.appcommunication.manager;

import com.lanvilio.appcommunication.listener.ICommunicationDeviceChangeListener;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

public interface ICommunicationDeviceManager {
    void initialize();

    void uninitialize();

    boolean isInitialized();

    void addDeviceListener(ICommunicationDeviceChangeListener listener);

    void removeDeviceListener(ICommunicationDeviceChangeListener listener);

    String getHostDeviceName();

    void getHostPrivateDeviceModel(CallBack<String, BizCodeModel> callBack);

}
