/*
 * Names share type codes 0 to 4: Invalid, Application, Desktop, Whiteboard and Projection. Data
 * wraps one code as a final int.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

    int Invalid = 0;
    int Application = 1;
    int Desktop = 2;
    int Whiteboard = 3;
    int Projection = 4;

}
