package com.lanvilio.aqua.login_scan_controller;

/**
 * Empty default bodies, so a subclass overrides only the callbacks it uses. Status values match
 * ScanStatus and scanType values match ScanType.
 */
public class LoginScanControllerObserver {

    /**
     * 二维码状态改变
     *
     * @param status   当前改变的二维码状态
     * @param scanType 二维码类型
     */
    public void onScanStatusChange(int status, int scanType) {
    }

    /**
     * 二维码状态改变
     *
     * @param status   当前改变的二维码状态
     * @param scanType 二维码类型
     * @param code     错误码
     */
    public void onScanStatusChange2(int status, int scanType, int code, java.lang.String data) {
    }
}
