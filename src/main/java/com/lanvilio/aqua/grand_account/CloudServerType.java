/*
 * Gives the two cloud server type codes, 0 and 1; GrandAccount.getCloudServerType returns one
 * wrapped in Data, and setCloudServerType takes the raw int.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CloudServerType {
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
    int China = 0;
    int International = 1;
}
