package com.lanvilio.aqua.ultrasound;

/**
 * 超声波回调监听对象
 *
 */
public class UltrasoundObserver {
    /**
     * Both callbacks default to no-ops; override only the ones needed.
     */
    public UltrasoundObserver() { }
    /**
     * 共享设备信息更新回调
     */
    public void onShareDeviceInfoUpdate() {}

    /**
     * 超声波检测结果
     *
     * @param errorCode 检测结果
     * @param errorMsg 错误信息
     *
     */
    public void onUltrasoundDetectFinish(int errorCode, String errorMsg) {}
}
