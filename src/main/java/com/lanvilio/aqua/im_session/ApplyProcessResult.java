/*
 * Names the int codes 0 to 3 for the handling state of an application (none, unprocessed, agreed
 * and refused); Data holds one code.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ApplyProcessResult {
    int None = 0;
    int Unprocessed = 1;
    int Agree = 2;
    int Refuse = 3;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
