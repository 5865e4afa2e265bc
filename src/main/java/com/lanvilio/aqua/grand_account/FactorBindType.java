/*
 * Codes Email 0 and PhoneNumber 1, for int type arguments such as the one
 * GrandAccount.bindTwoFactor takes; Data wraps one code.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FactorBindType {
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
    int Email = 0;
    int PhoneNumber = 1;
}
