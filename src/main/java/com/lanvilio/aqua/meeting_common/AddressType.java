/*
 * Defines int codes for address types as constants of a source-retained annotation, with Invalid
 * as 0; Data wraps one int immutably.
 */
package com.lanvilio.aqua.meeting_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地址类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AddressType {
    int Invalid = 0;
    int Intranet = 1;
    int Extranet = 2;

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
