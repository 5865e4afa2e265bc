/*
 * Source-only int constants where 0 is OperationAdd, so an int left at its default of 0 reads as
 * an add; Data wraps any int immutably.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FavoriteOptionType {
    int OperationAdd = 0;
    int OperationDelete = 1;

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
