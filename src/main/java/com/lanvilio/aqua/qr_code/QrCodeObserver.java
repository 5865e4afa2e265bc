package com.lanvilio.aqua.qr_code;

/**
 * The defaults return an empty string and an empty TransformInfo, never null.
 */
public class QrCodeObserver {

    /**
     * 通知外部转换url
     * @param url 待转换的url
     * @return 返回转换后的url
     */
    public String onTransformUrl(String url) {
        return new String();
    }

    /**
     * 通知外部转换url
     * @param url 待转换的url
     * @return 返回转换后的url
     */
    public TransformInfo onTransformUrl2(String url) {
        return new TransformInfo();
    }
}
