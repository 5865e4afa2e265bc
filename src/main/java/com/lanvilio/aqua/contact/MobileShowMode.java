/*
 * Source-only int codes with Unknown at 0 and three show modes at 1 to 3; Data wraps one int
 * immutably and does not check it against these codes.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MobileShowMode {
    int Unknown = 0;
    int PlaintextMode = 1;
    int CiphertextSupportViewMode = 2;
    int CiphertextNoSupportViewMode = 3;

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
