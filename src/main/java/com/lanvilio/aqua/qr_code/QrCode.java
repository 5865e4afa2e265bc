package com.lanvilio.aqua.qr_code;

import com.lanvilio.aqua.Callback;

/**
 * Both conversions answer through the callback rather than a return value. transformUrl2 also
 * yields a business type.
 */
public class QrCode {
    /**
     * 转换二维码url
     * @param url
     * @param cb
     */
    public static native void transformUrl(String url, Callback<String> cb);

    /**
     * 转换二维码url 2.0接口
     * @param url
     * @param cb
     */
    public static native void transformUrl2(String url, Callback<TransformInfo> cb);

    /**
     * 设置监听器
     * @param ob
     */
    public static native void addObserver(QrCodeObserver ob);

    /**
     * 移除监听器
     * @param ob
     */
    public static native void removeObserver(QrCodeObserver ob);
}
