package com.lanvilio.aqua.pairing_host;

/**
 * Callbacks default to empty bodies. onStateChanged receives a ServerState code as a plain int.
 */
public class PairingHostObserver {


    /**
     * 服务状态改变回调
     *
     * @param state ServerState
     */
    public void onStateChanged(int state) {
    }

    /**
     * 主机设备名信息回调
     *
     * @param hostDeviceName 主机设备名信息
     */
    public void onHostDeviceNameChanged(String hostDeviceName) {
    }

    /**
     * 配对码变更回调
     */
    public void onPairTokenChanged() {
    }

}
