/*
 * Device type codes run 0 to 3, Other through Mobile; the annotation is kept only in source, and
 * Data holds one code as an object.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceType {
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
    int Other = 0;
    int Pc = 1;
    int Phone = 2;
    int Mobile = 3;
}
