package com.lanvilio.sdk.api.sdkAuth;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.sdk.entity.account.AuthState;

/**
 * @hide
 *
 */
public interface ISdkAuthService {
    /**
     * Pairs with uninitialize. A repeated call without an uninitialize in between is ignored.
     */
    void initialize();

    void uninitialize();

    boolean isInitialized();

    /**
     * true，外部应用如果需要使用sdk必须申请sdk权限
     * false，不需要sdk授权
     *
     * @param auth true，必须sdk authentication；false，disable sdk authentication
     */
    boolean setUseSdkAuth(boolean auth);

    /**
     * 设置应用的pkg和signature
     *
     * @param packageName app 的packageName
     * @param apkSignature app 的signature
     */
    boolean setAndroidInfo(String packageName, String apkSignature);

    /**
     * sdk权限认证
     */
    void auth(String clientId, String clientSecret, CallBack<Integer, BizCodeModel> callBack);

    /**
     * Never returns null. A failed query is reported as Unauthorized.
     */
    AuthState getAuthState();
}
