package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class represents the account connect state
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AccountConnectState {

    /**
     * Account disconnect
     */
    int Disconnect = 0;

    /**
     * Account offline
     */
    int Offline = 1;

    /**
     * Account reconnecting
     */
    int Reconnecting = 2;

    /**
     * Account connected
     */
    int Connected = 3;

    /**
     * Holds one raw connect state as an object. The constructor stores any int and does not check
     * it against the constants above.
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
