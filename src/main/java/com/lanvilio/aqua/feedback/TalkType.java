/*
 * Names the three call kinds as int codes 0 to 2, with Data wrapping one code in an object; Info2
 * defaults to Meeting.
 */
package com.lanvilio.aqua.feedback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TalkType {
    final class Data {

        public Data(int data) {
            mData = data;
        }

        final int mData;

        public int getData() {
            return mData;
        }
    }

    int Meeting = 0;

    int P2p = 1;

    int Teams = 2;

}
