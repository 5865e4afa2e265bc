/*
 * Names user role codes, Normal 0 and CallQueue 1. With SOURCE retention, the annotation itself
 * does not reach compiled classes.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserRoleType {
    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

    int Normal = 0;
    int CallQueue = 1;

}
