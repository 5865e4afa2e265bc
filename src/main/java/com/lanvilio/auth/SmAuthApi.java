package com.lanvilio.auth;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

/**
 * 涉密认证服务接口
 */
public interface SmAuthApi {
    /** 注册设备 */
    void registerDevice(CallBack<Void, BizCodeModel> callBack);

    /**
     * 设置客户端证书
     * @param certName 客户端证书名
     * @return 证书是否正确
     */
    boolean setClientCert(String certName);

    /** 移除客户端证书 */
    void removeClientCert();

    /**
     * 设置注册码
     * @param registerCode 注册码
     * @return 注册码是否正确
     */
    boolean setDeviceRegisterCode(String registerCode);

    /** 获取注册码 */
    String getDeviceRegisterCode();

    /**
     * 刷新注册信息
     */
    void refreshRegisterInfo(CallBack<Void, BizCodeModel> callBack);

    /** 获取归档名 */
    String getCertArchiveName();

    /**
     * 获取客户端证书信息
     */
    SmCertInfo getClientCertInfo();

    /** 获取根证书信息 */
    SmCertInfo getRootCertInfo();

    /** 获取注册信息 */
    SmRegisterInfo getRegisterInfo();

    /**
     * 获取双认证状态
     * @return {@link SmAuthState}
     */
    int getMutualAuthState();
}
