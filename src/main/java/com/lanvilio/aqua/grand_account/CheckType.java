/*
 * Int codes Unknown 0, Mobile 1 and Email 2 grouped under a source-retained annotation; Data wraps
 * a single code without range checking.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CheckType {
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
    int Unknown = 0;
    int Mobile = 1;
    int Email = 2;
}
