/*
 * Source-retained int codes for focus modes 0 to 4, with Invalid as 0; Data wraps one such code in
 * a final field read through getData.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FocusMode {
    int Invalid = 0;
    int UnFocus = 1;
    int Focus = 2;
    int SingleFocus = 3;
    int SpecialFocus = 4;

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
