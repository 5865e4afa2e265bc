/*
 * Integer codes for transfer direction, download 0 and upload 1. The nested Data class wraps one
 * code in a final field fixed at construction.
 */
package com.lanvilio.aqua.fast_transfer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TransferDirection {
    int Download = 0; //!< 下载
    int Upload = 1; //!< 推送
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
