/*
 * Factor codes Message 0, Email 1, Third 2 and Credential 3; the default AuthFactor type of 0
 * equals Message, and Data wraps one code.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FactorType {
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
    int Message = 0;
    int Email = 1;
    int Third = 2;
    int Credential = 3;
}
