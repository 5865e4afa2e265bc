/*
 * Int constants for barrage content type, with 0 as Invalid. The nested Data wraps one such int as
 * an object without checking it.
 */
package com.lanvilio.aqua.meeting_control;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContentType {
    int Invalid = 0;
    int TextPlant = 1;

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
