/*
 * Lists int business codes from -1 (Invalid) to 2; source retention drops the annotation after
 * compilation, and Data boxes one code as an object.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BusinessType {
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
    int Invalid = -1;
    int Im = 0;
    int Yms = 1;
    int Pbx = 2;
}
