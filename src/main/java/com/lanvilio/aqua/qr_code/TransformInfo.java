/*
 * Result of a QR url conversion, holding the converted url and a business type.
 * QrCode.transformUrl2 delivers it through its callback and QrCodeObserver.onTransformUrl2 returns
 * one. Both fields start empty, which is exactly what the observer's default method returns.
 */
package com.lanvilio.aqua.qr_code;

public final class TransformInfo {
    private String mTransformedUrl = "";// Url
    private String mBizType = "";// 业务类型

    public TransformInfo() {
    }

    public TransformInfo(String transformedUrl, String bizType) {
        this.mTransformedUrl = transformedUrl;
        this.mBizType = bizType;
    }

    @Override
    public String toString() {
        return "TransformInfo{transformedUrl=" + mTransformedUrl + ",bizType=" + mBizType + ",}";
    }

    public String getTransformedUrl() {
        return this.mTransformedUrl;
    }

    public TransformInfo setTransformedUrl(String transformedUrl) {
        this.mTransformedUrl = transformedUrl;
        return this;
    }

    public String getBizType() {
        return this.mBizType;
    }

    public TransformInfo setBizType(String bizType) {
        this.mBizType = bizType;
        return this;
    }
}
