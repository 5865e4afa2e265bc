/*
 * Defines the int codes Unknown 0, Staff 1 and Device 2. ContactFieldConfig keeps a list of Data
 * wrappers of this type.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CustomEffectRange {
    int Unknown = 0;
    int Staff = 1;
    int Device = 2;
    final class Data {
        final int mData;
        public Data(final int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
}
