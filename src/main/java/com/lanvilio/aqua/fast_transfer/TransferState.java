/*
 * Integer codes for the stages of a transfer, in order: pending 0, negotiating 1, transferring 2
 * and finished 3. The nested Data class wraps one code in a final field fixed at construction.
 */
package com.lanvilio.aqua.fast_transfer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TransferState {
    int Pending = 0; //!< 等待
    int Negotiating = 1; //!< 协商中
    int Transferring = 2; //!< 传输中
    int Finished = 3; //!< 完成
    final class Data {
        public Data(int data){
            super();
            mData = data;
        }
        final int mData;
        public int getData(){
            return mData;
        }
    }
}
