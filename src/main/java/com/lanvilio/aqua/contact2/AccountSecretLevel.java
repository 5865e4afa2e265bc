/*
 * Groups the int constants Invalid -1, CoreLevel 0, ImportantLevel 1 and GeneralLevel 2 under a
 * source-only annotation, and Data wraps one value as an object.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccountSecretLevel {
    final int Invalid = -1;
    final int CoreLevel = 0;
    final int ImportantLevel = 1;
    final int GeneralLevel = 2;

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
