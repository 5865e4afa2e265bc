/*
 * Names the pairing states as int constants from Unpaired = 0 to RetryPairing = 4. SOURCE
 * retention drops the annotation at compile time, while the constants are inlined.
 */
package com.lanvilio.aqua.pairing_guest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PairingStatusType {

    /**
     * 未配对
     */
    int Unpaired = 0;

    /**
     * 配对中
     */
    int Pairing = 1;

    /**
     * 已配对
     */
    int Paired = 2;

    /**
     * 已断开，等待重连中
     */
    int UnpairWait = 3;

    /**
     * 重新配对中
     */
    int RetryPairing = 4;


    final class Data {

        public Data(int type){
            mData = type;
        }

        public int getData() {
            return this.mData;
        }

        final int mData;
    }
}
