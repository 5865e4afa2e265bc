package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class represents the account state
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AccountState {

    /**
     * Idle
     */
    int Idle = 0;

    /**
     * Logging
     */
    int Logging = 1;

    /**
     * Logged in
     */
    int LoggedIn = 2;

    /**
     * Logging out
     */
    int LoggingOut = 3;

    /**
     * Wraps one raw state value. The constructor accepts any int, not only 0 to 3.
     */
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
