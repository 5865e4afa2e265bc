/*
 * Names the int values a flag type can take, kept only in source; Data wraps one such int in an
 * immutable holder.
 */
package com.lanvilio.aqua.im_flag;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FlagType {
    int None = -1;
    int Message = 1;
    int Session = 2;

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
