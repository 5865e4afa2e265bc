/*
 * Names the integer codes for the identity an account is bound to, 0 to 2, and nests Data, which
 * carries one such code as a final int.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IdentityType {
    /**
     * 未绑定
     */
    int Unknown = 0;
    /**
     * 手机号
     */
    int Phone = 1;
    /**
     * 邮箱号
     */
    int Email = 2;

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
