package com.lanvilio.aqua.login_scan_controller;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.grand_account.LoginUserInfos;

/**
 * 扫码登录
 */
public class LoginScanController {

    /**
     * 撤销二维码
     *
     * @param scanType 扫码类型
     * @return Response
     */
    public static native Response<Void> closeLoginUrl(int scanType);

    /**
     * 获取二维码
     *
     * @param scanType 扫码类型
     * @return LoginUriEx的Response
     */
    public static native Response<LoginUriEx> getLoginUrl(int scanType);

    /**
     * 获取二维码状态
     *
     * @param scanType 扫码类型
     * @return ScanStatus的Response
     */
    public static native Response<ScanStatus.Data> getLoginUrlState(int scanType);

    /**
     * 刷新二维码
     *
     * @param scanType 扫码类型
     * @return Response
     */
    public static native Response<Void> refreshLoginUrl(int scanType);

    /**
     * 打开用户名登录二维码
     *
     * @return Response
     */
    public static native Response<Void> openAccountLoginUrl(SystemInfo systemInfo);

    /**
     * 获取用户名二维码信息
     *
     * @return AccountLoginScannedInfo 的Response
     */
    public static native Response<AccountLoginScannedInfo> getAccountLoginScannedInfo();

    /**
     * 获取用户名确认信息
     *
     * @return AccountLoginConfirmedInfo 的Response
     */
    public static native Response<AccountLoginConfirmedInfo> getAccountLoginConfirmedInfo();

    /**
     * 打开用户部署二维码
     *
     * @return Response
     */
    public static native Response<Void> openAccountDeployUrl();

    /**
     * 获取账户部署二维码确认信息
     *
     * @return AccountDeployConfirmedInfo 的Response
     */
    public static native Response<AccountDeployConfirmedInfo> getAccountDeployConfirmedInfo();

    /**
     * 打开网盘登陆扫码二维码
     *
     * @param refreshToken refreshToken
     * @return Response
     */
    public static native Response<Void> openNetDiskLoginUrl(java.lang.String refreshToken);

    /**
     * 打开微信扫码二维码
     *
     * @return Response
     */
    public static native Response<Void> openWeChatLoginUrl();

    /**
     * 获取微信确认后登录态
     *
     * @return LoginUserInfos 的Response
     */
    public static native Response<LoginUserInfos> getWeChatLoginConfirmedInfo();

    /**
     * 微信绑定手机，发送验证码
     *
     * @param extraUri extraUri
     * @param mobile   手机号
     * @param callback 发送状态回调
     */
    public static native void sendWeChatBindVerifyCode(java.lang.String extraUri, java.lang.String mobile, Callback<Void> callback);

    /**
     * 微信绑定手机，提交验证码
     *
     * @param extraUri extraUri
     * @param mobile   手机号
     * @param token    验证码
     * @param callback LoginUserInfos 的回调
     */
    public static native void bindWeChatMobile(java.lang.String extraUri, java.lang.String mobile, java.lang.String token, Callback<LoginUserInfos> callback);

    /**
     * 下载头像
     *
     * @param downloadUri 下载downloadUri
     * @param callback    下载callback
     */
    public static native void downloadAccountLoginAvatar(java.lang.String downloadUri, Callback<java.lang.String> callback);

    /**
     * One observer hears every scan type, so callbacks should check the scanType argument before
     * acting.
     */
    public static native void addLoginScanControllerObserver(LoginScanControllerObserver observer);

    /**
     * Pass the same instance that was added, since LoginScanControllerObserver does not override
     * equals.
     */
    public static native void removeLoginScanControllerObserver(LoginScanControllerObserver observer);
}
