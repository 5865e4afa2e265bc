/*
 * Source-retained int constants for a secrecy level. Here 0 is a real level, not Invalid: values
 * rise from 0, the most secret, to 3, the least, and Invalid is -1. Data wraps one such int
 * unchecked, so code ordering levels must treat -1 apart.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SecretLevel {

    int Invalid = -1;
    /**
     * 绝密
     */
    int ClassifiedLevel = 0;
    /**
     * 机密
     */
    int ConfidentialLevel = 1;
    /**
     * 秘密
     */
    int InternalLevel = 2;
    /**
     * 无密级
     */
    int PublicLevel = 3;

    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }

}
