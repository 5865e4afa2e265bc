/*
 * Keeps the host's device name and private model in step with the paired phone side. initialize
 * subscribes to site-name config changes, pushes the current site name to PairingHost and stores
 * the resolved model in BridgePreference. Later site-name changes are pushed again and announced
 * to listeners through postDeviceEvent. getHostDeviceName reads the name back from PairingHost,
 * and getHostPrivateDeviceModel reads the stored model back through a callback; unInitialize
 * removes the config callback.
 */
package com.lanvilio.appcommunication.handler;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.lanvilio.appbridge.preference.BridgePreference;
import com.lanvilio.appcommunication.listener.ICommunicationDeviceChangeListener;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.pairing_host.PairingHost;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import lanvilio.logic.config.service.IConfigCallback;
import lanvilio.logic.config.service.XConfigManager;
import lanvilio.logic.device.service.XDeviceManager;

public class CommunicationDeviceHandler extends BaseCommunicationDeviceHandler<ICommunicationDeviceChangeListener>
        implements ICommunicationDeviceHandler {
    private static final String TAG = "DeviceHandler";
    private static final String KEY_HOST_PRIVATE_DEVICE_MODEL = "KEY_HOST_PRIVATE_DEVICE_MODEL";
    private static final String SETTING_SITE_NAME = "setting.site_name";
    private static final String PHONE_SETTING_PRODUCT_NAME = "phone_setting.product_name";

    private AudioManager mAudioManager;
    private final String[] DEVICE_SETTING_MONITOR_CONFIG = {SETTING_SITE_NAME};

    private HandlerThread mHandlerThread;
    private Handler mHandler;

    private final IConfigCallback mDeviceConfigCallback = new IConfigCallback.Default() {
        @Override
        public void onConfigChanged(String configId, String value) {
            // Reacts only to the site-name key and ignores other config ids. Listeners get the raw
            // value, while PairingHost gets the fallback name when the value is empty.
            if (configId.equals(SETTING_SITE_NAME)) {
                logIEvent("IConfigCallback-onConfigChanged: ", "configId=" + configId + ", value=" + value);
                //同步设备名称给手机端
                syncHostDeviceName(value);
                postDeviceEvent(item -> item.onSiteNameChanged(value));
            }
        }
    };


    @Override
    public void initialize() {
        // All steps share one try block, so an exception in any step skips the steps after it and
        // is only logged; for example, a failing registerCallback means no name or model is
        // synced.
        try {
            XConfigManager.getInstance().registerCallback(mDeviceConfigCallback);
            XConfigManager.getInstance().registerConfigMonitor(DEVICE_SETTING_MONITOR_CONFIG);

            // 初始化流程中，同步当前设备名称至手机端
            String deviceName = XDeviceManager.getInstance().getDeviceSitename();
            syncHostDeviceName(deviceName);

            // Model resolution catches its own exceptions, so its failures never reach the outer
            // catch.
            syncHostPrivateDeviceModel();

        } catch (Throwable throwable) {
            YLog.i(TAG, "initialize error:" + throwable.getMessage());
        }
    }

    @Override
    public void unInitialize() {
        try {
            // Failures here are swallowed without logging.
            XConfigManager.getInstance().unregisterCallback(mDeviceConfigCallback);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public String getHostDeviceName() {
        Response<String> response = PairingHost.getHostDeviceName();
        int bizCode = response.getBizCode();
        // Any bizCode other than the success code yields an empty string, even if data was
        // returned.
        String deviceName = response.isSuccess() ? response.getData() : "";
        YLogHelper.logIGet(TAG, "getHostDeviceName", "bizCode=" + bizCode + ", deviceName=" + deviceName);
        return deviceName;
    }

    @Override
    public void getHostPrivateDeviceModel(CallBack<String, BizCodeModel> callBack) {
        // Reads the value written by syncHostPrivateDeviceModel during initialize; a null callBack
        // is allowed, and the result is then only logged.
        BridgePreference.getInstance().getString(KEY_HOST_PRIVATE_DEVICE_MODEL,
                new CallBack<String, BizCodeModel>() {
                    @Override
                    public void onSuccess(String privateDeviceModel) {
                        YLog.i(TAG, "getHostPrivateDeviceModel privateDeviceModel: " + privateDeviceModel);
                        if (callBack != null) {
                            callBack.onSuccess(privateDeviceModel);
                        }
                    }

                    @Override
                    public void onFailure(BizCodeModel error) {
                        YLog.i(TAG, "getHostPrivateDeviceModel is failed:  "
                                + (error == null ? "error is null" : error.toString()));
                        if (callBack != null) {
                            callBack.onFailure(error);
                        }
                    }
                });
    }

    private void syncHostDeviceName(String deviceName) {
        // Null or empty names are replaced by the fixed fallback before sending, so this method
        // never passes an empty name to PairingHost.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "RoomClient";
        }
        YLogHelper.logIGet(TAG, "syncHostDeviceName", "deviceName=" + deviceName);
        PairingHost.setHostDeviceName(deviceName);
    }

    /**
     * 同步手机端私有设备名称
     */
    private void syncHostPrivateDeviceModel() {
        try {
            // 优先取 phone_setting.product_name, 不合法的值取 xdevice的model
            String model = XConfigManager.getInstance().getString(PHONE_SETTING_PRODUCT_NAME);
            YLog.i(TAG, "syncHostPrivateDeviceModel from xconfig model:" + model);
            // A missing value or the literal placeholder $DEVNAME counts as unusable, and the
            // model from the device base status is used instead.
            if (TextUtils.isEmpty(model) || TextUtils.equals(model, "$DEVNAME")) {
                model = XDeviceManager.getInstance().getDeviceBaseStatus().model;
                YLog.i(TAG, "syncHostPrivateDeviceModel from xdevice model:" + model);
            }
            YLog.i(TAG, "syncHostPrivateDeviceModel hostPrivateDeviceModel:" + model);
            // No completion callback is passed, so a failed write is not reported.
            BridgePreference.getInstance().putString(KEY_HOST_PRIVATE_DEVICE_MODEL, model, null);
        } catch (Exception e) {
            YLog.i(TAG, "syncHostPrivateDeviceModel error:" + e.getMessage());
        }
    }

}
