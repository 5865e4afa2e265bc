/*
 * Names four contact number kinds as int constants, Account 0 through DialMobile 3, on a
 * source-retained annotation. Data holds one value.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactNumberType {
    int Account = 0;
    int PhoneExtension = 1;
    int Mobile = 2;
    int DialMobile = 3;
    final class Data {
        final int mData;
        public Data(final int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
}
