/*
 * Source-retained int constants Invalid through ThirdParty, valued 0 to 3, plus a Data class that
 * wraps one int read back by getData.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceType {
    int Invalid = 0;
    int Room = 1;
    int Phone = 2;
    int ThirdParty = 3;

    final class Data{
        final int mData;
        public  Data(int data){
            mData = data;
        }
        public int getData(){
            return  mData;
        }
    }
}
