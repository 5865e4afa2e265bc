/*
 * Adapts the SystemDevice observer interface to abstract callbacks. getNativeObserver builds a
 * native observer whose callbacks each log their arguments under the inherited tag, then call the
 * matching abstract method with the same values. initialize registers the inherited native
 * observer with SystemDevice and unInitialize removes it again. A subclass only has to implement
 * the abstract methods.
 */
package org.lanvilio.audio;

import com.lanvilio.aqua.system_device.SystemDevice;
import com.lanvilio.aqua.system_device.SystemDeviceObserver;
import com.lanvilio.aqua.system_device.WifiInfo;
import com.lanvilio.ylservice.base.BaseObserverWrapper;
import com.lanvilio.ylservice.call.helper.YLogHelper;

/**
 * 系统设备回调管理类，包括：系统音量，网络信息，设备名字
 */
public abstract class SystemDeviceObserverWrapper extends BaseObserverWrapper<SystemDeviceObserver> {
    @Override
    protected SystemDeviceObserver getNativeObserver() {
        // The anonymous class keeps an implicit reference to this wrapper, so each forwarded call
        // reaches the subclass's override; a new observer object is built on every call.
        return new SystemDeviceObserver() {
            @Override
            public void onSetSystemVolumeRequest(int value) {
                YLogHelper.Event.logI(mTag, "onSetSystemVolumeRequest", "value " + value);
                // Logging comes first, so the arguments are recorded even if the subclass override
                // throws.
                SystemDeviceObserverWrapper.this.onSetSystemVolumeRequest(value);
            }

            @Override
            public void onSystemVolumeChanged(int oldVolume, int newVolume) {
                YLogHelper.Event.logI(mTag, "onSystemVolumeChanged", "old " + oldVolume + ", new " + newVolume);
                SystemDeviceObserverWrapper.this.onSystemVolumeChanged(oldVolume, newVolume);
            }

            @Override
            public void onWifiInfoChanged(WifiInfo oldVal, WifiInfo newVal) {
                YLogHelper.Event.logI(mTag, "onWifiInfoChanged", "old " + oldVal + ", new " + newVal);
                SystemDeviceObserverWrapper.this.onWifiInfoChanged(oldVal, newVal);
            }

            @Override
            public void onDeviceNameChanged(String oldVal, String newVal) {
                YLogHelper.Event.logI(mTag, "onDeviceNameChanged", "old " + oldVal + ", new " + newVal);
                SystemDeviceObserverWrapper.this.onDeviceNameChanged(oldVal, newVal);
            }
        };
    }

    @Override
    public void initialize() {
        // Pair each call with unInitialize, which removes the same observer object.
        SystemDevice.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        SystemDevice.removeObserver(mNativeObserver);
    }

    /**
     * 收到主机端的修改音量请求
     */
    public abstract void onSetSystemVolumeRequest(int value);

    /**
     * 当前系统音量发生变化
     */
    public abstract void onSystemVolumeChanged(int oldVolume, int newVolume);

    /**
     * 主机网络状态变化
     */
    public abstract void onWifiInfoChanged(WifiInfo oldVal, WifiInfo newVal);

    /**
     * 当前系统设备名字变化
     */
    public abstract void onDeviceNameChanged(String oldVal, String newVal);
}
