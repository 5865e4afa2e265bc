/*
 * Names the integer codes of call states, from Unknown at 0 through Finished at 8. SOURCE
 * retention drops the annotation at compile time, leaving only the int constants and the Data
 * wrapper.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallState {
    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

    int Unknown = 0;
    int PreRing = 1;
    int Pull = 2;
    int Connecting = 3;
    int Ring = 4;
    int RingBack = 5;
    int Answering = 6;
    int Talking = 7;
    int Finished = 8;

}
