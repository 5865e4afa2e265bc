/*
 * Integer codes for secret levels, running from 0 for classified up to 3 for public, with -1 for
 * invalid.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SecretLevel {
    /**
     * 无效
     */
    int Invalid = -1;
    /**
     * 机密
     */
    int ClassifiedLevel = 0;
    /**
     * 秘密
     */
    int ConfidentialLevel = 1;
    /**
     * 内部
     */
    int InternalLevel = 2;
    /**
     * 公开
     */
    int PublicLevel = 3;

    /**
     * Wraps one level code as an immutable object; the value is not checked against these
     * constants.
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
