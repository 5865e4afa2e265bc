/*
 * Source-only int codes from 0 (OperationUnknown) through 3 (OperationUpdate), so unlike
 * FavoriteOptionType a zero here means unknown rather than add; Data wraps any int immutably.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OperationType {
    int OperationUnknown = 0;
    int OperationInsert = 1;
    int OperationDelete = 2;
    int OperationUpdate = 3;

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
