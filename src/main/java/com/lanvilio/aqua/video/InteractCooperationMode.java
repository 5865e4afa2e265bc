/*
 * Source-retained int codes for cooperation modes; unlike FocusMode, HardwareType and Layout,
 * Invalid here is -1 and 0 is Compatible, so a zero default means Compatible.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InteractCooperationMode {
    int Invalid = -1;
    int Compatible = 0;
    int Interactive = 1;
    int HighPerformance = 2;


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
