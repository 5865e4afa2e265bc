/*
 * Names the integer codes for the kind of the last login. SOURCE retention drops the annotation
 * after compiling, and Data wraps one code as a final int.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LastLoginType {
    /**
     * 未填充
     */
    int None = 0;

    /**
     * 普通登录类型
     */
    int Common = 1;

    /**
     * 第三方账号登录类型
     */
    int ThirdParty = 2;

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
