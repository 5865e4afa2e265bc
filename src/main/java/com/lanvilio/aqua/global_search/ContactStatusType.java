/*
 * Two contact status values, 0 and 1, as IntDef ints, with a Data wrapper for use in
 * ContactSearchCondition's status type list.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ContactStatusType.Phonebook, ContactStatusType.Resign})
public @interface ContactStatusType {
    int Phonebook = 0;
    int Resign = 1;

    final class Data {
        final int mData;

        /**
         * No run-time check is made, so any int is stored.
         */
        public Data(@ContactStatusType int data) {
            mData = data;
        }

        public @ContactStatusType int getData() {
            return mData;
        }
    }
}
