/*
 * Names the integer codes for login session states, and Data wraps one code. The numbers are
 * labels, not stages in order: logging in is 4 while logged in is 3, so compare states for
 * equality.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginState {
    /**
     * 未登录
     */
    int Idle = 0;

    /**
     * 未选择企业
     */
    int Selecting = 1;

    /**
     * 存在双重认证(进入双重认证验证证码流程)
     */
    int TwoFactorAuthorize = 2;

    /**
     * 已登录
     */
    int LoggedIn = 3;

    /**
     * 正在登录
     */
    int Logging = 4;

    /**
     * 注销中
     */
    int LoggingOut = 5;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
