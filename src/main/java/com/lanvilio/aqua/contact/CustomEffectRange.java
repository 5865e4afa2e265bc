/*
 * Source-only int constants 0 to 2, plus Data, which wraps one int so values can be stored in a
 * list, as FieldConfigInfo's ranges do; its constructor accepts any int, not only these three.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CustomEffectRange {
    int Unknown = 0;
    int Staff = 1;
    int Device = 2;

    final class Data {

        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
