/*
 * The four QR login kinds, 0 to 3, as int constants. LoginScanController methods take one as
 * scanType, and Data boxes a single value.
 */
package com.lanvilio.aqua.login_scan_controller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录扫码的功能类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ScanType {
    /**
     * 网盘自动登录扫码
     */
    int NetDisk = 0;
    /**
     * 用户名登录扫码
     */
    int AccountLogin = 1;
    /**
     * 用户名部署扫码
     */
    int AccountDeploy = 2;
    /**
     * 微信扫码登录
     */
    int WeChatLogin = 3;

    /**
     * 扫码类型
     */
    final class Data {
        final int mData;

        /**
         * Accepts any int with no range check.
         */
        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
