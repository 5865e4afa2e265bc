/*
 * Defines gender codes as ints, Invalid 0, Secret 1, Male 2 and Female 3, on a source-retained
 * annotation; Data holds one int immutably.
 */
package com.lanvilio.aqua.meeting_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 性别
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserGender {
    int Invalid = 0;
    int Secret = 1;
    int Male = 2;
    int Female = 3;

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
