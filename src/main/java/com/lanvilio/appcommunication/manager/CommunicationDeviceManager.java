/*
 * Process-wide singleton that fronts one CommunicationDeviceHandler, passing lifecycle calls,
 * listener registration and host name and model queries straight to it. An initialized flag stops
 * initialize from running the handler setup twice until uninitialize clears it.
 */
package com.lanvilio.appcommunication.manager;

import com.lanvilio.appcommunication.handler.CommunicationDeviceHandler;
import com.lanvilio.appcommunication.listener.ICommunicationDeviceChangeListener;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.call.helper.YLogHelper;

public class CommunicationDeviceManager implements ICommunicationDeviceManager {
    public final static String TAG = "DeviceManager";
    /**
     * The volatile field plus the second null check inside the lock let getInstance create one
     * instance even when threads race on first use.
     */
    private static volatile CommunicationDeviceManager mInstance;
    private boolean mIsInitialized = false;
    private static final int BIZCODE_SUCCESS = 900200;

    private CommunicationDeviceHandler mDeviceHandler = new CommunicationDeviceHandler();

    public static CommunicationDeviceManager getInstance() {
        if (mInstance == null) {
            synchronized (CommunicationDeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new CommunicationDeviceManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void initialize() {
        // A repeat call only logs an error. The flag is set before handler setup, which catches
        // its own failures, so the flag stays true even if that setup fails.
        if (mIsInitialized) {
            YLogHelper.logE(TAG, "initialize", "duplicate");
            return;
        }
        YLogHelper.logI(TAG, "initialize");
        mIsInitialized = true;
        mDeviceHandler.initialize();
    }

    @Override
    public void uninitialize() {
        // Runs without checking the flag, so it can be called before initialize.
        mDeviceHandler.unInitialize();
        mIsInitialized = false;
    }

    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public void addDeviceListener(ICommunicationDeviceChangeListener listener) {
        mDeviceHandler.addListener(listener);
    }

    @Override
    public void removeDeviceListener(ICommunicationDeviceChangeListener listener) {
        mDeviceHandler.removeListener(listener);
    }

    @Override
    public String getHostDeviceName() {
        return mDeviceHandler.getHostDeviceName();
    }

    @Override
    public void getHostPrivateDeviceModel(CallBack<String, BizCodeModel> callBack) {
        mDeviceHandler.getHostPrivateDeviceModel(callBack);
    }

}
