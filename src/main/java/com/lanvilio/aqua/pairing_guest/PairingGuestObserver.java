package com.lanvilio.aqua.pairing_guest;

/**
 * Every callback has an empty body, so subclasses override only what they need. The status ints
 * carry PairingStatusType codes.
 */
public class PairingGuestObserver {

    /**
     * 配对状态改变回调
     *
     * @param status         pair status
     * @param previousStatus PairingStatusType.Data
     * @param hostIp         hostIp
     */
    public void onPairingStatusChanged(int status, int previousStatus, String hostIp) {
    }


    /**
     * 连接后 host 设备名信息回调
     *
     * @param hostDeviceName host 设备名称
     */
    public void onHostDeviceNameChanged(String hostDeviceName) {
    }

}
