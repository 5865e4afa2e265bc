/*
 * Declares one event code, LoggedIn with value 1, plus a Data wrapper; no constant here has the
 * value 0.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventType {
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
    int LoggedIn = 1;
}
