/*
 * Gender codes 0, 1 and 2 as int constants on a source-retention annotation. Data boxes one such
 * int as an object.
 */
package com.lanvilio.aqua.login_scan_controller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 性别信息
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Gender {
    /**
     * 保密
     */
    int Secrecy = 0;

    /**
     * 男性
     */
    int Male = 1;

    /**
     * 女性
     */
    int Female = 2;

    /**
     * 性别信息
     */
    final class Data {
        final int mData;

        /**
         * Any int is stored unchecked, including values outside 0 to 2.
         */
        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
