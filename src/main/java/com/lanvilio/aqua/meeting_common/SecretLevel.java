/*
 * Defines secrecy level codes from ClassifiedLevel 0 to PublicLevel 3 as annotation constants.
 * Invalid here is -1, not 0 as in the sibling code sets.
 */
package com.lanvilio.aqua.meeting_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 密级
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SecretLevel {
    int Invalid = -1;
    int ClassifiedLevel = 0;
    int ConfidentialLevel = 1;
    int InternalLevel = 2;
    int PublicLevel = 3;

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
