/*
 * Source-retained int codes naming why an account SMS is sent, with zero as unknown.
 */
package com.lanvilio.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccountSmsBusinessType {
    int Unknown = 0;
    int ForgetPassword = 1;//忘记密码
    int Login = 2;//登录
}
