/*
 * Lists int codes for encryption modes as constants of a source-retained annotation, with Invalid
 * as 0; Data holds one int, unchecked.
 */
package com.lanvilio.aqua.meeting_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 加密方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CryptoType {
    int Invalid = 0;
    int AesCbcSha256 = 1;
    int Sm4CbcSm3256 = 2;

    final class Data{
        final int mData;

        public Data(int data){
            mData = data;
        }

        public int getData(){
            return mData;
        }
    }
}
