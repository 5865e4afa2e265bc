/*
 * Names the integer codes for the login server kind, cloud as 0 and privatized service as 1; Data
 * wraps one such code as a final int.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginServerType {

    /**
     * 登录云服务
     */
    int Cloud = 0;
    /**
     * 登录私有化服务
     */
    int PrivatizationService = 1;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
