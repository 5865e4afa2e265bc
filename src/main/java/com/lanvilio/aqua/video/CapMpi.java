/*
 * Lists five consecutive int codes, DefaultValue 0 through Cif4 4, for a source-only annotation;
 * Data wraps any int, unchecked, in an immutable holder.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CapMpi {
    int DefaultValue = 0;
    int Sqcif = 1;
    int Qcif = 2;
    int Cif = 3;
    int Cif4 = 4;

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
