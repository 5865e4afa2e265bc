/*
 * QR scan status codes 0 through 6 as int constants on a source-retention annotation. Data boxes
 * one code as the payload of getLoginUrlState's Response, while observer callbacks pass the raw
 * int.
 */
package com.lanvilio.aqua.login_scan_controller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录二维码状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ScanStatus {
    /**
     * 关闭
     */
    int Closed = 0;
    /**
     * 准备中
     */
    int Preparing = 1;
    /**
     * 错误
     */
    int Error = 2;
    /**
     * 等待扫描
     */
    int WaitingScan = 3;
    /**
     * 已扫描
     */
    int Scanned = 4;
    /**
     * 已确认
     */
    int Confirmed = 5;
    /**
     * 过期
     */
    int Expired = 6;

    /**
     * 扫码状态
     */
    final class Data {
        /**
         * Set once in the constructor and not validated, so values outside 0 to 6 pass through.
         */
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
