/*
 * Int codes for a message's delivery state, zero being Invalid; SOURCE retention drops the
 * annotation from class files, and Data boxes one code.
 */
package com.lanvilio.aqua.meeting_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageStatus {
    int Invalid = 0;
    int Success = 1;
    int Processing = 2;
    int Failure = 3;

    public final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
