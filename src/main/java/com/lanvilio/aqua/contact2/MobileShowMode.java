/*
 * Integer codes for how a mobile number is shown; the codes are -1, 1, 2 and 3, with no 0.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MobileShowMode {
    /**
     * 未知
     */
    int Unknown = -1;
    /**
     * 明文模式
     */
    int PlaintextMode = 1;
    /**
     * 密文支持查看模式
     */
    int CiphertextSupportViewMode = 2;
    /**
     * 密文不支持查看模式
     */
    int CiphertextNoSupportViewMode = 3;

    /**
     * Wraps one code as an immutable object; the value is not checked against these constants.
     */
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
