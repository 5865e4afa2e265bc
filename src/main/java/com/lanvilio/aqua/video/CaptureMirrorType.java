/*
 * Lists mirror type ints from None 0 to Both 3, where Both equals LeftRight | UpDown (1 | 2); Data
 * wraps any int, unchecked, in an immutable holder.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CaptureMirrorType {
    int None = 0;
    int LeftRight = 1;
    int UpDown = 2;
    int Both = 3;

    public final static class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
