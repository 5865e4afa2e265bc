/*
 * Integer codes for whether a subject is free or paid, with a Data class that holds one code. The
 * IntDef has source retention, so the values are checked only at build time.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@androidx.annotation.IntDef(flag = true, value = { SubjectPayType.Free, SubjectPayType.Pay})
@Retention(RetentionPolicy.SOURCE)
public @interface SubjectPayType {

    int Free = 0x00000000;

    int Pay = 0x00000001;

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
