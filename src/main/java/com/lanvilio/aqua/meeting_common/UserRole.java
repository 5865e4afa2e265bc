/*
 * Defines user role codes from Host 1 to Audience 4, with Invalid 0, as annotation constants; Data
 * wraps one int and checks no range.
 */
package com.lanvilio.aqua.meeting_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户角色
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserRole {
    int Invalid = 0;
    int Host = 1;
    int CoHost = 2;
    int Attendee = 3;
    int Audience = 4;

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
