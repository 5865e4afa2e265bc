/*
 * Lists call status codes 0 to 4 as int constants in a source-only annotation, and uses Data to
 * wrap one code for the lists passed to getCallRecords.
 */
package com.lanvilio.aqua.call_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallStatus {
    final int Invalid = 0;
    final int Talking = 1;
    final int Missed = 2;
    final int Answered = 3;
    final int Refused = 4;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }
        public int getData(){
            return mData;
        }
    }
}
