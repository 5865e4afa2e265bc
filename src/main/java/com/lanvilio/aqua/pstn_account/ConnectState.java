/*
 * Int constants for a connection state, where 0 is disconnected and 1 is connected. The annotation
 * is source-retained, so the compiler checks it, for example on onAccountStateChanged's state
 * parameter.
 */
package com.lanvilio.aqua.pstn_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//连接状态
@Retention(RetentionPolicy.SOURCE)
public @interface ConnectState {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int Disconnected = 0;
    int Connected = 1;
}
