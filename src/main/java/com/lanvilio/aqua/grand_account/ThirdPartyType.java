/*
 * Integer codes for the third-party kind, with a Data class that holds one code. The IntDef has
 * source retention, so only build tools check the values.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 第三方类型
 */
@androidx.annotation.IntDef(flag = true, value = { ThirdPartyType.Invalid, ThirdPartyType.Ldap, ThirdPartyType.Sso})
@Retention(RetentionPolicy.SOURCE)
public @interface ThirdPartyType {

    int Invalid = 0x00000000;

    int Ldap = 0x00000001;

    int Sso = 0x00000002;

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
