/*
 * Serializable login request holding account and password; loginType defaults to PhoneNumber and
 * autoLogin to true unless the caller sets them.
 */
package com.lanvilio.sdk.base.account;

import java.io.Serializable;

/**
 * LoginParam
 */
public class LoginParam implements Serializable {
    public String account;// 账号
    public String password; // 密码
    public LoginType loginType = LoginType.PhoneNumber; // 登录类型
    public boolean autoLogin = true; // 启动自动登录

    public enum LoginType {
        //手机号
        PhoneNumber,
        //邮箱
        Email
    }
}
