/*
 * Source-retained int constants, Invalid 0 and Rtmp 1, with a Data class holding one int returned
 * by getData.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExtensionType {
    int Invalid = 0;
    int Rtmp = 1;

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
