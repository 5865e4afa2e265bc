package com.lanvilio.aqua.ultrasound;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Static native bridge. Send-enable and detection calls report through a Callback. Receive-enable,
 * share-confirm and share-device calls return a Response directly. Registered UltrasoundObserver
 * instances get the share-device and detection-finished events.
 */
public class Ultrasound {

    /**
     * 设置是否支持超声波发送模式
     *
     * @param enable false-不支持，true-支持
     * @param callback 结果回调
     */
    public static native void setUltrasoundSendEnable(boolean enable, Callback<Void> callback);

    /**
     * 获取是否支持超声波发送模式
     *
     * @param callback 结果回调
     */
    public static native void getUltrasoundSendEnable(Callback<Boolean> callback);

    /**
     * 设置是否支持超声波接收模式
     *
     * @param enable false-不支持，true-支持
     * @return
     */
    public static native Response<Void> setUltrasoundRecvEnable(boolean enable);

    /**
     * 获取是否支持超声波接收模式
     *
     * @return bool
     */
    public static native Response<Boolean> getUltrasoundRecvEnable();

    /**
     * 启动超声波检测
     *
     * @param callback 结果回调
     */
    public static native void startUltrasoundDetect(Callback<Void> callback);

    /**
     * 停止超声波检测
     *
     * @param callback 结果回调
     */
    public static native void stopUltrasoundDetect(Callback<Void> callback);

    /**
     * 设置扫码分享是否需要二次确认
     *
     * @param enable bool true-需要，false-不需要
     * @return
     */
    public static native Response<Void> setShareConfirmEnable(boolean enable);

    /**
     * 获取扫码分享是否需要二次确认
     *
     * @return bool
     */
    public static native Response<Boolean> getShareConfirmEnable();

    /**
     * 获取共享有效期设备信息
     *
     * @return 共享设备信息
     */
    public static native Response<ArrayList<ShareDeviceInfo>> getShareDeviceInfo();

    /**
     * 清空共享有效期设备信息
     *
     * @return
     */
    public static native Response<Void> clearShareDeviceInfo();

    /**
     * 添加超声波回调监听对象
     *
     * @param listener 超声波回调监听对象
     */
    public static native void addObserver(UltrasoundObserver listener);

    /**
     * 移除超声波回调监听对象
     *
     * @param listener 超声波回调监听对象
     */
    public static native void removeObserver(UltrasoundObserver listener);
}
