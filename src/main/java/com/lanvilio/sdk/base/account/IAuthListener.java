package com.lanvilio.sdk.base.account;

import com.lanvilio.base.utils.BizCodeModel;

/**
 * 登录状态接口
 */

public interface IAuthListener {
    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 主动登出
     *
     * @param bizCodeModel code
     */
    void onLoginOut(BizCodeModel bizCodeModel);

    /**
     * 登录失败
     *
     * @param bizCodeModel 错误码
     */
    void onLoginFailed(BizCodeModel bizCodeModel);

    /**
     * 被动下线
     */
    void onOffline();

    /**
     * 个人信息更改
     */
    void onMyInfoChange();
}
