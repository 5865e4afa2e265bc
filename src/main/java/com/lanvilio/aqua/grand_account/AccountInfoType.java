/*
 * Named int codes for account info kinds, 0 through 6, checked only at compile time since the
 * annotation has source retention; Data wraps one such int in an immutable holder.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class represents the account info type
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AccountInfoType {

    int Invalid = 0;

    int Email = 1;

    int Mobile = 2;

    int Pin = 3;

    int StaffCloud = 4;

    int DeviceCloud = 5;

    /**
     * Third party account
     */
    int ThirdPartyAccount = 6;

    final class Data {
        final int mData;

        public Data(final int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

    }
}
