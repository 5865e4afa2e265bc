/*
 * Names call transfer state codes: Unknow 0, Transfering 1, BeTransfering 2, Succeed 3 and Failed
 * 4. Data wraps one code as a final int.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TransferState {
    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

    int Unknow = 0;
    int Transfering = 1;
    int BeTransfering = 2;
    int Succeed = 3;
    int Failed = 4;

}
